/*
 * A click blends originalBitmap with a two-colour diagonal layer using the activity's shared
 * EffectHelper and shows the returned bitmap.
 */
package effect;

import android.graphics.PorterDuff;
import android.view.View;

import com.melneNix.gallery.activitys.MainEditActivity;

import blend.EffectHelper;

/**
 * Blend item 3: a purple-to-orange diagonal in overlay mode.
 * It starts from the unedited photo, so it replaces any earlier effect.
 */
public class PurpleOrangeBlendListener implements View.OnClickListener {
    public final MainEditActivity activity;

    public PurpleOrangeBlendListener(MainEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EffectHelper helper = activity.getSharedHelper();
        // The colour array is built afresh on every click, so only originalBitmap, read from the
        // activity at click time, can differ between clicks.
        helper.showResult(helper.blend(activity.originalBitmap, EffectHelper.GRADIENT_DIAGONAL,
                new int[]{0xFF7A2CFF, 0xFFFF9A3C}, PorterDuff.Mode.OVERLAY));
    }
}
