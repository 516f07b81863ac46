/*
 * Checks the hint answer typed on the Fpassword screen against the answer stored under "ANS". On a
 * match it opens PatternLockActivity in "fpass" mode so a new pattern can be set, and closes the
 * Fpassword screen.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.gallery.AlbumStore;

import com.melneNix.gallery.activitys.Fpassword;
import com.melneNix.gallery.activitys.PatternLockActivity;

public class AnswerCheckClickListener implements View.OnClickListener {
    public final Fpassword activity;

    public AnswerCheckClickListener(Fpassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // HintAnswerClickListener lowercases the answer before storing it, so lowercasing here
        // makes the comparison ignore case.
        String text = activity.nameInput.getText().toString().toLowerCase();
        String answer = AlbumStore.getStringPref(activity, "ANS");
        // matches("") is true only for an empty string, so whitespace-only input goes on to the
        // comparison.
        if (text.matches("")) {
            activity.nameInput.setError("Enter Your answer");
            Toast.makeText(activity, "Enter your Hint  ", Toast.LENGTH_SHORT).show();
        } else if (text.equals(answer)) {
            Intent pIntent = new Intent(activity, PatternLockActivity.class);
            pIntent.putExtra("type", "fpass");
            activity.startActivity(pIntent);
            activity.finish();
        } else {
            Toast.makeText(activity, "Entered  Hint is Incorrect  ", Toast.LENGTH_SHORT).show();
        }
    }
}
