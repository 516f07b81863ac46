/*
 * A click blends originalBitmap with a two-colour layer graded across the image, using the
 * activity's shared EffectHelper, and shows the result.
 */
package effect;

import android.graphics.PorterDuff;
import android.view.View;

import com.melneNix.gallery.activitys.MainEditActivity;

import blend.EffectHelper;

/**
 * Blend item 5: a green-to-blue wash screened across the photo.
 * It starts from the unedited photo, so it replaces any earlier effect.
 */
public class GreenBlueWashBlendListener implements View.OnClickListener {
    public final MainEditActivity activity;

    public GreenBlueWashBlendListener(MainEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EffectHelper helper = activity.getSharedHelper();
        // SCREEN can only brighten: in 0..1 terms each channel becomes 1 - (1 - photo) × (1 -
        // layer).
        helper.showResult(helper.blend(activity.originalBitmap, EffectHelper.GRADIENT_ACROSS,
                new int[]{0xFF2EE59D, 0xFF2F6BFF}, PorterDuff.Mode.SCREEN));
    }
}
