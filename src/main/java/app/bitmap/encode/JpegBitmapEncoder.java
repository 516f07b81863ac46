/*
 * Compresses a bitmap resource to JPEG at quality 100 into an in-memory stream and returns the
 * bytes as a byte-array resource, recycling the source resource once encoding is done.
 */
package app.bitmap.encode;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import android.graphics.Bitmap;

import bytes.ByteArrayResource;
import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;

public class JpegBitmapEncoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> toEncode, Options options) {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        final Bitmap bitmap = toEncode.get();
        bitmap.compress(format, quality, stream);
        // The source resource is recycled only after compress has filled the stream, so its pixels
        // stay valid while they are encoded.
        toEncode.recycle();
        return new ByteArrayResource(stream.toByteArray());
    }
}
