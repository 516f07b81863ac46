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
 * Blend item 2: a yellow light leak screened from the centre out.
 * It starts from the unedited photo, so it replaces any earlier effect.
 */
public class LightLeakBlendListener implements View.OnClickListener {
    public final MainEditActivity activity;

    public LightLeakBlendListener(MainEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EffectHelper helper = activity.getSharedHelper();
        // Under SCREEN a black layer leaves a channel unchanged, so only the area near the first
        // colour stop is brightened.
        helper.showResult(helper.blend(activity.originalBitmap, EffectHelper.RADIAL,
                new int[]{0xFFFFE27A, 0xFF000000}, PorterDuff.Mode.SCREEN));
    }
}
