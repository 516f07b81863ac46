package app.bitmap.encode;

import buffer.ByteBufferUtil;

import bytes.ByteArrayResource;
import engine.Resource;

import gif.GifDrawable;

import load.Options;

import java.nio.ByteBuffer;

public class GifBytesTranscoder implements ResourceEncoder<GifDrawable, byte[]> {

    @Override
    public Resource<byte[]> encode(Resource<GifDrawable> toEncode, Options options) {
        final GifDrawable gifData = toEncode.get();
        // Reading through a separate read-only view leaves the decoder's buffer position and
        // contents untouched.
        ByteBuffer byteBuffer = gifData.state.frameLoader.decoder.getData().asReadOnlyBuffer();
        byte[] bytes = ByteBufferUtil.toBytes(byteBuffer);
        return new ByteArrayResource(bytes);
    }
}
