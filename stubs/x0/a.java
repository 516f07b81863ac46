// Stand-in for androidx.viewpager.widget.PagerAdapter (minified x0.a).
package x0;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public abstract class a {

    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    private ViewPager observer;

    /** getCount */
    public abstract int c();

    /** isViewFromObject */
    public abstract boolean f(View view, Object object);

    /** getItemPosition */
    public int d(Object object) {
        return POSITION_UNCHANGED;
    }

    /** instantiateItem */
    public abstract Object e(ViewGroup container, int position);

    /** destroyItem */
    public abstract void a(ViewGroup container, int position, Object object);

    /** notifyDataSetChanged */
    public void g() {
        if (observer != null) {
            observer.dataSetChanged();
        }
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    /** Called by the pager it is set on. */
    public void setViewPagerObserver(ViewPager pager) {
        observer = pager;
    }
}
