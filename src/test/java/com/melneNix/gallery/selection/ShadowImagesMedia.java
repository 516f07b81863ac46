// Stands in for android.provider.MediaStore.Images.Media.getBitmap as a phone runs it (Robolectric's answers a blank 100x100 bitmap whatever the Uri holds).
package com.melneNix.gallery.selection;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/** The phone's getBitmap: opens the Uri's stream through the ContentResolver, decodes it and closes it. */
@Implements(MediaStore.Images.Media.class)
public class ShadowImagesMedia {

    /**
     * Takes effect only in tests that register this class among their Robolectric shadows.
     */
    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        // The result comes from the bytes the ContentResolver serves for this Uri, so tests see
        // what the app's provider really returns rather than a fixed blank image.
        InputStream input = cr.openInputStream(url);
        Bitmap bitmap = BitmapFactory.decodeStream(input);
        input.close();
        return bitmap;
    }
}
