/*
 * Measures and places only its first child, centred in its own bounds, and takes its size from
 * that child. When no child is visible it falls back to the ad size. onLayout uses the measured
 * size that onMeasure gave the child, so measuring must come first. Any further children are
 * neither measured nor laid out.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import util.AppUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/**
 * Holds a single child and centers it within its own bounds.
 */
public final class BaseAdView extends ViewGroup {

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildAt(0);
        // A GONE child is skipped and is not laid out again.
        if (child != null && child.getVisibility() != GONE) {
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Centered offset; for example, a width of 320 and a child of 300 gives a left of 10.
            int childLeft = (r - l - childWidth) / 2;
            // The halving is integer arithmetic. It goes negative when the child is larger, so the
            // overflow is split evenly on both sides: a 300-wide view with a 320-wide child gives
            // -10.
            int childTop = (b - t - childHeight) / 2;
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildAt(0);
        // With no visible child, the size comes from getAdSize and stays 0 if none is available.
        int width = 0;
        int height = 0;
        if (child != null && child.getVisibility() != GONE) {
            // measureChild removes this view's padding from the parent's specs before measuring
            // the child.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        } else {
            AdSize adSize;
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                AppUtils.logAdError("Unable to retrieve ad size.", e);
                adSize = null;
            }
            if (adSize != null) {
                Context context = getContext();
                // Converts the ad size into pixels for this context's screen density.
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            }
        }
        // Never below the suggested minimum, then fitted to the parent's measure spec.
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        // resolveSize takes the exact size under EXACTLY, and caps the wanted size at the limit
        // under AT_MOST: a wanted 320 with AT_MOST 300 gives 300.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public final void setAdListener(AdListener adListener) {
        throw null;
    }

    public final void setAdUnitId(String adUnitId) {
        throw null;
    }

    public final void setAdSize(AdSize adSize) {
        throw null;
    }

    public final String getAdUnitId() {
        throw null;
    }

    public final AdSize getAdSize() {
        throw null;
    }

    public final AdListener getAdListener() {
        throw null;
    }

    protected BaseAdView() {
        // Passes a null Context to ViewGroup.
        super(null);
    }

    /** The view on a real context (the no-argument one above cannot be built: View needs a Context). */
    protected BaseAdView(Context context) {
        super(context);
    }
}
