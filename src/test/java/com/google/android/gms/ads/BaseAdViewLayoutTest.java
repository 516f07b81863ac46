/*
 * Checks how the ad view sizes and places its single child: one test measures and lays out a view
 * with one fixed-size child, and the other measures an empty view and reads the log. Both use the
 * same width limit of at most 320 and height limit of at most 100, so the only difference between
 * them is whether a child was added.
 */
package com.google.android.gms.ads;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BaseAdViewLayoutTest {

    @Test
    public void measuresAndCentresItsOneChild() {
        BaseAdView adView = new BaseAdView(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        child.setLayoutParams(new ViewGroup.LayoutParams(300, 50));
        adView.addView(child);
        // AT_MOST lets the view shrink to its content, so the 300 by 50 child sets the measured
        // size instead of the 320 by 100 limit.
        adView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        assertEquals(300, adView.getMeasuredWidth());
        assertEquals(50, adView.getMeasuredHeight());
        adView.layout(0, 0, 320, 100);
        // Centred in the 320 by 100 box: left is (320 - 300) / 2 = 10, top is (100 - 50) / 2 = 25,
        // and right is 10 + 300 = 310.
        assertEquals(10, child.getLeft());
        assertEquals(25, child.getTop());
        assertEquals(310, child.getRight());
    }

    @Test
    public void withoutAChildTheUnknownAdSizeGivesZero() {
        // Clearing first makes index 0 below the message logged by this measure, not one left over
        // from an earlier test.
        ShadowLog.clear();
        BaseAdView adView = new BaseAdView(RuntimeEnvironment.getApplication());
        adView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        assertEquals(0, adView.getMeasuredWidth());
        assertEquals(0, adView.getMeasuredHeight());
        assertEquals("Unable to retrieve ad size.", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }
}
