// Stand-in for com.bumptech.glide.RequestManager: starts a load of a file path or a resource id.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {

    final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder load(String path) {
        return new RequestBuilder(context, path, 0);
    }

    public RequestBuilder load(Integer resourceId) {
        return new RequestBuilder(context, null, resourceId == null ? 0 : resourceId);
    }
}
