package app.bitmap.encode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import bitmap.BitmapDrawableResource;

import u0.z_2;

import engine.Resource;

import load.Options;

/**
 * Wraps a bitmap resource in a BitmapDrawable resource using the Resources given at construction;
 * options are ignored.
 */
public class BitmapDrawableTranscoder implements ResourceEncoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        z_2.o(resources, "Argument must not be null");
        this.resources = resources;
    }

    @Override
    public Resource<BitmapDrawable> encode(Resource<Bitmap> toTranscode, Options options) {
        return BitmapDrawableResource.obtain(resources, toTranscode);
    }
}
