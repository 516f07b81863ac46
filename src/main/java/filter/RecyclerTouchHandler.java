/*
 * Each intercepted touch that lands on an item goes to a GestureDetector, and when that detector
 * reports a finished tap, onInterceptTouchEvent hands the item's view and adapter position to
 * callback.onClick. A long press reaches onLongClick through the detector's own listener instead.
 * Because that listener receives only the MotionEvent, the RecyclerView is kept from the latest
 * intercepted event.
 */
package filter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and long presses on the items of a RecyclerView to a callback. It never consumes
 * the touch, so the items' own click listeners still run.
 */
public class RecyclerTouchHandler implements RecyclerView.OnItemTouchListener {
    public final GestureDetector gestureDetector;
    public final RecyclerTouchCallback callback;
    /**
     * Assigned in onInterceptTouchEvent before the detector sees any event, so it is set by the
     * time onLongPress runs.
     */
    public RecyclerView recyclerView;

    public RecyclerTouchHandler(Context context, RecyclerTouchCallback callback) {
        this.callback = callback;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent report true when a tap ends,
                // which is what triggers onClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView == null ? null : recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerTouchHandler.this.callback.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        recyclerView = rv;
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The && skips the detector for touches over empty space, so it only tracks gestures that
        // start and end on a child; the position can be RecyclerView.NO_POSITION.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            callback.onClick(child, rv.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }

    /** What the handler reports; both do nothing unless overridden. */
    public interface RecyclerTouchCallback {
        default void onClick(View view, int position) {
        }

        default void onLongClick(View view, int position) {
        }
    }
}
