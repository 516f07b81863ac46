/*
 * Checks ColorMatrixUtil.createColorFilter by drawing a single pixel through the filter and
 * comparing the result per channel within a tolerance. It runs on Robolectric with native graphics
 * so that the filter really changes pixels.
 */
package colormatrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorMatrixUtilTest {

    /**
     * Draws a one-pixel bitmap of the given colour through the filter built from the four slider
     * values and returns its red, green and blue; alpha is not checked.
     */
    private static int[] through(int b, int c, int s, int h, int color) {
        Bitmap src = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        src.eraseColor(color);
        Bitmap out = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        ColorFilter filter = ColorMatrixUtil.createColorFilter(b, c, s, h);
        paint.setColorFilter(filter);
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        int p = out.getPixel(0, 0);
        return new int[]{Color.red(p), Color.green(p), Color.blue(p)};
    }

    /**
     * Fails on the first channel that is off by more than the tolerance, naming the channel and
     * both values.
     */
    private static void near(int[] expected, int[] actual, int tolerance) {
        for (int i = 0; i < 3; i++) {
            assertTrue("channel " + i + ": " + expected[i] + " vs " + actual[i],
                    Math.abs(expected[i] - actual[i]) <= tolerance);
        }
    }

    @Test
    public void zeroLeavesColoursAndTheSlidersOneIsNearlyNeutral() {
        int orange = Color.rgb(200, 90, 30);
        near(new int[]{200, 90, 30}, through(0, 0, 0, 0, orange), 1);
        // the brightness and contrast sliders pass 1 for saturation and hue
        near(new int[]{200, 90, 30}, through(0, 0, 1, 1, orange), 12);
    }

    @Test
    public void extremeSliderValues() {
        int grey = Color.rgb(100, 100, 100);
        // Brightness adds to every channel: 100 + 90 = 190, and 100 - 60 = 40.
        near(new int[]{190, 190, 190}, through(90, 0, 0, 0, grey), 1);
        near(new int[]{40, 40, 40}, through(-60, 0, 0, 0, grey), 1);
        // contrast 50 doubles the distance from 128, -50 halves it
        near(new int[]{72, 255, 128}, through(0, 50, 0, 0, Color.rgb(100, 200, 128)), 2);
        // Halving gives 128 + (100 - 128) / 2 = 114 and 128 + (200 - 128) / 2 = 164.
        near(new int[]{114, 164, 128}, through(0, -50, 0, 0, Color.rgb(100, 200, 128)), 2);
        // saturation -50 is grey, 50 spreads the channels further apart
        int[] grey2 = through(0, 0, -50, 0, Color.rgb(200, 90, 30));
        assertTrue(grey2[0] == grey2[1] && grey2[1] == grey2[2]);
        int[] vivid = through(0, 0, 50, 0, Color.rgb(150, 110, 90));
        // Red must rise above its input and blue must fall below its input.
        assertTrue(vivid[0] > 150 && vivid[2] < 90);
        // hue 50 turns red half-way round the wheel, to cyan
        int[] cyan = through(0, 0, 0, 50, Color.RED);
        // Cyan here means red near 0, with green and blue about equal.
        assertTrue(cyan[0] < 10 && cyan[1] > 90 && Math.abs(cyan[1] - cyan[2]) <= 2);
    }
}
