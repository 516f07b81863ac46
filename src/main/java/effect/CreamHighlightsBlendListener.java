/*
 * A click fetches the activity's shared EffectHelper, has it blend originalBitmap with a
 * single-colour layer, and passes the blended bitmap to showResult.
 */
package effect;

import android.graphics.PorterDuff;
import android.view.View;

import com.melneNix.gallery.activitys.MainEditActivity;

import blend.EffectHelper;

/**
 * Blend item 12: cream highlights: no channel rises above a cream.
 * It starts from the unedited photo, so it replaces any earlier effect.
 */
public class CreamHighlightsBlendListener implements View.OnClickListener {
    public final MainEditActivity activity;

    public CreamHighlightsBlendListener(MainEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EffectHelper helper = activity.getSharedHelper();
        // DARKEN keeps the lower of photo and layer in each channel of opaque pixels, so bright
        // areas drop to the layer's colour.
        helper.showResult(helper.blend(activity.originalBitmap, EffectHelper.SOLID,
                new int[]{0xFFF0E0C0}, PorterDuff.Mode.DARKEN));
    }
}
