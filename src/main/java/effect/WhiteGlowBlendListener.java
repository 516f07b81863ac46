/*
 * A click blends originalBitmap with a two-stop radial layer through the activity's shared
 * EffectHelper and shows the result.
 */
package effect;

import android.graphics.PorterDuff;
import android.view.View;

import com.melneNix.gallery.activitys.MainEditActivity;

import blend.EffectHelper;

/**
 * Blend item 16: a white glow in the centre, in overlay mode.
 * It starts from the unedited photo, so it replaces any earlier effect.
 */
public class WhiteGlowBlendListener implements View.OnClickListener {
    public final MainEditActivity activity;

    public WhiteGlowBlendListener(MainEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EffectHelper helper = activity.getSharedHelper();
        // The helper comes from getSharedHelper on every click, so this listener works with
        // whichever helper the activity holds at that moment.
        helper.showResult(helper.blend(activity.originalBitmap, EffectHelper.RADIAL,
                new int[]{0xFFFFFFFF, 0xFF808080}, PorterDuff.Mode.OVERLAY));
    }
}
