// Stand-in for com.bumptech.glide.RequestManager: starts a load of a file path or a resource id.
package com.bumptech.glide;

public class RequestManager {

    RequestManager() {
    }

    public RequestBuilder load(String path) {
        return new RequestBuilder(path, 0);
    }

    public RequestBuilder load(Integer resourceId) {
        return new RequestBuilder(null, resourceId == null ? 0 : resourceId);
    }
}
