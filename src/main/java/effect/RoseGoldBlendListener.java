/*
 * A click blends originalBitmap with a two-colour diagonal layer through the activity's shared
 * EffectHelper and passes the blended bitmap to showResult.
 */
package effect;

import android.graphics.PorterDuff;
import android.view.View;

import com.melneNix.gallery.activitys.MainEditActivity;

import blend.EffectHelper;

/**
 * Blend item 15: a rose-to-gold diagonal multiplied into the photo.
 * It starts from the unedited photo, so it replaces any earlier effect.
 */
public class RoseGoldBlendListener implements View.OnClickListener {
    public final MainEditActivity activity;

    public RoseGoldBlendListener(MainEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EffectHelper helper = activity.getSharedHelper();
        // With MULTIPLY each channel becomes photo × layer / 255; a photo value of 200 against a
        // layer value of 128 gives about 100.
        helper.showResult(helper.blend(activity.originalBitmap, EffectHelper.GRADIENT_DIAGONAL,
                new int[]{0xFFFFA0B0, 0xFFFFD080}, PorterDuff.Mode.MULTIPLY));
    }
}
