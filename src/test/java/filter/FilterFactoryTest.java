/*
 * Checks every FilterFactory.FilterType by running it through FilterProcessor.applyFilter on small
 * bitmaps drawn in code and reading pixels back. Native graphics mode gives Robolectric real pixel
 * data, so getPixel returns the filter's actual output. px filters a uniform 2x2 square and reads
 * one pixel, and grey also asserts that all three channels are equal. Colour filters are checked
 * by value, neighbourhood filters at the step and the corners, and the last test runs every type.
 */
package filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import filter.FilterFactory.FilterType;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterFactoryTest {
    private final FilterProcessor processor = new FilterProcessor(RuntimeEnvironment.getApplication());

    private Bitmap run(FilterType type, Bitmap src) {
        return processor.applyFilter(src, FilterFactory.createFilter(RuntimeEnvironment.getApplication(), type));
    }

    private static Bitmap solid(int color, int size) {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** 16x16 grey: 60 left of x = 8, 190 from x = 8 on. */
    private static Bitmap edge() {
        Bitmap b = solid(Color.rgb(60, 60, 60), 16);
        for (int y = 0; y < 16; y++) {
            for (int x = 8; x < 16; x++) {
                // The step lies between x = 7 (grey 60) and x = 8 (grey 190), the columns the edge
                // checks read.
                b.setPixel(x, y, Color.rgb(190, 190, 190));
            }
        }
        return b;
    }

    /** A colourful 8x8 picture: red across, green down, blue fixed. */
    private static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                // Red and green run from 20 to 230 in steps of 30 (20 + 30·7), so all 64 pixels
                // differ and none is grey.
                b.setPixel(x, y, Color.rgb(20 + 30 * x, 20 + 30 * y, 120));
            }
        }
        return b;
    }

    private int px(FilterType type, int color) {
        return run(type, solid(color, 2)).getPixel(0, 0);
    }

    private static int[] rgb(int p) {
        return new int[]{Color.red(p), Color.green(p), Color.blue(p)};
    }

    private static int grey(int p) {
        assertTrue("not grey: " + Integer.toHexString(p), Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p));
        return Color.red(p);
    }

    @Test
    public void colourFiltersChangeEachPixelAsNamed() {
        // A delta of 2 selects the double overload. The expected values fit a doubling of the
        // distance from 128: 100 → 128 − 2·28 = 72, and 200 → 272, clipped to 255.
        assertEquals(72, grey(px(FilterType.CONTRAST, Color.rgb(100, 100, 100))), 2);
        assertEquals(255, grey(px(FilterType.CONTRAST, Color.rgb(200, 200, 200))));
        assertTrue(grey(px(FilterType.BRIGHTNESS, Color.rgb(100, 100, 100))) > 140);
        int[] sepia = rgb(px(FilterType.SEPIA, Color.rgb(100, 100, 200)));
        assertTrue(sepia[0] > sepia[1] && sepia[1] > sepia[2]);
        // 88 matches Rec. 709 luma weights: 0.2126·200 + 0.7152·60 + 0.0722·30 ≈ 87.6.
        assertEquals(88, grey(px(FilterType.GRAYSCALE, Color.rgb(200, 60, 30))), 3);
        assertEquals(Arrays.toString(new int[]{55, 195, 225}), Arrays.toString(rgb(px(FilterType.INVERT, Color.rgb(200, 60, 30)))));
        int[] hue = rgb(px(FilterType.HUE, Color.RED));
        assertTrue(hue[1] > 60 && hue[0] < 10 && hue[2] < 10);
        for (int c : new int[]{Color.BLUE, Color.rgb(30, 200, 90), Color.rgb(250, 250, 250)}) {
            int[] mono = rgb(px(FilterType.MONOCHROME, c));
            // Whatever the input colour, green must be three quarters of red and blue half of it,
            // a fixed tint scaled by brightness.
            assertEquals(mono[0] * 0.75, mono[1], 2);
            assertEquals(mono[0] * 0.5, mono[2], 2);
        }
        Bitmap poster = run(FilterType.POSTERIZE, picture());
        Set<Integer> levels = new HashSet<>();
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                for (int v : rgb(poster.getPixel(x, y))) {
                    levels.add(v);
                }
            }
        }
        // Allows four levels per channel, 85 (255 / 3) apart. Requiring more than one level rules
        // out a result collapsed to a single value.
        assertTrue(levels.size() > 1 && new HashSet<>(Arrays.asList(0, 85, 170, 255)).containsAll(levels));
    }

    @Test
    public void curvesToneCurveSpreadsAndHighlightShadowPullsIn() {
        // An S-shaped curve: darks get darker, lights get lighter, and mid-grey 128 stays fixed
        // within 2.
        assertTrue(grey(px(FilterType.TONE_CURVE, Color.rgb(60, 60, 60))) < 50);
        assertTrue(grey(px(FilterType.TONE_CURVE, Color.rgb(195, 195, 195))) > 205);
        assertEquals(128, grey(px(FilterType.TONE_CURVE, Color.rgb(128, 128, 128))), 2);
        assertTrue(grey(px(FilterType.HIGHLIGHT_SHADOW, Color.rgb(40, 40, 40))) > 55);
        assertTrue(grey(px(FilterType.HIGHLIGHT_SHADOW, Color.rgb(215, 215, 215))) < 200);
    }

    @Test
    public void neighbourhoodFiltersFollowEdgesAndCorners() {
        Bitmap vignette = run(FilterType.VIGNETTE, solid(Color.rgb(200, 200, 200), 20));
        assertEquals(200, grey(vignette.getPixel(10, 10)));
        assertTrue(grey(vignette.getPixel(0, 0)) < 40);

        Bitmap sobel = run(FilterType.SOBEL_EDGE_DETECTION, edge());
        // (2,8) sits in flat grey, so its gradient is 0; x = 8 is the first light column, right on
        // the step.
        assertEquals(0, grey(sobel.getPixel(2, 8)));
        assertTrue(grey(sobel.getPixel(8, 8)) > 200);

        Bitmap sharp = run(FilterType.SHARPEN, edge());
        // Sharpening must leave flat areas alone and overshoot both sides of the step: darker than
        // 60 just left of it, and lighter than 190 on it.
        assertEquals(60, grey(sharp.getPixel(2, 8)));
        assertTrue(grey(sharp.getPixel(7, 8)) < 60 && grey(sharp.getPixel(8, 8)) > 190);

        Bitmap emboss = run(FilterType.EMBOSS, edge());
        // Flat areas on both sides become mid-grey 128, the emboss offset. Only the column beside
        // the step lights up.
        assertEquals(128, grey(emboss.getPixel(2, 8)));
        assertEquals(128, grey(emboss.getPixel(12, 8)));
        assertTrue(grey(emboss.getPixel(7, 8)) > 200);

        // the group: contrast, greyscale and vignette in turn
        Bitmap group = run(FilterType.FILTER_GROUP, edge());
        assertTrue(grey(group.getPixel(7, 8)) < 60 && grey(group.getPixel(8, 8)) > 190);
        // (15,0) is a corner on the light side. The vignette, applied last, must darken it below
        // half of (8,8) near the middle.
        assertTrue(grey(group.getPixel(15, 0)) < grey(group.getPixel(8, 8)) / 2);
    }

    @Test
    public void everyTypeMakesANewChangedBitmapAndEachLookDiffers() {
        Bitmap src = picture();
        Bitmap before = src.copy(Bitmap.Config.ARGB_8888, false);
        Set<String> looks = new HashSet<>();
        for (FilterType type : FilterType.values()) {
            Bitmap out = run(type, src);
            // sameAs compares size, config and pixels, so returning the input itself or an
            // unchanged copy fails.
            assertFalse(type.name(), out.sameAs(src));
            int[] pixels = new int[64];
            out.getPixels(pixels, 0, 8, 0, 0, 8, 8);
            assertTrue(type + " looks like another filter", looks.add(Arrays.toString(pixels)));
        }
        assertTrue(src.sameAs(before));
        // grey fails unless inkwell's output pixel has equal channels.
        grey(run(FilterType.I_INKWELL, src).getPixel(3, 5));
    }
}
