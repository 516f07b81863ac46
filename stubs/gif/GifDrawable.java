// Stand-in for com.bumptech.glide.load.resource.gif.GifDrawable (with its GifState, GifFrameLoader and GifDecoder).
package gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.nio.ByteBuffer;

/** An animated GIF drawable; it shows the GIF's first frame, decoded by the platform. */
public class GifDrawable extends Drawable {
    public final GifState state;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GifDrawable(ByteBuffer data) {
        state = new GifState(new GifFrameLoader(new GifDecoder(data)));
    }

    /** The first frame of the GIF (null when the data holds no decodable image). */
    public Bitmap getFrameBitmap() {
        return state.frameLoader.getFirstFrame();
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap frame = getFrameBitmap();
        if (frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        Bitmap frame = getFrameBitmap();
        return frame == null ? -1 : frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        Bitmap frame = getFrameBitmap();
        return frame == null ? -1 : frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    public static final class GifState {
        public final GifFrameLoader frameLoader;

        GifState(GifFrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public static final class GifFrameLoader {
        public final GifDecoder decoder;
        private Bitmap firstFrame;

        GifFrameLoader(GifDecoder decoder) {
            this.decoder = decoder;
        }

        Bitmap getFirstFrame() {
            if (firstFrame == null) {
                firstFrame = decoder.decodeFirstFrame();
            }
            return firstFrame;
        }
    }

    public static final class GifDecoder {
        private final ByteBuffer data;

        GifDecoder(ByteBuffer data) {
            this.data = data;
        }

        /** The GIF's encoded bytes. */
        public ByteBuffer getData() {
            return data;
        }

        Bitmap decodeFirstFrame() {
            ByteBuffer copy = data.duplicate();
            copy.position(0);
            byte[] bytes = new byte[copy.limit()];
            copy.get(bytes);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }
}
