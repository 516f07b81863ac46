/*
 * A click blends originalBitmap with a two-colour layer graded across the image through the
 * activity's shared EffectHelper and shows the result.
 */
package effect;

import android.graphics.PorterDuff;
import android.view.View;

import com.melneNix.gallery.activitys.MainEditActivity;

import blend.EffectHelper;

/**
 * Blend item 9: a teal-to-magenta wash in overlay mode.
 * It starts from the unedited photo, so it replaces any earlier effect.
 */
public class TealMagentaBlendListener implements View.OnClickListener {
    public final MainEditActivity activity;

    public TealMagentaBlendListener(MainEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EffectHelper helper = activity.getSharedHelper();
        // Nothing is cached between clicks: the layer colours are a new array each time and the
        // helper is fetched again from the activity.
        helper.showResult(helper.blend(activity.originalBitmap, EffectHelper.GRADIENT_ACROSS,
                new int[]{0xFF00B3B3, 0xFFD400D4}, PorterDuff.Mode.OVERLAY));
    }
}
