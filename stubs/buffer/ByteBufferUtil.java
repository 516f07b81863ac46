// Stand-in for com.bumptech.glide.util.ByteBufferUtil.
package buffer;

import java.nio.ByteBuffer;

public final class ByteBufferUtil {
    private ByteBufferUtil() {
    }

    /** All bytes of the buffer, from 0 to its limit; the buffer's own position is left as it is. */
    public static byte[] toBytes(ByteBuffer byteBuffer) {
        if (byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0
                && byteBuffer.limit() == byteBuffer.array().length) {
            return byteBuffer.array();
        }
        ByteBuffer toCopy = byteBuffer.asReadOnlyBuffer();
        byte[] result = new byte[toCopy.limit()];
        toCopy.position(0);
        toCopy.get(result);
        return result;
    }
}
