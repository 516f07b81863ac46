// Stand-in for com.futuremind.recyclerviewfastscroll.FastScroller: a thin bar beside a RecyclerView; dragging
// on it scrolls the list to the same share of its length and shows the section title of that item.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends LinearLayout {

    private RecyclerView recyclerView;
    private final TextView bubble;

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        bubble = new TextView(context);
        bubble.setTextColor(Color.WHITE);
        bubble.setBackgroundColor(Color.DKGRAY);
        bubble.setGravity(Gravity.CENTER);
        bubble.setVisibility(GONE);
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Only stores the list. The library's scroller also listens to the list's scrolling so its
     * handle follows it, which this stub, having no handle, does not.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            bubble.setVisibility(GONE);
            return true;
        }
        float share = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        int count = recyclerView.getAdapter().getItemCount();
        if (count > 0) {
            int position = Math.min(count - 1, (int) (share * count));
            recyclerView.scrollToPosition(position);
            if (recyclerView.getAdapter() instanceof SectionTitleProvider) {
                bubble.setText(((SectionTitleProvider) recyclerView.getAdapter()).getSectionTitle(position));
                bubble.setVisibility(VISIBLE);
            }
        }
        return true;
    }
}
