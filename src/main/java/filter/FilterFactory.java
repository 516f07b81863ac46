/*
 * createFilter maps a FilterType to a Filter assembled from a few private builders. Photo looks go
 * through look, which folds saturation, contrast and tint into one colour matrix and may chain
 * VIGNETTE after it through group. The pixel-level filters read the source into an int array with
 * pixels, work on that array and wrap the result with bitmap, so they share one row layout (index
 * y × width + x) and always produce a fresh output.
 */
package filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import colormatrix.ColorMatrixUtil;

/**
 * The editor's preset filters. Each one runs on the CPU over a Bitmap (a colour matrix, a per-pixel
 * curve or a 3x3 kernel) and returns a new ARGB_8888 bitmap, leaving its input as it was.
 */
public class FilterFactory {

    /** One preset: a new bitmap made from src. */
    public interface Filter {
        Bitmap apply(Bitmap src);
    }

    public enum FilterType {
        I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN,
        I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII,
        CONTRAST, BRIGHTNESS, SEPIA, VIGNETTE, TONE_CURVE, LOOKUP_AMATORKA, SOBEL_EDGE_DETECTION,
        SHARPEN, GRAYSCALE, FILTER_GROUP, POSTERIZE, INVERT, HUE, MONOCHROME, EMBOSS,
        HIGHLIGHT_SHADOW
    }

    /** Display names of the filters, with their types in the same order in the shared types list. */
    public static class FilterList {
        public static List<FilterType> types = new ArrayList<>();
        public List<String> names = new ArrayList<>();

        public void addFilter(String name, FilterType type) {
            names.add(name);
            types.add(type);
        }
    }

