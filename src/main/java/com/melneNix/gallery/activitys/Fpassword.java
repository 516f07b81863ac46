/*
 * Full-screen screen that shows the value stored under the key ITEM through AlbumStore as a hint,
 * above a text field. It hands the submit tap to an AnswerCheckClickListener built with this
 * activity.
 */
package com.melneNix.gallery.activitys;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.melneNix.gallery.R;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.AlbumStore;
import listeners.AnswerCheckClickListener;

public class Fpassword extends AppCompatActivity {

    public TextView hintText;
    public TextInputEditText nameInput;
    public ImageView submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fp_password);

        getSharedPreferences("patternPSW", MODE_PRIVATE).edit().apply();

        hintText = findViewById(R.id.txtsp);
        nameInput = findViewById(R.id.txtname);
        submitButton = findViewById(R.id.fpsubmit);

        // The hint is whatever was stored under ITEM, and it is loaded only once, when the screen
        // is created.
        hintText.setText(AlbumStore.getStringValue(this, "ITEM"));

        submitButton.setOnClickListener(new AnswerCheckClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back runs only getOnBackPressedDispatcher().onBackPressed(). The screen is not finished here.
        getOnBackPressedDispatcher().onBackPressed();
    }
}
