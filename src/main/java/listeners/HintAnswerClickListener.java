/*
 * Saves the hint answer entered on FirstActivity under "ANS", then opens PatternLockActivity in
 * "fpass" mode so a pattern can be set. Empty input is rejected with an error on the field and a
 * toast.
 */
package listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.gallery.AlbumStore;

import com.melneNix.gallery.activitys.FirstActivity;
import com.melneNix.gallery.activitys.PatternLockActivity;

public class HintAnswerClickListener implements View.OnClickListener {
    public final FirstActivity activity;

    public HintAnswerClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Lowercased before saving. AnswerCheckClickListener lowercases its input too, so later
        // checks ignore case.
        activity.answerText = activity.answerInput.getText().toString().toLowerCase();
        if (activity.answerText.matches("")) {
            activity.answerInput.setError("Enter Your answer");
            Toast.makeText(activity, "You did not enter a Hint", Toast.LENGTH_SHORT).show();
        } else {
            // Writes the lowercased text back, so the field shows exactly what gets stored.
            activity.answerInput.setText(activity.answerText);
            // Once "ANS" holds a value, PatternCompleteListener no longer redirects to
            // FirstActivity.
            AlbumStore.putStringPref(activity, "ANS", activity.answerText);
            Log.v("name", "Name1" + AlbumStore.getStringPref(activity, "ANS"));
            Intent intent = new Intent(activity.getApplicationContext(), PatternLockActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", "fpass");
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
