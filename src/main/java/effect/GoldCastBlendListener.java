/*
 * A click blends originalBitmap with a single-colour layer through the activity's shared
 * EffectHelper and shows the blended bitmap.
 */
package effect;

import android.graphics.PorterDuff;
import android.view.View;

import com.melneNix.gallery.activitys.MainEditActivity;

import blend.EffectHelper;

/**
 * Blend item 13: a gold cast added to every pixel.
 * It starts from the unedited photo, so it replaces any earlier effect.
 */
public class GoldCastBlendListener implements View.OnClickListener {
    public final MainEditActivity activity;

    public GoldCastBlendListener(MainEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EffectHelper helper = activity.getSharedHelper();
        // ADD sums photo and layer in each channel and clips at 255, so channels already near full
        // brightness saturate first.
        helper.showResult(helper.blend(activity.originalBitmap, EffectHelper.SOLID,
                new int[]{0xFF503C00}, PorterDuff.Mode.ADD));
    }
}
