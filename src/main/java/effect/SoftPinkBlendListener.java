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
 * Blend item 8: a soft pink screened over the photo.
 * It starts from the unedited photo, so it replaces any earlier effect.
 */
public class SoftPinkBlendListener implements View.OnClickListener {
    public final MainEditActivity activity;

    public SoftPinkBlendListener(MainEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EffectHelper helper = activity.getSharedHelper();
        // SCREEN lifts dark channels the most: a photo channel at 0 rises to the layer's value,
        // and one at 255 stays at 255.
        helper.showResult(helper.blend(activity.originalBitmap, EffectHelper.SOLID,
                new int[]{0xFF80405A}, PorterDuff.Mode.SCREEN));
    }
}
