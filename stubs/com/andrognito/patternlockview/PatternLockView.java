// Stand-in for com.andrognito.patternlockview.PatternLockView: a 3x3 grid of dots that builds a pattern from touches.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    private static final int DOT_COUNT = 3;

    /** addPatternLockListener(listener) is mPatternListeners.add(listener). */
    public final List<PatternLockViewListener> mPatternListeners = new ArrayList<>();

    private final ArrayList<Dot> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternLockView(Context context) {
        super(context);
    }

    /**
     * The attributes go only to View, so layout settings such as the library's dotCount and state
     * colours are ignored here. The grid is always 3x3 with fixed colours.
     */
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always 3 in this stub, whereas the library's view returns the count set through its
     * attributes. PatternLockUtils builds dot indices from this value.
     */
    public int getDotCount() {
        return DOT_COUNT;
    }

    public void clearPattern() {
        pattern.clear();
        invalidate();
        for (PatternLockViewListener listener : new ArrayList<>(mPatternListeners)) {
            listener.onCleared();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                for (PatternLockViewListener listener : new ArrayList<>(mPatternListeners)) {
                    listener.onStarted();
                }
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                addDotAt(event.getX(), event.getY());
                if (!pattern.isEmpty()) {
                    List<Dot> done = new ArrayList<>(pattern);
                    for (PatternLockViewListener listener : new ArrayList<>(mPatternListeners)) {
                        listener.onComplete(done);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void addDotAt(float x, float y) {
        float cellW = getWidth() / (float) DOT_COUNT;
        float cellH = getHeight() / (float) DOT_COUNT;
        int column = (int) (x / cellW);
        int row = (int) (y / cellH);
        if (row < 0 || row >= DOT_COUNT || column < 0 || column >= DOT_COUNT) {
            return;
        }
        // Only the inner part of a cell counts as the dot, so a line can pass between dots.
        float radius = Math.min(cellW, cellH) / 3f;
        if (Math.hypot(x - (column + 0.5f) * cellW, y - (row + 0.5f) * cellH) > radius) {
            return;
        }
        Dot dot = new Dot(row, column);
        if (pattern.contains(dot)) {
            return;
        }
        pattern.add(dot);
        invalidate();
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener listener : new ArrayList<>(mPatternListeners)) {
            listener.onProgress(progress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / (float) DOT_COUNT;
        float cellH = getHeight() / (float) DOT_COUNT;
        paint.setStrokeWidth(Math.min(cellW, cellH) / 20f);
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        for (int i = 1; i < pattern.size(); i++) {
            Dot a = pattern.get(i - 1);
            Dot b = pattern.get(i);
            canvas.drawLine((a.column + 0.5f) * cellW, (a.row + 0.5f) * cellH,
                    (b.column + 0.5f) * cellW, (b.row + 0.5f) * cellH, paint);
        }
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                boolean selected = pattern.contains(new Dot(row, column));
                paint.setColor(selected ? Color.rgb(0x21, 0x96, 0xF3) : Color.GRAY);
                canvas.drawCircle((column + 0.5f) * cellW, (row + 0.5f) * cellH,
                        Math.min(cellW, cellH) / (selected ? 6f : 10f), paint);
            }
        }
    }

    /** One dot of the grid, by row and column. */
    public static class Dot {
        private final int row;
        private final int column;

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Dot && ((Dot) o).row == row && ((Dot) o).column == column;
        }

        @Override
        public int hashCode() {
            return row * DOT_COUNT + column;
        }
    }
}
