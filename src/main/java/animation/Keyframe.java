/*
 * Describes one animation segment: a start and end value across a frame range, with an optional
 * interpolator, where a null interpolator means the value holds. getStartProgress turns the start
 * frame into a fraction of the composition's frames and caches it. getEndProgress builds on that
 * cached start. containsProgress tests against both as a half-open range. The single-value
 * constructor has no composition, so that keyframe spans the whole 0 to 1 range.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    @Nullable
    public final LottieComposition composition;

    @Nullable 
    public final T startValue;

    @Nullable 
    public T endValue;

    @Nullable
    public final Interpolator interpolator;

    public final float startFrame;

    @Nullable
    public Float endFrame;

    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    @Nullable public PointF startPoint = null;
    @Nullable public PointF endPoint = null;

    /**
     * endFrame may be null, and getEndProgress then treats the segment as running to 1.
     */
    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
        @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Start and end are the same value. With no composition, getStartProgress returns 0 and
     * getEndProgress returns 1, so containsProgress is true for any progress from 0 up to, but not
     * including, 1.
     */
    public Keyframe(@Nullable T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public boolean isHold() {
        return interpolator == null;
    }

    /**
     * The end is exclusive so that two adjacent keyframes never both claim their shared boundary.
     * A progress equal to this end belongs to the next keyframe.
     */
    public boolean containsProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

      /**
       * Float.MIN_VALUE marks the result as not yet computed, so the division runs once and later
       * calls return the cached fraction. Example: composition start 0, duration 100 and
       * startFrame 25 give 0.25. A zero duration gives a float Infinity or NaN rather than an
       * exception.
       */
      public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            startProgress =
                (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        // Example: startFrame 25, endFrame 75 and duration 100 give 0.25 + 50 / 100 = 0.75.
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                float frameProgress = endFrame - startFrame;
                float durationFrames = composition.getDurationFrames();
                endProgress = startProgress + (frameProgress / durationFrames);
            }
        }
        return endProgress;
    }

    @Override
    public String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" +
            startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
