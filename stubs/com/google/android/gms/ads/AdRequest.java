// Stand-in for com.google.android.gms.ads.AdRequest (+Builder): what a load asks for.
package com.google.android.gms.ads;

public class AdRequest {

    /** The SDK's "no fill" error code: no ad is served (this stand-in never reaches a network). */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        /** Test devices only matter to a served ad; none is served here. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
