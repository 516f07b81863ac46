/*
 * Sets up the security question screen: a full-screen layout with a toolbar titled Set Security, a
 * spinner of five fixed questions, and an answer field. Choosing a question is handled by an
 * ItemSelectionListener, and tapping submit by a HintAnswerClickListener. Both listeners are built
 * with this activity and can reach its public fields.
 */
package com.melneNix.gallery.activitys;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.melneNix.gallery.R;

import androidx.appcompat.app.AppCompatActivity;
import listeners.HintAnswerClickListener;
import listeners.ItemSelectionListener;

public class FirstActivity extends AppCompatActivity {

    public TextInputEditText answerInput;
    public ImageView submitButton;
    public Spinner questionSpinner;
    public String answerText;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first);

        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.tvTitle);
        toolbarTitle.setText("Set Security");
        setSupportActionBar(toolbar);

        // The toolbar shows its own tvTitle text, so the action bar's title is hidden to keep the
        // title from appearing twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        questionSpinner = findViewById(R.id.spinner);
        answerInput = findViewById(R.id.security_ans);
        submitButton = findViewById(R.id.submit);
        // answerText is read only once, here, while the field still holds whatever the layout
        // gives it. Text typed later is not reflected in this field.
        answerText = answerInput.getText().toString().toLowerCase();

        String[] questions = new String[]{
                " What is your Favorite place?",
                "What is your date of birth ?",
                " What is your favourite food?",
                "What is your pet name?",
                "What's Your Dream Job?"
        };

        // The same row layout serves both the closed spinner and its drop-down list.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.textview, questions);
        adapter.setDropDownViewResource(R.layout.textview);

        questionSpinner.setAdapter(adapter);
        questionSpinner.setOnItemSelectedListener(new ItemSelectionListener(this));

        submitButton.setOnClickListener(new HintAnswerClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back runs getOnBackPressedDispatcher().onBackPressed() and then always closes this screen.
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }
}
