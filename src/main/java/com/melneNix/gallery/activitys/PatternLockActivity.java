/*
 * Shows the pattern entry screen. onCreate only sets full screen and inflates the layout, and
 * onResume does the rest each time the screen returns. It sends the user to FirstActivity when no
 * "ANS" string is stored, and hides the toolbar when opened with Tag "MainScreen". It then binds
 * the views, reads the "type" extra and attaches a PatternCompleteListener to the pattern view.
 * The views, preferences and request data are kept in public fields.
 */
package com.melneNix.gallery.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.andrognito.patternlockview.PatternLockView;
import com.melneNix.gallery.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import listeners.FpasswordNavigationListener;
import listeners.PatternCompleteListener;

import app.gallery.AlbumStore;
import app.security.PatternPreferences;

// Activity is used for pattern lock.
public class PatternLockActivity extends AppCompatActivity {
    public PatternLockView patternLockView;
    public PatternPreferences passwordPrefs;
    public ImageView profileImage;
    public TextView profileName;
    public String pendingPattern;
    public String requestType;
    public TextView tipView;
    public TextView forgotPasswordView;
    public Toolbar toolbar;

    @Override
    public void onResume() {
        super.onResume();
        // finish only schedules closing, so isfirstRun is still written as false after it. The
        // return skips all view setup.
        if (AlbumStore.getStringPref(this, "ANS") == null) {
            startActivity(new Intent(this, FirstActivity.class));
            finish();
            AlbumStore.putBooleanPref(this, "isfirstRun", false);
            return;
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar1);

        // Tag is compared only when it is present, so a missing extra shows the toolbar.
        if (getIntent().getStringExtra("Tag") != null && getIntent().getStringExtra("Tag").equals("MainScreen")) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            ((TextView) toolbar.findViewById(R.id.tvTitle)).setText("Security Pattern");
            toolbar.setTitleTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back));
            // The back arrow closes the screen, as Back does.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }


        patternLockView = (PatternLockView) findViewById(R.id.patternlockview);
        tipView = (TextView) findViewById(R.id.tv_tip);
        profileImage = (ImageView) findViewById(R.id.profile_image);
        profileName = (TextView) findViewById(R.id.profile_name);
        forgotPasswordView = (TextView) findViewById(R.id.fpassword);
        passwordPrefs = new PatternPreferences(this, "patternPSW");

        forgotPasswordView.setOnClickListener(new FpasswordNavigationListener(this));

        requestType = getIntent().getStringExtra("type");
        // The forgot-password link is always hidden here, even though its click listener has been
        // set.
        forgotPasswordView.setVisibility(View.GONE);

        // Only a "fpass" request starts pendingPattern as empty. Otherwise the field keeps its
        // earlier value, which is null on the first resume.
        if ("fpass".equals(requestType)) {
            pendingPattern = "";

        }

        tipView.setText("\nPlease enter your pattern\n");
        // The listener of an earlier resume is dropped, so one drawn pattern is handled once.
        patternLockView.mPatternListeners.clear();
        patternLockView.mPatternListeners.add(new PatternCompleteListener(this));


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pattern_lock);

    }

    @Override
    public void onBackPressed() {
        finish();
    }


}
