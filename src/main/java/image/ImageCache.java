package image;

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
}
