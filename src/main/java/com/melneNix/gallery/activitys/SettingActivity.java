/*
 * Runs the settings screen: a gallery-lock toggle and links to pattern entry, forgot-password and
 * privacy-policy screens. The toggle's state is read from the "galleryLock" preference in onCreate
 * and kept in galleryLockEnabled. On every tap it is written back, together with the matching lock
 * icon.
 */
package com.melneNix.gallery.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.melneNix.gallery.R;
import com.melneNix.gallery.SplashExit.Activity.WebActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.AlbumStore;

// Class is using for user setting .
public class SettingActivity extends AppCompatActivity {

    public ImageView lockSwitch;
    public RelativeLayout lockScreenLayout;
    public LinearLayout hidePhotoLayout ;
    public LinearLayout forgetPasswordLayout ;

    /**
     * Mirrors the galleryLock preference; the field, the icon and the stored value change
     * together.
     */
    public boolean galleryLockEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        this.lockSwitch = (ImageView) findViewById(R.id.lockSwitch);
        this.lockScreenLayout = (RelativeLayout) findViewById(R.id.lockScreenLayout);
        this.hidePhotoLayout = (LinearLayout) findViewById(R.id.hidePhotoLayout);
        this.forgetPasswordLayout = (LinearLayout) findViewById(R.id.forgetPasswordLayout);
        this.galleryLockEnabled = AlbumStore.getBooleanPref(this, "galleryLock");
        if (this.galleryLockEnabled) {
            this.lockSwitch.setImageResource(R.drawable.ic_lock_on);
        } else {
            this.lockSwitch.setImageResource(R.drawable.ic_lock_off);
        }
        this.lockScreenLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Each tap flips the state, so taps alternate on, off, on. The new value is stored
                // at once, with no confirmation.
                if (SettingActivity.this.galleryLockEnabled) {
                    SettingActivity.this.galleryLockEnabled = false;
                    SettingActivity.this.lockSwitch.setImageResource(R.drawable.ic_lock_off);
                } else {
                    SettingActivity.this.galleryLockEnabled = true;
                    SettingActivity.this.lockSwitch.setImageResource(R.drawable.ic_lock_on);
                }
                AlbumStore.putBooleanPref(SettingActivity.this, "galleryLock", SettingActivity.this.galleryLockEnabled);
            }
        });

        this.hidePhotoLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, PatternLockActivity.class);
                // PatternLockActivity reads this extra as requestType, and in the code shown only
                // "fpass" changes what it does, so "open" takes the default path.
                intent.putExtra("type", "open");
                SettingActivity.this.startActivity(intent);
            }
        });
        this.forgetPasswordLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SettingActivity.this.startActivity(new Intent(SettingActivity.this, Fpassword.class));
            }
        });
        findViewById(R.id.privacyPolicyLayout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The privacy policy link opens WebActivity with no extras.
                SettingActivity.this.startActivity(new Intent(SettingActivity.this, WebActivity.class));
            }
        });
    }
}
