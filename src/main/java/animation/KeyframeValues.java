package animation;

import androidx.annotation.Nullable;

/** Holds the previous keyframe values. */
public class KeyframeValues<T> {
    /**
     * Overwritten by ValueCallback.getValue on each call; either may be null.
     */
    @Nullable public T startValue;
    @Nullable public T endValue;
}