    /**
     * Builds a new Filter on each call; a null type throws NullPointerException at the switch.
     */
    public static Filter createFilter(Context context, FilterType type) {
        switch (type) {
            case I_1977:
                // Arguments to look: saturation, contrast, red, green and blue gains, red, green
                // and blue lifts in 0..255 steps, then whether to add the vignette.
                return look(1.0f, 1.1f, 1.0f, 0.9f, 0.95f, 40, 10, 25, false);
            case I_AMARO:
                return look(1.2f, 0.9f, 1.05f, 1.05f, 1.0f, 20, 15, 10, true);
            case I_BRANNAN:
                return look(0.7f, 1.3f, 1.1f, 1.0f, 0.85f, 10, 5, 0, false);
            case I_EARLYBIRD:
                return look(0.8f, 0.9f, 1.1f, 0.95f, 0.8f, 25, 10, 0, true);
            case I_HEFE:
                return look(1.3f, 1.2f, 1.05f, 1.0f, 0.9f, 0, 0, 0, true);
            case I_HUDSON:
                return look(0.9f, 1.1f, 0.9f, 1.0f, 1.15f, 0, 5, 25, true);
            case I_INKWELL:
                // Saturation 0 makes the output grey before the contrast step, so this look has no
                // colour.
                return look(0f, 1.2f, 1f, 1f, 1f, 0, 0, 0, false);
            case I_LOMO:
                return look(1.4f, 1.4f, 1f, 1f, 1f, 0, 0, 0, true);
            case I_LORDKELVIN:
                return look(1.1f, 1.0f, 1.2f, 1.0f, 0.7f, 20, 10, 0, false);
            case I_NASHVILLE:
                return look(0.9f, 0.9f, 1.0f, 0.95f, 0.85f, 35, 15, 45, false);
            case I_RISE:
                return look(0.9f, 0.85f, 1.05f, 1.0f, 0.9f, 30, 25, 15, false);
            case I_SIERRA:
                return look(0.8f, 0.8f, 1.0f, 0.95f, 0.9f, 25, 20, 20, true);
            case I_SUTRO:
                return look(0.6f, 1.1f, 0.95f, 0.85f, 0.9f, 0, 0, 0, true);
            case I_TOASTER:
                return look(1.0f, 1.2f, 1.2f, 0.95f, 0.8f, 30, 0, -10, true);
            case I_VALENCIA:
                return look(0.9f, 0.95f, 1.05f, 1.0f, 0.9f, 25, 15, 5, false);
            case I_WALDEN:
                return look(0.9f, 0.9f, 1.0f, 1.0f, 0.85f, 20, 20, 0, false);
            case I_XPROII:
                return look(1.2f, 1.4f, 1.0f, 1.05f, 0.85f, 0, 0, 15, true);
            case CONTRAST:
                return colorFilter(ColorMatrixUtil.createColorFilter(0, 50, 0, 0));
            case BRIGHTNESS:
                return colorFilter(ColorMatrixUtil.createColorFilter(60, 0, 0, 0));
            case SEPIA:
                // Each row gives one output channel as a weighted sum of input R, G and B; white
                // comes out near 345, 307 and 239, which the colour matrix clamps to 255, 255 and
                // 239.
                return colorFilter(new ColorMatrixColorFilter(new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0}));
            case VIGNETTE:
                return VIGNETTE;
            case TONE_CURVE:
                // An S-curve: 0, 0.5 and 1 stay fixed, 0.25 maps to about 0.12 and 0.75 to about
                // 0.88; its slope, 1 - 0.8 cos(2πx), stays positive, so tones keep their order.
                return curve(new Curve() {
                    @Override
                    public double map(double x) {
                        return x - 0.8 * Math.sin(2 * Math.PI * x) / (2 * Math.PI);
                    }
                });
            case LOOKUP_AMATORKA:
                return look(0.85f, 1.05f, 1.05f, 1.0f, 0.92f, 10, 8, 0, false);
            case SOBEL_EDGE_DETECTION:
                return new Filter() {
                    @Override
                    public Bitmap apply(Bitmap src) {
                        return sobel(src);
                    }
                };
            case SHARPEN:
                // The weights sum to 1, so flat areas keep their value and only differences from
                // the four neighbours are amplified.
                return kernel(new float[]{0, -1, 0, -1, 5, -1, 0, -1, 0}, 0, false);
            case GRAYSCALE:
                return colorFilter(ColorMatrixUtil.createColorFilter(0, 0, -50, 0));
            case FILTER_GROUP:
                return group(createFilter(context, FilterType.CONTRAST), createFilter(context, FilterType.GRAYSCALE),
                        createFilter(context, FilterType.VIGNETTE));
            case POSTERIZE:
                return curve(new Curve() {
                    @Override
                    public double map(double x) {
                        // Four levels, 0, 85, 170 and 255: an input of 100 gives 100/255 × 3 ≈
                        // 1.18, which rounds to 1 and so becomes 85.
                        return Math.round(x * 3) / 3.0;
                    }
                });
            case INVERT:
                // Each channel becomes 255 minus itself, so 200 becomes 55; alpha passes through
                // unchanged.
                return colorFilter(new ColorMatrixColorFilter(new float[]{
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0}));
            case HUE:
                // 90 degrees round the colour wheel
                return colorFilter(ColorMatrixUtil.createColorFilter(0, 0, 0, 25));
            // The green and blue rows are the luminance row scaled by 0.75 and 0.5, so white
            // becomes roughly 255, 191 and 128.
            case MONOCHROME:
                // the luminance, tinted a warm brown
                return colorFilter(new ColorMatrixColorFilter(new float[]{
                        0.299f, 0.587f, 0.114f, 0, 0,
                        0.224f, 0.440f, 0.086f, 0, 0,
                        0.150f, 0.294f, 0.057f, 0, 0,
                        0, 0, 0, 1, 0}));
            case EMBOSS:
                // The weights sum to 0, so flat areas land on the offset grey of 128; grey = true
                // convolves the luminance and writes it to all three channels.
                return kernel(new float[]{-1, -1, 0, -1, 0, 1, 0, 1, 1}, 128, true);
            case HIGHLIGHT_SHADOW:
                // lifts the shadows and lowers the highlights; black, mid-grey and white stay
                return curve(new Curve() {
                    @Override
                    public double map(double x) {
                        // The added term x(1-x)(1-2x) is positive below 0.5 and negative above it:
                        // 0.25 maps to about 0.34 and 0.75 to about 0.66.
                        return x + x * (1 - x) * (1 - 2 * x);
                    }
                });
            default:
                throw new IllegalArgumentException("No filter for " + type);
        }
    }

    /** A photo look: saturation, contrast around mid-grey, then a per-channel tint and lift. */
    private static Filter look(float saturation, float contrast, float r, float g, float b,
                               int rAdd, int gAdd, int bAdd, boolean vignette) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        // Using 128(1 - contrast) as the offset keeps 128 fixed: with contrast 1.2 the offset is
        // -25.6, so 200 becomes 214.4, 50 becomes 34.4 and 128 stays 128.
        float offset = 128f * (1f - contrast);
        // postConcat makes this matrix act after the saturation step; each channel's gain scales
        // both the stretched value and the offset, and then the lift is added in 0..255 units.
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast * r, 0, 0, 0, offset * r + rAdd,
                0, contrast * g, 0, 0, offset * g + gAdd,
                0, 0, contrast * b, 0, offset * b + bAdd,
                0, 0, 0, 1, 0}));
        Filter tone = colorFilter(new ColorMatrixColorFilter(matrix));
        return vignette ? group(tone, VIGNETTE) : tone;
    }

    private static Filter colorFilter(final ColorFilter colorFilter) {
        return new Filter() {
            @Override
            public Bitmap apply(Bitmap src) {
                // src is drawn once through the filtered Paint onto a new transparent bitmap of
                // the same size; src itself is only read.
                Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();
                paint.setColorFilter(colorFilter);
                new Canvas(out).drawBitmap(src, 0, 0, paint);
                return out;
            }
        };
    }

    private static Filter group(final Filter... filters) {
        return new Filter() {
            @Override
            public Bitmap apply(Bitmap src) {
                // Each filter gets the previous one's output, so the order of the arguments is the
                // order of the steps.
                Bitmap out = src;
                for (Filter f : filters) {
                    out = f.apply(out);
                }
                return out;
            }
        };
    }

    interface Curve {
        double map(double x);
    }

    /** The same curve on R, G and B, for values 0..1. */
    private static Filter curve(Curve curve) {
        // The curve is sampled once, when the filter is built: entry i holds curve(i/255) × 255,
        // rounded and clamped, so a curve that leaves 0..1 still yields 0..255.
        final int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = clamp((int) Math.round(curve.map(i / 255.0) * 255));
        }
        return new Filter() {
            @Override
            public Bitmap apply(Bitmap src) {
                int[] px = pixels(src);
                for (int i = 0; i < px.length; i++) {
                    int c = px[i];
                    // Alpha is kept and R, G and B each go through the same table; shifts bind
                    // tighter than |, so each table value lands in its own byte.
                    px[i] = (c & 0xFF000000) | table[(c >> 16) & 0xFF] << 16 | table[(c >> 8) & 0xFF] << 8 | table[c & 0xFF];
                }
                return bitmap(px, src);
            }
        };
    }

    private static final Filter VIGNETTE = new Filter() {
        @Override
        public Bitmap apply(Bitmap src) {
            return vignette(src);
        }
    };

    /** Darkens towards the corners: unchanged within 0.3 of the centre, black from 0.75 (in image widths). */
    private static Bitmap vignette(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = pixels(src);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixel centres are measured from the image centre as fractions of the width
                // across and of the height down, so the falloff stretches with the aspect ratio.
                double dx = (x + 0.5) / w - 0.5, dy = (y + 0.5) / h - 0.5;
                // t runs from 0 to 1 between distances 0.3 and 0.75; a corner pixel centre lies
                // about 0.707 out, giving t ≈ 0.90.
                double t = Math.min(1, Math.max(0, (Math.sqrt(dx * dx + dy * dy) - 0.3) / 0.45));
                // Smoothstep 3t² - 2t³ eases both ends, and f is the brightness factor: t = 0.5
                // gives f = 0.5 and t ≈ 0.90 gives f ≈ 0.03.
                double f = 1 - t * t * (3 - 2 * t);
                int c = px[y * w + x];
                px[y * w + x] = (c & 0xFF000000) | (int) (((c >> 16) & 0xFF) * f) << 16
                        | (int) (((c >> 8) & 0xFF) * f) << 8 | (int) ((c & 0xFF) * f);
            }
        }
        return bitmap(px, src);
    }

    /** Edge strength of the luminance as grey: flat areas black, edges bright. */
    private static Bitmap sobel(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] lum = luminance(pixels(src));
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Horizontal gradient: right column minus left column, with the centre row
                // weighted 2; at clamps neighbours, so border pixels reuse the edge row or column.
                int gx = at(lum, w, h, x + 1, y - 1) + 2 * at(lum, w, h, x + 1, y) + at(lum, w, h, x + 1, y + 1)
                        - at(lum, w, h, x - 1, y - 1) - 2 * at(lum, w, h, x - 1, y) - at(lum, w, h, x - 1, y + 1);
                int gy = at(lum, w, h, x - 1, y + 1) + 2 * at(lum, w, h, x, y + 1) + at(lum, w, h, x + 1, y + 1)
                        - at(lum, w, h, x - 1, y - 1) - 2 * at(lum, w, h, x, y - 1) - at(lum, w, h, x + 1, y - 1);
                // The magnitude can reach about 1442, with both gradients at 4 × 255, hence the
                // clamp; a sharp black-to-white step gives gx = 1020 and so 255.
                int v = clamp((int) Math.sqrt(gx * gx + gy * gy));
                out[y * w + x] = 0xFF000000 | v << 16 | v << 8 | v;
            }
        }
        return bitmap(out, src);
    }

    /** A 3x3 convolution per channel (or on the luminance when grey), plus offset. */
    private static Filter kernel(final float[] k, final int offset, final boolean grey) {
        return new Filter() {
            @Override
            public Bitmap apply(Bitmap src) {
                return kernel(src, k, offset, grey);
            }
        };
    }

    private static Bitmap kernel(Bitmap src, float[] k, int offset, boolean grey) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = pixels(src);
        // grey gives a single luminance plane; otherwise there are three separate R, G and B
        // planes.
        int[][] channels = grey ? new int[][]{luminance(px)} : new int[][]{channel(px, 16), channel(px, 8), channel(px, 0)};
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int[] v = new int[3];
                for (int c = 0; c < channels.length; c++) {
                    float sum = offset;
                    for (int j = 0; j < 9; j++) {
                        // j walks the 3x3 kernel row by row: j % 3 - 1 is the x offset and j / 3 -
                        // 1 the y offset, so k[0] weighs the upper-left neighbour.
                        sum += k[j] * at(channels[c], w, h, x + j % 3 - 1, y + j / 3 - 1);
                    }
                    // Rounding, then clamping, keeps each channel in 0..255: SHARPEN on a 200
                    // pixel with four neighbours of 100 gives 1000 - 400 = 600, clamped to 255.
                    v[c] = clamp(Math.round(sum));
                }
                if (grey) {
                    // In grey mode only plane 0 was computed, so its value is copied to green and
                    // blue.
                    v[1] = v[0];
                    v[2] = v[0];
                }
                out[y * w + x] = (px[y * w + x] & 0xFF000000) | v[0] << 16 | v[1] << 8 | v[2];
            }
        }
        return bitmap(out, src);
    }

    private static int at(int[] values, int w, int h, int x, int y) {
        // Clamping both coordinates makes out-of-range neighbours repeat the nearest edge pixel,
        // so x = -1 reads column 0; w and h must be at least 1.
        return values[Math.min(h - 1, Math.max(0, y)) * w + Math.min(w - 1, Math.max(0, x))];
    }

    private static int[] channel(int[] px, int shift) {
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            out[i] = (px[i] >> shift) & 0xFF;
        }
        return out;
    }

    private static int[] luminance(int[] px) {
        int[] out = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            // Integer weights out of 1000, truncated; white gives 255000 / 1000 = 255, so results
            // stay within 0..255.
            out[i] = (299 * ((c >> 16) & 0xFF) + 587 * ((c >> 8) & 0xFF) + 114 * (c & 0xFF)) / 1000;
        }
        return out;
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }

    private static int[] pixels(Bitmap src) {
        int[] px = new int[src.getWidth() * src.getHeight()];
        // Rows are packed with a stride equal to the width, the layout that every y * w + x index
        // in this class relies on.
        src.getPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return px;
    }

    private static Bitmap bitmap(int[] px, Bitmap like) {
        // Always ARGB_8888 at like's size; px must hold width × height values in the layout pixels
        // produces.
        Bitmap out = Bitmap.createBitmap(like.getWidth(), like.getHeight(), Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, like.getWidth(), 0, 0, like.getWidth(), like.getHeight());
        return out;
    }
}
