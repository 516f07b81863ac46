// Stand-in for com.google.android.gms.ads.VideoController. Nothing makes one here: with no network no ad
// arrives.
package com.google.android.gms.ads;

public abstract class VideoController {

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public abstract boolean hasVideoContent();
}
