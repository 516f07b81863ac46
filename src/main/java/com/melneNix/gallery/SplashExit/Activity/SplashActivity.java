/*
 * Routes the app's launch. When the stored galleryLock flag is on it opens PatternLockActivity
 * with type open and Tag MainScreen, and otherwise MainActivity. It then finishes itself, so Back
 * from the next screen does not return here.
 */
package com.melneNix.gallery.SplashExit.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.melneNix.gallery.activitys.MainActivity;
import com.melneNix.gallery.activitys.PatternLockActivity;

import app.gallery.AlbumStore;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's start. With the gallery lock on (Settings' lock row) the pattern is asked first and
 * leads on to the main screen; otherwise the main screen opens at once.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if (AlbumStore.getBooleanPref(this, "galleryLock")) {
            intent = new Intent(this, PatternLockActivity.class);
            intent.putExtra("type", "open");
            intent.putExtra("Tag", "MainScreen");
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
