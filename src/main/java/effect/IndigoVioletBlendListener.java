/*
 * A click blends originalBitmap with a two-colour layer graded downward, via the activity's shared
 * EffectHelper, and passes the result to showResult.
 */
package effect;

import android.graphics.PorterDuff;
import android.view.View;

import com.melneNix.gallery.activitys.MainEditActivity;

import blend.EffectHelper;

/**
 * Blend item 14: an indigo-to-violet gradient multiplied into the photo.
 * It starts from the unedited photo, so it replaces any earlier effect.
 */
public class IndigoVioletBlendListener implements View.OnClickListener {
    public final MainEditActivity activity;

    public IndigoVioletBlendListener(MainEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EffectHelper helper = activity.getSharedHelper();
        // MULTIPLY never raises a channel, so the photo also comes out darker wherever a layer
        // channel is below 255.
        helper.showResult(helper.blend(activity.originalBitmap, EffectHelper.GRADIENT_DOWN,
                new int[]{0xFF8C7CFF, 0xFFE07CFF}, PorterDuff.Mode.MULTIPLY));
    }
}
