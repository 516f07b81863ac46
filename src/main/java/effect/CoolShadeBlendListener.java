/*
 * Handles a tap on this blend item. It asks the activity's shared EffectHelper to multiply a
 * top-to-bottom gradient over a copy of the original photo and to show the result. Multiply can
 * only keep or darken each channel, so white areas take on the gradient's colours.
 */
package effect;

import android.graphics.PorterDuff;
import android.view.View;

import com.melneNix.gallery.activitys.MainEditActivity;

import blend.EffectHelper;

/**
 * Blend item 1: a blue-to-cyan gradient multiplied into the photo, which cools and darkens it.
 * It starts from the unedited photo, so it replaces any earlier effect.
 */
public class CoolShadeBlendListener implements View.OnClickListener {
    public final MainEditActivity activity;

    public CoolShadeBlendListener(MainEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EffectHelper helper = activity.getSharedHelper();
        helper.showResult(helper.blend(activity.originalBitmap, EffectHelper.GRADIENT_DOWN,
                new int[]{0xFF3A5BFF, 0xFF7FFFFF}, PorterDuff.Mode.MULTIPLY));
    }
}
