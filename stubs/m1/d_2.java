// Stand-in for com.alexvasilkov.gestures.Settings (minified m1.d_2): the gesture switches and zoom limits.
package m1;

public class d_2 {
    /** Maximum zoom. */
    public float i = 2f;
    /** Zoom a double tap goes to. */
    public float j = 2f;
    /** Pan enabled. */
    public boolean r = true;
    /** Pinch zoom enabled. */
    public boolean t = true;
    /** Rotation enabled. */
    public boolean u = false;
    /** Rotation restricted to right angles. */
    public boolean v = false;
    /** Double tap zoom enabled. */
    public boolean w = true;
}
