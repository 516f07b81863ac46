/*
 * Holds static references that stay set until they are overwritten, so any screen can read what
 * another left there. blurBitmap runs a two-pass box blur: boxBlur first averages along each row
 * into a scratch array, then along each column back into the pixel array, which matches averaging
 * the full square.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Static hand-over between screens: the bitmap the slideshow gives the editor, the image the
 * editor saved for the share screen, and the editor's bitmap helpers.
 */
public class ImageCache {

    /** The cropped bitmap SlideShowActivity hands to MainEditActivity. */
    public static Bitmap placeholder;

    /** The image MainEditActivity saved, shown by ActShareImage. */
    public static Bitmap savedBitmap;

    /** The file MainEditActivity saved it to, shared by ActShareImage. */
    public static String outputPath;

    /** The privacy-policy page WebActivity shows: a plain page shipped in the app's assets. */
    public static String privacyPolicyUrl = "file:///android_asset/privacy_policy.html";

    /** Longest side of the editor's working copies. */
    private static final int MAX_SIZE = 1080;

    /** Returns an ARGB_8888 copy, shrunk to fit MAX_SIZE x MAX_SIZE when larger (never enlarged). */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        Bitmap source = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // For a 4000 × 3000 photo the scale is 1080 / 4000 = 0.27, giving 1080 × 810; a 500 × 400
        // image gets scale 1 and only the copy is returned.
        float scale = Math.min(1f, (float) MAX_SIZE / Math.max(source.getWidth(), source.getHeight()));
        if (scale >= 1f) {
            return source;
        }
        // Math.max(1, …) keeps very thin images valid: 5000 × 2 would otherwise round its height
        // down to 0.
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)), Math.max(1, Math.round(source.getHeight() * scale)), true);
    }

    /**
     * Returns a blurred copy: every pixel becomes the mean of the square of (2 x radius + 1) pixels
     * around it (edges repeated). Radius 0 gives an unblurred copy; the input is left as it was.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius > 0) {
            int[] rows = new int[w * h];
            // The first pass treats each of the h rows as a line of w pixels with step 1; the
            // second treats each of the w columns as a line of h pixels with step w.
            boxBlur(pixels, rows, h, w, w, 1, radius);
            boxBlur(rows, pixels, w, h, 1, w, radius);
        }
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return blurred;
    }

    /** Means over a sliding window along each line; pixel i of line l is at l * lineStep + i * step. */
    private static void boxBlur(int[] in, int[] out, int lines, int length, int lineStep, int step, int radius) {
        int n = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // The window is primed for i = 0; negative k is clamped to index 0, so the first pixel
            // counts radius + 1 times.
            for (int k = -radius; k <= radius; k++) {
                int p = in[base + Math.min(Math.max(k, 0), length - 1) * step];
                // The unsigned shift keeps alpha values from 128 to 255 from turning negative.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
                // The window slides one step by adding pixel i + radius + 1 and dropping pixel i -
                // radius, both clamped to the line, so each output costs constant work whatever
                // the radius.
                int add = in[base + Math.min(i + radius + 1, length - 1) * step];
                int drop = in[base + Math.max(i - radius, 0) * step];
                a += (add >>> 24) - (drop >>> 24);
                r += ((add >> 16) & 0xff) - ((drop >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((drop >> 8) & 0xff);
                b += (add & 0xff) - (drop & 0xff);
            }
        }
    }
}
