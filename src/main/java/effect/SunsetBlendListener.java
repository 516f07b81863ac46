/*
 * A click blends originalBitmap with a two-colour layer graded downward via the activity's shared
 * EffectHelper and shows the result.
 */
package effect;

import android.graphics.PorterDuff;
import android.view.View;

import com.melneNix.gallery.activitys.MainEditActivity;

import blend.EffectHelper;

/**
 * Blend item 6: a red-to-yellow sunset in overlay mode.
 * It starts from the unedited photo, so it replaces any earlier effect.
 */
public class SunsetBlendListener implements View.OnClickListener {
    public final MainEditActivity activity;

    public SunsetBlendListener(MainEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EffectHelper helper = activity.getSharedHelper();
        // originalBitmap is read from the activity on each click rather than stored here, so a
        // newly loaded photo is used straight away.
        helper.showResult(helper.blend(activity.originalBitmap, EffectHelper.GRADIENT_DOWN,
                new int[]{0xFFE8303A, 0xFFFFD23F}, PorterDuff.Mode.OVERLAY));
    }
}
