/*
 * Writes the text of the newly checked order radio button into the first slot of an array shared
 * with SortDialogDoneListener, which saves it. The stored value is the button's visible text,
 * which AlbumFragment compares with "Ascending".
 */
package app.gallery.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

public class SortCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final String[] sortValues;

    public SortCheckListener(AlbumFragment fragment, String[] sortValues) {

        this.sortValues = sortValues;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        final int index = group.indexOfChild(group.findViewById(checkedId));
        final RadioButton rb = (RadioButton) group.getChildAt(index);
        rb.setChecked(true);
        sortValues[0] = rb.getText().toString();
    }
}
