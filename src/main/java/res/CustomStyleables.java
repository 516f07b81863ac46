/*
 * Re-exports the generated CustomTextView attribute array under a short name; the private
 * constructor keeps the class from being instantiated.
 */
package res;

import com.melneNix.gallery.R;

/** The app's styleable attribute sets, as aapt's R declares them. */
public final class CustomStyleables {
    /** Index 0: customFont, the font file name under assets/fonts/. */
    public static final int[] CustomTextView = R.styleable.CustomTextView;

    private CustomStyleables() {
    }
}
