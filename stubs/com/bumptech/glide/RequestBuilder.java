// Stand-in for com.bumptech.glide.RequestBuilder: shows the placeholder, then a bitmap decoded from the file
// (downscaled to about the view's size) or, for a video, its first frame; a resource id is shown as is.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class RequestBuilder {

    private static final int DEFAULT_SIZE = 512;

    private final String path;
    private final int resourceId;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(String path, int resourceId) {
        this.path = path;
        this.resourceId = resourceId;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public void into(ImageView view) {
        if (options.placeholderId != 0) {
            view.setImageResource(options.placeholderId);
        } else {
            view.setImageDrawable(null);
        }
        if (path == null) {
            if (resourceId != 0) {
                view.setImageResource(resourceId);
            }
            return;
        }
        int size = Math.max(view.getWidth(), view.getHeight());
        Bitmap bitmap = decode(path, size > 0 ? size : DEFAULT_SIZE);
        if (bitmap == null) {
            bitmap = videoFrame(path);
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    private static Bitmap decode(String path, int size) {
        if (!new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (decode.inSampleSize * 2) >= size) {
            decode.inSampleSize *= 2;
        }
        return decodeFile(path, decode);
    }

    /** BitmapFactory.decodeFile through a plain stream (the host JVM's file closing is not reachable otherwise). */
    private static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    private static Bitmap videoFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
