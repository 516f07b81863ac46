package image;

/**
 * Static hand-over between screens: the bitmap the slideshow gives the editor, the image the
 * editor saved for the share screen, and the editor's bitmap helpers.
 */
public class ImageCache {
}
