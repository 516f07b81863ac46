// Stand-in for com.google.android.gms.ads.formats.NativeAdOptions (minified a4.c_2).
package a4;

import y3.s_2;

public class c_2 {

    c_2() {
    }

    /** NativeAdOptions.Builder */
    public static class a {
        /** videoOptions (setVideoOptions) */
        public s_2 e;

        /** build */
        public c_2 a() {
            return new c_2();
        }
    }
}
