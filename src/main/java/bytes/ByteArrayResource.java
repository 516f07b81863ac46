/*
 * Wraps a byte array as a Glide Resource. get returns the array the constructor received, getSize
 * reports its length in bytes, and recycle releases nothing.
 */
package bytes;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;
    public ByteArrayResource(byte[] data) {
        // A null array is rejected here, so getSize can read data.length without a null check.
        Preconditions.checkNotNull(data, "Argument must not be null");
        this.data = data;
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public void recycle() {

    }
}
