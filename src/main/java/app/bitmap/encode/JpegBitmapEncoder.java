package app.bitmap.encode;

import android.graphics.Bitmap;

import bytes.ByteArrayResource;
import engine.Resource;

import java.io.ByteArrayOutputStream;

import load.Options;

public class JpegBitmapEncoder implements ResourceEncoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    public Resource<byte[]> encode(Resource<Bitmap> toEncode, Options options) {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        final Bitmap bitmap = toEncode.get();
        bitmap.compress(format, quality, stream);
        // Recycling happens only after compress has written every pixel into the stream, so the
        // bitmap is no longer read.
        toEncode.recycle();
        return new ByteArrayResource(stream.toByteArray());
    }
}
