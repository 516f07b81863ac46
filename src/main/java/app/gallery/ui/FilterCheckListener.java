/*
 * Writes the text of the newly checked filter radio button into the first slot of an array shared
 * with SortDialogDoneListener, which saves it. The stored value is the button's visible text,
 * which AlbumFragment compares with "Name".
 */
package app.gallery.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

public class FilterCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final String[] filterValues;

    public FilterCheckListener(AlbumFragment fragment, String[] filterValues) {

        this.filterValues = filterValues;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        final int index = group.indexOfChild(group.findViewById(checkedId));
        final RadioButton rb = (RadioButton) group.getChildAt(index);
        rb.setChecked(true);
        filterValues[0] = rb.getText().toString();
    }
}
