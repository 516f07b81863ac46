// Stand-in for com.google.android.material.tabs.TabLayout: a row of equal tabs made from a ViewPager's pages;
// tapping a tab shows its page and a page change selects its tab.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {

    /** TabLayout.Tab */
    public static class f_2 {
        /** customView */
        public View e;
        final int position;
        final FrameLayout view;

        f_2(Context context, int position) {
            this.position = position;
            this.view = new FrameLayout(context);
        }

        /** updateView: shows the custom view in the tab. */
        public void b() {
            if (e != null && e.getParent() != view) {
                if (e.getParent() != null) {
                    ((android.view.ViewGroup) e.getParent()).removeView(e);
                }
                view.removeAllViews();
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                view.addView(e, lp);
            }
            showSelected(view.isSelected());
        }

        void showSelected(boolean selected) {
            view.setSelected(selected);
        }
    }

    private final List<f_2> tabs = new ArrayList<>();
    private ViewPager viewPager;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupWithViewPager(final ViewPager pager) {
        viewPager = pager;
        tabs.clear();
        removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().c();
        for (int i = 0; i < count; i++) {
            final f_2 tab = new f_2(getContext(), i);
            tab.view.setClickable(true);
            tab.view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(tab.position);
                    if (viewPager != null && viewPager.getCurrentItem() != tab.position) {
                        viewPager.setCurrentItem(tab.position);
                    }
                }
            });
            tabs.add(tab);
            addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        pager.b(new ViewPager.i_2() {
            public void a(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void b(int state) {
            }

            public void c(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (f_2 tab : tabs) {
            tab.showSelected(tab.position == position);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** getTabAt */
    public f_2 h(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }
}
