// Stand-in for com.bumptech.glide.Glide: hands out RequestManagers that load images into ImageViews.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class Glide {

    private Glide() {
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
