/*
 * A click blends originalBitmap with a single-colour layer through the activity's shared
 * EffectHelper and hands the blended bitmap to showResult.
 */
package effect;

import android.graphics.PorterDuff;
import android.view.View;

import com.melneNix.gallery.activitys.MainEditActivity;

import blend.EffectHelper;

/**
 * Blend item 11: navy shadows: no channel falls below a dark blue.
 * It starts from the unedited photo, so it replaces any earlier effect.
 */
public class NavyShadowsBlendListener implements View.OnClickListener {
    public final MainEditActivity activity;

    public NavyShadowsBlendListener(MainEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EffectHelper helper = activity.getSharedHelper();
        // LIGHTEN keeps the higher of photo and layer in each channel of opaque pixels, which sets
        // a floor equal to the layer's value.
        helper.showResult(helper.blend(activity.originalBitmap, EffectHelper.SOLID,
                new int[]{0xFF202060}, PorterDuff.Mode.LIGHTEN));
    }
}
