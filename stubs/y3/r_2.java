// Stand-in for com.google.android.gms.ads.VideoController (minified y3.r_2).
package y3;

public class r_2 {

    private final boolean videoContent;

    public r_2(boolean videoContent) {
        this.videoContent = videoContent;
    }

    /** VideoController.VideoLifecycleCallbacks */
    public abstract static class a {
        /** onVideoEnd */
        public void a() {
        }
    }

    /** setVideoLifecycleCallbacks: no video plays here, so they are never called. */
    public void b(a callbacks) {
    }

    /** hasVideoContent */
    public boolean a() {
        return videoContent;
    }
}
