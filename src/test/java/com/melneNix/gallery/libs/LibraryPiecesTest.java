/*
 * Tests small library adapters one at a time under Robolectric: keyframes and value callbacks, a
 * drawable loader, Glide resource wrappers, encoders and transcoders, a file decoder, a crash
 * reporter, circular-reveal listeners and a custom text view. Two helpers build shared fixtures.
 * gif turns a byte buffer into a GifDrawable through Glide's standard decoder. bitmapResource
 * wraps a bitmap so that recycle really recycles it, which lets a test see whether the code under
 * test released the bitmap.
 */
package com.melneNix.gallery.libs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;


import animation.Keyframe;
import animation.ValueCallback;
import app.bitmap.encode.BitmapDrawableTranscoder;
import app.bitmap.encode.GifBytesTranscoder;
import app.bitmap.encode.JpegBitmapEncoder;
import app.crash.CrashReporter;
import app.renvanex.InvalidateListener;
import app.renvanex.RevealOverlayListener;
import app.renvanex.RevealRadiusResetListener;
import com.melneNix.gallery.R;
import com.melneNix.gallery.customclasses.CustomTextview;
import com.airbnb.lottie.LottieComposition;
import drawable.DrawableLoader;
import drawable.SizedDrawableResource;
import file.FileDecoder;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealWidget;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * Application context shared by every test for resources, the cache folder and views.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A 1x1 GIF. */
    private static final byte[] GIF = {
        'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, (byte) 0xff, (byte) 0xff,
        (byte) 0xff, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'};

    /** A GIF drawable whose decoder reads these bytes. */
    private GifDrawable gif(ByteBuffer data) {
        // The header is parsed from the same buffer the decoder then reads frames from.
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()),
                new GifHeaderParser().setData(data).parseHeader(), data);
        // advance moves to the first frame, so getNextFrame returns the bitmap that becomes the
        // drawable's first frame.
        decoder.advance();
        return new GifDrawable(context, decoder, UnitTransformation.get(), 1, 1, decoder.getNextFrame());
    }

    /** A bitmap resource that recycles its bitmap. */
    private static Resource<Bitmap> bitmapResource(Bitmap bitmap) {
        return new Resource<Bitmap>() {
            public Class<Bitmap> getResourceClass() { return Bitmap.class; }
            public Bitmap get() { return bitmap; }
            // Size is the bitmap's byte count, so transcoders that copy the size can be checked
            // against it.
            public int getSize() { return bitmap.getByteCount(); }
            public void recycle() { bitmap.recycle(); }
        };
    }

    @Test
    public void keyframeProgressAgainstComposition() {
        LottieComposition composition = new LottieComposition();
        composition.init(null, 10f, 70f, 30f, null, null, null, null, null, null, null);
        Keyframe<Integer> keyframe = new Keyframe<>(composition, 1, 2, new LinearInterpolator(), 40f, 55f);
        assertEquals(0.5f, keyframe.getStartProgress(), 1e-6f);
        assertEquals(0.75f, keyframe.getEndProgress(), 1e-6f);
        assertTrue(keyframe.containsProgress(0.5f));
        assertFalse(keyframe.containsProgress(0.75f));
        assertFalse(keyframe.isHold());
        // A null end frame runs the keyframe to progress 1, and with no interpolator it counts as
        // a hold.
        Keyframe<Integer> toEnd = new Keyframe<>(composition, 1, 2, null, 40f, null);
        assertEquals(1f, toEnd.getEndProgress(), 0f);
        assertTrue(toEnd.isHold());
        // A keyframe built from a single value covers progress 0 but not 1.
        Keyframe<Integer> fixed = new Keyframe<>(7);
        assertTrue(fixed.containsProgress(0f) && !fixed.containsProgress(1f));
    }

    @Test
    public void valueCallbackRecordsStartEndAndReturnsItsValue() {
        // The result is always the fixed value; the call only records the start and end values it
        // was given into values.
        ValueCallback<String> callback = new ValueCallback<>("fixed");
        assertEquals("fixed", callback.getValue(0f, 10f, "a", "b", 0.3f, 0.4f, 0.5f));
        assertEquals("a", callback.values.startValue);
        assertEquals("b", callback.values.endValue);
    }

    @Test
    public void drawableLoaderLoadsWithAndWithoutTheme() {
        // Without a theme a color resource comes back as a ColorDrawable of that color; with one,
        // the themed path gives the same kind of drawable.
        Drawable plain = DrawableLoader.loadDrawable(context, context, android.R.color.holo_red_dark, null);
        assertEquals(context.getColor(android.R.color.holo_red_dark), ((ColorDrawable) plain).getColor());
        Resources.Theme theme = context.getResources().newTheme();
        theme.applyStyle(android.R.style.Theme_Material_Light, true);
        Drawable themed = DrawableLoader.loadDrawable(context, context, android.R.color.black, theme);
        assertEquals(Color.BLACK, ((ColorDrawable) themed).getColor());
        try {
            // An id that is not in the resources must end in NotFoundException, not in a null
            // drawable.
            DrawableLoader.loadDrawable(context, context, 0x7f0fffff, theme);
            fail("an unknown id must end in NotFoundException");
        } catch (Resources.NotFoundException expected) {
        }
    }

    @Test
    public void drawableResourceCopiesSizesAndPrepares() {
        // A 10x5 ARGB_8888 bitmap takes 10 * 5 * 4 = 200 bytes; get hands out a new drawable that
        // shares the same bitmap.
        Bitmap bitmap = Bitmap.createBitmap(10, 5, Bitmap.Config.ARGB_8888);
        SizedDrawableResource bitmapRes = new SizedDrawableResource(new BitmapDrawable(context.getResources(), bitmap));
        Drawable copy = bitmapRes.get();
        assertNotSame(bitmapRes.drawable, copy);
        assertSame(bitmap, ((BitmapDrawable) copy).getBitmap());
        assertEquals(200, bitmapRes.getSize());
        assertEquals(BitmapDrawable.class, bitmapRes.getResourceClass());
        bitmapRes.initialize();
        SizedDrawableResource gifRes = new SizedDrawableResource(gif(ByteBuffer.wrap(GIF)));
        assertTrue(gifRes.get() instanceof GifDrawable);
        gifRes.initialize();
        assertEquals(4, gifRes.getSize());
        GradientDrawable empty = new GradientDrawable();
        empty.setSize(0, 5);
        // A zero width still yields size 1, so the size is never 0.
        assertEquals(1, new SizedDrawableResource(empty).getSize());
        try {
            // A null drawable is refused in the constructor with Glide's standard null-argument
            // message.
            new SizedDrawableResource(null);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("Argument must not be null", expected.getMessage());
        }
    }

    @Test
    public void jpegEncoderGivesJpegBytesAndRecyclesTheBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Resource<byte[]> bytes = new JpegBitmapEncoder().transcode(bitmapResource(bitmap), new Options());
        byte[] jpeg = bytes.get();
        // The output starts with 0xff 0xd8, the JPEG start-of-image marker, and decodes back to
        // the original width; the source bitmap is recycled after encoding.
        assertEquals((byte) 0xff, jpeg[0]);
        assertEquals((byte) 0xd8, jpeg[1]);
        assertEquals(jpeg.length, bytes.getSize());
        assertEquals(byte[].class, bytes.getResourceClass());
        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(8, decoded.getWidth());
        assertTrue(bitmap.isRecycled());
    }

    @Test
    public void bitmapDrawableTranscoderWrapsTheBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Resource<BitmapDrawable> res = new BitmapDrawableTranscoder(context.getResources())
                .transcode(bitmapResource(bitmap), new Options());
        // The drawable wraps the very same bitmap, and recycling the resource recycles that
        // bitmap.
        assertSame(bitmap, res.get().getBitmap());
        assertEquals(bitmap.getByteCount(), res.getSize());
        res.recycle();
        assertTrue(bitmap.isRecycled());
    }

    @Test
    public void gifBytesTranscoderCopiesTheDecoderBuffer() {
        // A direct buffer moved to position 3 checks that the transcoder copies the decoder's
        // whole buffer from the start, while the caller's position stays 3.
        ByteBuffer data = ByteBuffer.allocateDirect(GIF.length).put(GIF);
        data.position(3);
        GifDrawable gif = gif(data);
        Resource<byte[]> bytes = new GifBytesTranscoder().transcode(new SizedDrawableResourceOf(gif), new Options());
        assertArrayEquals(GIF, bytes.get());
        assertEquals(3, data.position());
    }

    /**
     * Bare Resource that hands out a GifDrawable with a fixed size of 1 and a recycle that does
     * nothing, enough input for the transcoder.
     */
    private static final class SizedDrawableResourceOf implements Resource<GifDrawable> {
        private final GifDrawable gif;
        SizedDrawableResourceOf(GifDrawable gif) { this.gif = gif; }
        public Class<GifDrawable> getResourceClass() { return GifDrawable.class; }
        public GifDrawable get() { return gif; }
        public int getSize() { return 1; }
        public void recycle() { }
    }

    @Test
    public void fileDecoderHandsTheFileBack() throws Exception {
        // The file is never created; handles and decode only pass the File object through, with
        // size 1.
        File file = new File(context.getCacheDir(), "photo.jpg");
        FileDecoder decoder = new FileDecoder();
        assertTrue(decoder.handles(file, new Options()));
        Resource resource = decoder.decode(file, 100, 100, new Options());
        assertSame(file, resource.get());
        assertEquals(1, resource.getSize());
        assertEquals(File.class, resource.getResourceClass());
    }

    @Test
    public void crashReporterChecksArgumentsAndReturnsFalse() {
        ShadowLog.clear();
        // With a context reportCrash returns false and logs nothing under CrashUtils; with a null
        // context it logs the DropBox error and still returns false.
        assertFalse(CrashReporter.reportCrash(context, new RuntimeException("x")));
        assertTrue(ShadowLog.getLogsForTag("CrashUtils").isEmpty());
        assertFalse(CrashReporter.reportCrash(null, new RuntimeException("x")));
        assertEquals("Error adding exception to DropBox!", ShadowLog.getLogsForTag("CrashUtils").get(0).msg);
    }

    @Test
    public void revealListenersRedrawSetOverlayAndResetRadius() {
        // One-element arrays let the anonymous subclasses count and record calls from inside their
        // overrides.
        int[] invalidations = {0};
        View view = new View(context) {
            @Override
            public void invalidate() {
                invalidations[0]++;
            }
        };
        List<Drawable> overlays = new ArrayList<>();
        List<CircularRevealWidget.RevealInfo> setInfos = new ArrayList<>();
        CircularRevealFrameLayout[] fab = {new CircularRevealFrameLayout(context) {
            public void setCircularRevealOverlayDrawable(Drawable drawable) { overlays.add(drawable); }
            public void setRevealInfo(CircularRevealWidget.RevealInfo revealInfo) { setInfos.add(revealInfo); super.setRevealInfo(revealInfo); }
        }};
        // The radius of 40 is set first and the record cleared, so setInfos then holds only what
        // the listeners set.
        fab[0].setRevealInfo(new CircularRevealWidget.RevealInfo(0f, 0f, 40f));
        setInfos.clear();
        Drawable overlay = new ColorDrawable(Color.RED);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(100);
        animator.addUpdateListener(new InvalidateListener(null, view));
        animator.addListener(new RevealOverlayListener(null, fab[0], overlay));
        animator.addListener(new RevealRadiusResetListener(null, fab[0]));
        // On start the overlay listener sets the overlay. After 200 ms of looper time the 100 ms
        // animation has ended: the overlay is cleared with null, the radius is reset to
        // Float.MAX_VALUE, and the update listener has invalidated the view at least twice.
        animator.start();
        assertEquals(1, overlays.size());
        assertSame(overlay, overlays.get(0));
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertTrue(invalidations[0] >= 2);
        assertEquals(2, overlays.size());
        assertEquals(null, overlays.get(1));
        assertEquals(Float.MAX_VALUE, setInfos.get(0).radius, 0f);
    }

    @Test
    public void customTextviewTakesTheNamedFontFromAssets() {
        // The view without the attribute keeps the default typeface; a font name found in assets
        // changes it, while a name with no matching file leaves the default.
        CustomTextview plain = new CustomTextview(context, Robolectric.buildAttributeSet().build());
        CustomTextview titled = new CustomTextview(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.customFont, "Montserrat-SemiBold.otf").build());
        CustomTextview missing = new CustomTextview(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.customFont, "nothing.ttf").build());
        Typeface font = titled.getTypeface();
        assertNotEquals(plain.getTypeface(), font);
        assertEquals(plain.getTypeface(), missing.getTypeface());
    }
}
