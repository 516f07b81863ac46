/*
 * Combines four colour matrices into one ColorMatrixColorFilter: hue first, then saturation,
 * contrast and brightness. Each step is post-concatenated, so it acts on the previous step's
 * output. Every builder returns the identity at 0, so all-zero arguments give a filter that
 * changes nothing.
 */
package colormatrix;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Builds the colour filter of the adjust sliders. Every argument is 0 for "unchanged"; the sliders
 * pass values from about -60 to 90 for brightness and -50 to 50 for the others.
 */
public class ColorMatrixUtil {

    /**
     * @param brightness added to each of R, G and B
     * @param contrast   -50 flattens towards grey at half strength, 50 doubles the spread around 128
     * @param saturation -50 is grey, 50 is three times the colour
     * @param hue        rotation of the colour wheel, 50 = 180 degrees
     */
    public static ColorFilter createColorFilter(int brightness, int contrast, int saturation, int hue) {
        ColorMatrix matrix = new ColorMatrix();
        // Converts the slider value to degrees: 25 gives 90 and -50 gives -180.
        matrix.postConcat(hueMatrix(hue * 180f / 50f));
        matrix.postConcat(saturationMatrix(saturation));
        matrix.postConcat(contrastMatrix(contrast));
        matrix.postConcat(brightnessMatrix(brightness));
        return new ColorMatrixColorFilter(matrix);
    }

    private static ColorMatrix brightnessMatrix(int value) {
        // The fifth column adds value to each channel on the 0 to 255 scale. Because brightness is
        // concatenated last, the shift comes after contrast.
        return new ColorMatrix(new float[]{
                1, 0, 0, 0, value,
                0, 1, 0, 0, value,
                0, 0, 1, 0, value,
                0, 0, 0, 1, 0});
    }

    private static ColorMatrix contrastMatrix(int value) {
        // Positive values stretch faster than negative ones shrink. At 50 the scale is 2 and the
        // offset -128; at -50 the scale is 0.5 and the offset 64. In both cases 128 maps to
        // itself.
        float scale = value >= 0 ? 1f + value / 50f : 1f + value / 100f;
        float offset = 128f * (1f - scale);
        return new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0});
    }

    private static ColorMatrix saturationMatrix(int value) {
        ColorMatrix matrix = new ColorMatrix();
        // The saturation factor reaches 3 at 50 and 0 at -50, and 25 gives 2.
        matrix.setSaturation(value >= 0 ? 1f + 2f * value / 50f : 1f + value / 50f);
        return matrix;
    }

    /** Hue rotation that keeps the luminance (weights 0.213, 0.715, 0.072). */
    private static ColorMatrix hueMatrix(float degrees) {
        double rad = Math.toRadians(degrees);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        return new ColorMatrix(new float[]{
                lr + cos * (1 - lr) - sin * lr, lg - cos * lg - sin * lg, lb - cos * lb + sin * (1 - lb), 0, 0,
                lr - cos * lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb - cos * lb - sin * 0.283f, 0, 0,
                lr - cos * lr - sin * (1 - lr), lg - cos * lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0});
    }
}
