package animation;

import androidx.annotation.Nullable;

/**
 * Holds a value that is returned for every frame in place of the interpolated value.
 */
public class ValueCallback<T> {
    @Nullable
    public T value = null;
    public final KeyframeValues<T> values = new KeyframeValues<>();

    /**
     * Records the start and end values and ignores every progress argument. It always returns the
     * fixed value.
     */
    @SuppressWarnings("ConstantConditions") public final T getValue(float startFrame, float endFrame,
        T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress,
        float overallProgress) {
        values.startValue = startValue;
        values.endValue = endValue;
        return value;
    }

    public ValueCallback(T value) {
        this.value = value;
    }
}
