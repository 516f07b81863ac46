// Stand-in for androidx.viewpager.widget.ViewPager: shows the current page of its adapter (x0.a), keeps the
// pages within the offscreen limit, moves between pages by setCurrentItem or a horizontal touch drag, calls
// its page-change listeners and applies its PageTransformer to each page.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {

    /** ViewPager.OnPageChangeListener */
    public interface i_2 {
        /** onPageScrolled */
        void a(int position, float positionOffset, int positionOffsetPixels);

        /** onPageScrollStateChanged */
        void b(int state);

        /** onPageSelected */
        void c(int position);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;

    private static class ItemInfo {
        Object object;
        int position;
    }

    private x0.a adapter;
    private int curItem;
    private int offscreenPageLimit = 1;
    private final List<ItemInfo> items = new ArrayList<>();
    private final List<i_2> listeners = new ArrayList<>();
    private PageTransformer pageTransformer;
    private boolean reverseDrawingOrder;
    private boolean firstLayout = true;
    private boolean inLayout;
    private final int touchSlop;
    private float downX, lastX;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setChildrenDrawingOrderEnabled(true);
    }

    public void setAdapter(x0.a adapter) {
        if (this.adapter != null) {
            this.adapter.setViewPagerObserver(null);
            for (ItemInfo item : items) {
                this.adapter.a(this, item.position, item.object);
            }
            this.adapter.finishUpdate(this);
            items.clear();
            curItem = 0;
            scrollTo(0, 0);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setViewPagerObserver(this);
            if (firstLayout) {
                requestLayout();
            } else {
                populate();
                requestLayout();
            }
        }
    }

    public x0.a getAdapter() {
        return adapter;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        if (adapter != null && !firstLayout) {
            populate();
        }
    }

    /** addOnPageChangeListener */
    public void b(i_2 listener) {
        listeners.add(listener);
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        this.reverseDrawingOrder = reverseDrawingOrder;
        this.pageTransformer = transformer;
        if (transformer == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setAlpha(1f);
                child.setScaleX(1f);
                child.setScaleY(1f);
                child.setRotation(0f);
                child.setRotationY(0f);
                child.setTranslationX(0f);
                child.setVisibility(VISIBLE);
            }
        }
        transformPages();
        invalidate();
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, !firstLayout);
    }

    private void setCurrentItemInternal(int item, boolean settle) {
        if (adapter == null || adapter.c() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.c() - 1));
        boolean changed = item != curItem;
        if (firstLayout) {
            curItem = item;
            if (changed) {
                for (i_2 listener : new ArrayList<>(listeners)) {
                    listener.c(item);
                }
            }
            requestLayout();
            return;
        }
        if (settle && changed) {
            setScrollState(SCROLL_STATE_SETTLING);
        }
        curItem = item;
        populate();
        if (changed) {
            for (i_2 listener : new ArrayList<>(listeners)) {
                listener.c(item);
            }
        }
        scrollTo(item * pageWidth(), 0);
        if (settle && changed) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    private int scrollState = SCROLL_STATE_IDLE;

    private void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        for (i_2 listener : new ArrayList<>(listeners)) {
            listener.b(state);
        }
    }

    /** The adapter's data changed: pages whose position is POSITION_NONE are rebuilt. */
    public void dataSetChanged() {
        int count = adapter.c();
        boolean needPopulate = items.size() < offscreenPageLimit * 2 + 1 && items.size() < count;
        int newCurItem = curItem;
        for (int i = 0; i < items.size(); i++) {
            ItemInfo item = items.get(i);
            int newPos = adapter.d(item.object);
            if (newPos == x0.a.POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == x0.a.POSITION_NONE) {
                items.remove(i);
                i--;
                adapter.a(this, item.position, item.object);
                needPopulate = true;
                if (curItem == item.position) {
                    newCurItem = Math.max(0, Math.min(curItem, count - 1));
                }
                continue;
            }
            if (item.position != newPos) {
                if (item.position == curItem) {
                    newCurItem = newPos;
                }
                item.position = newPos;
                needPopulate = true;
            }
        }
        adapter.finishUpdate(this);
        if (needPopulate) {
            boolean selected = newCurItem != curItem;
            if (firstLayout) {
                curItem = newCurItem;
            } else {
                curItem = newCurItem;
                populate();
                scrollTo(curItem * pageWidth(), 0);
            }
            if (selected) {
                // The shown page moved (e.g. the current one was removed): it is the selected page now.
                for (i_2 listener : new ArrayList<>(listeners)) {
                    listener.c(curItem);
                }
            }
            requestLayout();
        }
    }

    private ItemInfo infoAt(int position) {
        for (ItemInfo item : items) {
            if (item.position == position) {
                return item;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo item : items) {
            if (adapter.f(child, item.object)) {
                return item;
            }
        }
        return null;
    }

    /** Keeps the pages from curItem - limit to curItem + limit, making the current one first. */
    void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.c();
        if (count > 0) {
            curItem = Math.max(0, Math.min(curItem, count - 1));
            int start = Math.max(0, curItem - offscreenPageLimit);
            int end = Math.min(count - 1, curItem + offscreenPageLimit);
            for (int i = 0; i < items.size(); i++) {
                ItemInfo item = items.get(i);
                if (item.position < start || item.position > end || item.position >= count) {
                    items.remove(i);
                    i--;
                    adapter.a(this, item.position, item.object);
                }
            }
            addItem(curItem);
            for (int p = curItem - 1; p >= start; p--) {
                addItem(p);
            }
            for (int p = curItem + 1; p <= end; p++) {
                addItem(p);
            }
            ItemInfo current = infoAt(curItem);
            adapter.setPrimaryItem(this, curItem, current == null ? null : current.object);
        } else {
            for (ItemInfo item : items) {
                adapter.a(this, item.position, item.object);
            }
            items.clear();
        }
        adapter.finishUpdate(this);
    }

    private void addItem(int position) {
        if (infoAt(position) == null) {
            ItemInfo item = new ItemInfo();
            item.position = position;
            item.object = adapter.e(this, position);
            items.add(item);
        }
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        if (!checkLayoutParams(params)) {
            params = generateLayoutParams(params);
        }
        if (inLayout) {
            addViewInLayout(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        inLayout = true;
        populate();
        inLayout = false;
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = pageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo item = adapter == null ? null : infoForChild(child);
            int position = item == null ? curItem : item.position;
            int left = getPaddingLeft() + position * width;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        if (firstLayout || changed || getScrollX() != curItem * width) {
            scrollTo(curItem * width, 0);
        }
        firstLayout = false;
        transformPages();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int width = pageWidth();
        if (width > 0) {
            int position = Math.floorDiv(l, width);
            int offsetPixels = l - position * width;
            for (i_2 listener : new ArrayList<>(listeners)) {
                listener.a(position, offsetPixels / (float) width, offsetPixels);
            }
        }
        transformPages();
    }

    private void transformPages() {
        int width = pageWidth();
        if (pageTransformer == null || width <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float position = (child.getLeft() - getPaddingLeft() - getScrollX()) / (float) width;
            pageTransformer.transformPage(child, position);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        if (pageTransformer == null || adapter == null) {
            return drawingPosition;
        }
        List<View> order = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            order.add(getChildAt(i));
        }
        order.sort((x, y) -> reverseDrawingOrder ? Integer.compare(y.getLeft(), x.getLeft())
                : Integer.compare(x.getLeft(), y.getLeft()));
        return indexOfChild(order.get(drawingPosition));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.c() == 0) {
            return false;
        }
        int width = pageWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    int max = (adapter.c() - 1) * width;
                    int x = (int) Math.max(0, Math.min(max, getScrollX() + lastX - ev.getX()));
                    scrollTo(x, 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float moved = downX - ev.getX();
                    int target = curItem;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && width > 0) {
                        if (moved > width / 3f || moved > touchSlop * 4) {
                            target = curItem + 1;
                        } else if (-moved > width / 3f || -moved > touchSlop * 4) {
                            target = curItem - 1;
                        }
                    }
                    target = Math.max(0, Math.min(adapter.c() - 1, target));
                    setScrollState(SCROLL_STATE_SETTLING);
                    boolean changed = target != curItem;
                    curItem = target;
                    populate();
                    if (changed) {
                        for (i_2 listener : new ArrayList<>(listeners)) {
                            listener.c(target);
                        }
                    }
                    scrollTo(target * width, 0);
                    setScrollState(SCROLL_STATE_IDLE);
                    requestLayout();
                }
                return true;
            default:
                return true;
        }
    }
}
