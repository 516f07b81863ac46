/*
 * Holds the tap action of one blend row, which BlendAdapter calls when the row is tapped.
 */
package blend;

import android.view.View;

/**
 * One item of the blend list: the action its tap runs on the editor photo.
 */
public class EffectItem {
    public View.OnClickListener listener;
}
