// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy (this stand-in keeps no disk cache).
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {

    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
