/*
 * A click blends originalBitmap with a single-colour layer through the activity's shared
 * EffectHelper and shows the result.
 */
package effect;

import android.graphics.PorterDuff;
import android.view.View;

import com.melneNix.gallery.activitys.MainEditActivity;

import blend.EffectHelper;

/**
 * Blend item 4: a red tint multiplied into the photo.
 * It starts from the unedited photo, so it replaces any earlier effect.
 */
public class RedTintBlendListener implements View.OnClickListener {
    public final MainEditActivity activity;

    public RedTintBlendListener(MainEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EffectHelper helper = activity.getSharedHelper();
        // MULTIPLY scales each channel by the layer's value out of 255, so a layer channel at 255
        // keeps the photo's value.
        helper.showResult(helper.blend(activity.originalBitmap, EffectHelper.SOLID,
                new int[]{0xFFFF6060}, PorterDuff.Mode.MULTIPLY));
    }
}
