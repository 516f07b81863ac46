/*
 * A click blends originalBitmap with a two-colour layer graded downward through the activity's
 * shared EffectHelper and shows the result.
 */
package effect;

import android.graphics.PorterDuff;
import android.view.View;

import com.melneNix.gallery.activitys.MainEditActivity;

import blend.EffectHelper;

/**
 * Blend item 0: an orange-to-pink wash screened over the photo, which warms and lifts it.
 * It starts from the unedited photo, so it replaces any earlier effect.
 */
public class WarmWashBlendListener implements View.OnClickListener {
    public final MainEditActivity activity;

    public WarmWashBlendListener(MainEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EffectHelper helper = activity.getSharedHelper();
        // SCREEN never darkens, so every pixel ends at least as bright as in originalBitmap, and
        // channels already at 255 stay there.
        helper.showResult(helper.blend(activity.originalBitmap, EffectHelper.GRADIENT_DOWN,
                new int[]{0xFFFF8A00, 0xFFFF2D7A}, PorterDuff.Mode.SCREEN));
    }
}
