/*
 * Handles a choice in SlideShowActivity's transition dialog. It installs the matching page
 * transformer on the slideshow pager, saves the choice, and closes the dialog.
 */
package listeners;

import android.content.DialogInterface;

import com.melneNix.gallery.activitys.SlideShowActivity;

import util.AppUtils;

/**
 * Applies the transition picked in the effect dialog and passes its index to AppUtils.putInt under
 * "slide_effect".
 */
public class SlideEffectDialogListener implements DialogInterface.OnClickListener {

    public final SlideShowActivity activity;

    public SlideEffectDialogListener(SlideShowActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int witch) {
        // The dialog item index doubles as the stored effect number, so the dialog's list order
        // must match these cases. Items 0 to 11 each get a new transformers.* instance, while 12 reuses
        // activity.pageTransformer with false as the first argument.
        switch (witch) {
            case 0:
                // With true, ViewPager draws its pages from last to first, and every case but 12
                // uses that order.
                activity.viewPager.setPageTransformer(true, new transformers.DefaultTransformer());
                // Each case saves its own index right after installing its transformer, so the
                // stored number matches what was installed.
                setSlideEffect(0);
                break;

            case 1:
                activity.viewPager.setPageTransformer(true, new transformers.AlphaTransformer());
                setSlideEffect(1);
                break;

            case 2:
                activity.viewPager.setPageTransformer(true, new transformers.CubeTransformer());
                setSlideEffect(2);
                break;

            case 3:
                activity.viewPager.setPageTransformer(true, new transformers.FadeTransformer());
                setSlideEffect(3);
                break;

            case 4:
                activity.viewPager.setPageTransformer(true, new transformers.FlipTransformer());
                setSlideEffect(4);
                break;

            case 5:
                activity.viewPager.setPageTransformer(true, new transformers.RotateTransformer());
                setSlideEffect(5);
                break;

            case 6:
                activity.viewPager.setPageTransformer(true, new transformers.SlowBackgroundTransformer());
                setSlideEffect(6);
                break;

            case 7:
                activity.viewPager.setPageTransformer(true, new transformers.StackTransformer());
                setSlideEffect(7);
                break;
            case 8:
                activity.viewPager.setPageTransformer(true, new transformers.ZoomTransformer());
                setSlideEffect(8);
                break;
            case 9:
                activity.viewPager.setPageTransformer(true, new transformers.ZoomCenterTransformer());
                setSlideEffect(9);
                break;
            case 10:
                activity.viewPager.setPageTransformer(true, new transformers.ZoomFadeTransformer());
                setSlideEffect(10);
                break;
            case 11:
                activity.viewPager.setPageTransformer(true, new transformers.ZoomStackTransformer());
                setSlideEffect(11);
                break;
            case 12:
                // false keeps ViewPager's normal drawing order for the activity's transformer.
                activity.viewPager.setPageTransformer(false, activity.pageTransformer);
                setSlideEffect(12);
                break;
        }
        // Dismissed for every index. An index outside 0 to 12 changes neither the transformer nor
        // the stored effect.
        dialog.dismiss();

    }

    private void setSlideEffect(int pos)
    {
        // Stored values run from 0 to 12, one per case above.
        AppUtils.putInt(activity,"slide_effect",pos);
    }
}
