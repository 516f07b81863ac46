// Stand-in for com.google.android.gms.ads.formats.NativeAdOptions.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {

    NativeAdOptions() {
    }

    public static class Builder {
        /** What setVideoOptions sets. */
        public VideoOptions videoOptions;

        /**
         * videoOptions is not passed on.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
