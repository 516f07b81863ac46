/*
 * Wraps a decoded Glide bitmap resource as a BitmapDrawable resource bound to the given Android
 * Resources, using Glide's lazy drawable resource so the drawable is built from the bitmap only
 * when requested.
 */
package app.bitmap.encode;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    /**
     * Used for every transcode call; the constructor rejects null through Glide's Preconditions
     * before storing it.
     */
    public final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        Preconditions.checkNotNull(resources, "Argument must not be null");
        this.resources = resources;
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        // The options argument is not read.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
