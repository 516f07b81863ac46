/*
 * Radio-group listener in SlideShowActivity that turns the checked label into a delay and stores
 * it. AutoSlideRunnable later reads that key to space the pages, passing 0 as its default.
 */
package listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melneNix.gallery.activitys.SlideShowActivity;

import util.AppUtils;

/**
 * Maps the checked radio label to a slide delay in milliseconds, e.g. "3 Second" gives 3000,
 * passed to AppUtils.putInt under "slide_transform_time".
 */
public class TransformTimeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final SlideShowActivity activity;

    public TransformTimeRadioListener(SlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is resolved to a child index and back, which yields the same button typed
        // as a RadioButton.
        View radioButton = group.findViewById(checkedId);
        int index = group.indexOfChild(radioButton);
        RadioButton btn = (RadioButton) group.getChildAt(index);
        btn.setChecked(true);
        String selection = btn.getText().toString();
        // Labels must match exactly, including the singular "Second". Any other label stores
        // nothing and leaves the previous delay in place.
        if(selection.equals("1 Second")){
            AppUtils.putInt(activity,"slide_transform_time",1000);
        }
        else if(selection.equals("2 Second")){
            AppUtils.putInt(activity,"slide_transform_time",2000);
        }
        else if(selection.equals("3 Second")){
            AppUtils.putInt(activity,"slide_transform_time",3000);
        }
        else if(selection.equals("4 Second")){
            AppUtils.putInt(activity,"slide_transform_time",4000);
        }
        else if(selection.equals("5 Second")){
            AppUtils.putInt(activity,"slide_transform_time",5000);
        }
    }
}
