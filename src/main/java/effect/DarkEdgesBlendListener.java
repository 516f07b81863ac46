/*
 * A click takes the activity's shared EffectHelper, blends originalBitmap with a two-stop radial
 * layer, and shows the bitmap that blend returns.
 */
package effect;

import android.graphics.PorterDuff;
import android.view.View;

import com.melneNix.gallery.activitys.MainEditActivity;

import blend.EffectHelper;

/**
 * Blend item 7: dark edges: white in the centre to black at the corners, multiplied.
 * It starts from the unedited photo, so it replaces any earlier effect.
 */
public class DarkEdgesBlendListener implements View.OnClickListener {
    public final MainEditActivity activity;

    public DarkEdgesBlendListener(MainEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EffectHelper helper = activity.getSharedHelper();
        // MULTIPLY scales each channel by the layer's value, so the white stop leaves pixels as
        // they were and the black stop turns them black.
        helper.showResult(helper.blend(activity.originalBitmap, EffectHelper.RADIAL,
                new int[]{0xFFFFFFFF, 0xFF000000}, PorterDuff.Mode.MULTIPLY));
    }
}
