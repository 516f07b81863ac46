package listeners;

import android.content.DialogInterface;

import com.melneNix.gallery.activitys.SlideShowActivity;

import u0.z_2;

/**
 * Applies the transition picked in the effect dialog and passes its index to z_2.e under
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
        // must match these cases. Items 0 to 11 each get a new u3 transformer, while 12 reuses
        // activity.pageTransformer with false as the first argument.
        switch (witch) {
            case 0:
                activity.viewPager.y(true, new u3.d_2());
                setSlideEffect(0);
                break;

            case 1:
                activity.viewPager.y(true, new u3.a());
                setSlideEffect(1);
                break;

            case 2:
                activity.viewPager.y(true, new u3.c_2());
                setSlideEffect(2);
                break;

            case 3:
                activity.viewPager.y(true, new u3.e_2());
                setSlideEffect(3);
                break;

            case 4:
                activity.viewPager.y(true, new u3.f_2());
                setSlideEffect(4);
                break;

            case 5:
                activity.viewPager.y(true, new u3.g_2());
                setSlideEffect(5);
                break;

            case 6:
                activity.viewPager.y(true, new u3.h_2());
                setSlideEffect(6);
                break;

            case 7:
                activity.viewPager.y(true, new u3.i_2());
                setSlideEffect(7);
                break;
            case 8:
                activity.viewPager.y(true, new u3.l_2());
                setSlideEffect(8);
                break;
            case 9:
                activity.viewPager.y(true, new u3.j_2());
                setSlideEffect(9);
                break;
            case 10:
                activity.viewPager.y(true, new u3.k_2());
                setSlideEffect(10);
                break;
            case 11:
                activity.viewPager.y(true, new u3.m_2());
                setSlideEffect(11);
                break;
            case 12:
                activity.viewPager.y(false, activity.pageTransformer);
                setSlideEffect(12);
                break;
        }
        // Runs for every index, so an unmatched one changes nothing but still closes the dialog.
        dialog.dismiss();

    }

    private void setSlideEffect(int pos)
    {
        z_2.e(activity,"slide_effect",pos);
    }
}
