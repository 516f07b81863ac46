// Stand-in for com.google.android.gms.ads.VideoController (minified y3.r_2). Nothing makes one here: with no
// network no ad arrives.
package y3;

public abstract class r_2 {

    /** VideoController.VideoLifecycleCallbacks */
    public abstract static class a {
        /** onVideoEnd */
        public void a() {
        }
    }

    /** setVideoLifecycleCallbacks */
    public abstract void b(a callbacks);

    /** hasVideoContent */
    public abstract boolean a();
}
