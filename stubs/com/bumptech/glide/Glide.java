// Stand-in for com.bumptech.glide.Glide: hands out RequestManagers that load images into ImageViews.
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
