/*
 * Turns a GIF drawable resource into a byte-array resource holding the bytes of the buffer the
 * drawable exposes; the options argument is not read.
 */
package app.bitmap.encode;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;

import bytes.ByteArrayResource;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import java.nio.ByteBuffer;

public class GifBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toEncode, Options options) {
        final GifDrawable gifData = toEncode.get();
        ByteBuffer byteBuffer = gifData.getBuffer();
        // ByteBufferUtil turns the buffer's contents into a plain array, which becomes the payload
        // of the returned resource.
        byte[] bytes = ByteBufferUtil.toBytes(byteBuffer);
        return new ByteArrayResource(bytes);
    }
}
