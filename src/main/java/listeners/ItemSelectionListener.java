/*
 * Stores each item picked in a FirstActivity adapter view as a string under "ITEM" through
 * AlbumStore. It then reads "ITEM" back from the "GalleryAppPreferences" preferences and logs it.
 */
package listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.gallery.AlbumStore;

import com.melneNix.gallery.activitys.FirstActivity;

public class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
    public final FirstActivity activity;

    public ItemSelectionListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the adapter to hold strings; any other item type throws
        // ClassCastException.
        String item = (String) parent.getItemAtPosition(position);
        Log.v("pOSITION", "POSITION" + item);
        AlbumStore.putStringValue(activity, "ITEM", item);
        String str;
        SharedPreferences prefs = activity.getSharedPreferences(
                "GalleryAppPreferences", Context.MODE_PRIVATE);
        // Null is logged when that preferences file has no "ITEM" entry.
        str = prefs.getString("ITEM", null);
        Log.v("preference", "preference" + str);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }
}
