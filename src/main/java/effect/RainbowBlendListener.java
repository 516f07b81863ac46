/*
 * A click blends originalBitmap with a sweep layer of seven colour stops via the activity's shared
 * EffectHelper and shows the result.
 */
package effect;

import android.graphics.PorterDuff;
import android.view.View;

import com.melneNix.gallery.activitys.MainEditActivity;

import blend.EffectHelper;

/**
 * Blend item 10: a dim rainbow swept round the centre and screened.
 * It starts from the unedited photo, so it replaces any earlier effect.
 */
public class RainbowBlendListener implements View.OnClickListener {
    public final MainEditActivity activity;

    public RainbowBlendListener(MainEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EffectHelper helper = activity.getSharedHelper();
        // The first and last stops are the same colour, so the sweep ends on the colour it starts
        // with.
        helper.showResult(helper.blend(activity.originalBitmap, EffectHelper.SWEEP,
                new int[]{0xFF800000, 0xFF808000, 0xFF008000, 0xFF008080, 0xFF000080, 0xFF800080, 0xFF800000}, PorterDuff.Mode.SCREEN));
    }
}
