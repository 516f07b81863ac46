// Stand-in for com.google.android.gms.ads.VideoOptions (minified y3.s_2).
package y3;

public class s_2 {

    s_2() {
    }

    /** VideoOptions.Builder */
    public static class a {
        /** build */
        public s_2 a() {
            return new s_2();
        }
    }
}
