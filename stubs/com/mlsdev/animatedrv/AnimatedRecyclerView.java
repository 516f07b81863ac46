// Stand-in for com.mlsdev.animatedrv.AnimatedRecyclerView: a RecyclerView (the layout animation it schedules
// is the framework ViewGroup's).
package com.mlsdev.animatedrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class AnimatedRecyclerView extends RecyclerView {

    public AnimatedRecyclerView(Context context) {
        super(context);
    }

    /**
     * XML attributes such as the layout manager type or animation are not read here, unlike the
     * library.
     */
    public AnimatedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
