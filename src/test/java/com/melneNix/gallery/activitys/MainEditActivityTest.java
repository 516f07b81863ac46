/*
 * Exercises the photo editor the way it opens after cropping: ImageCache.placeholder is set to a
 * solid 40 by 30 bitmap before the activity is built. The small helpers hide the event plumbing:
 * click and pick run the main looper after each action so posted work finishes, and touch issues
 * events with a shared clock that moves 50 ms per event, which makes tap timing predictable. Tests
 * cover the frame, the adjust sliders, filters, blend and effect lists, blur, image and text
 * stickers, text styling, touch moves and zoom, and saving.
 */
package com.melneNix.gallery.activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melneNix.gallery.R;
import com.melneNix.gallery.selection.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import colormatrix.ColorMatrixUtil;
import image.ImageCache;
import sticker.TextSticker;
import stickerimage.StickerImageView;
import textstyle.ResourceCatalog;

/** The editor's jobs, run as the crop result opens it: ImageCache holds the photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainEditActivityTest {
    /**
     * Opaque colour filled into the placeholder photo.
     */
    private static final int PHOTO = 0xFF336699;
    private MainEditActivity activity;
    /**
     * Event clock for touch; each event first adds 50 ms, so the first event is at 1050.
     */
    private long time = 1000;

    @Before
    public void open() {
        Phone.storage();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        // Set before the activity is built, because the editor reads it during creation.
        ImageCache.placeholder = photo;
        activity = Robolectric.buildActivity(MainEditActivity.class).setup().get();
        // Lets the layout and posted setup work run, so frame sizes are real before tests read
        // them.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void pick(int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        // A RecyclerView only keeps holders for rows that are laid out, so the row is scrolled
        // into view and laid out before its holder is looked up.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private Bitmap shown(int imageId) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(imageId)).getDrawable()).getBitmap();
    }

    private void touch(View view, int action, float x, float y) {
        // Down time 0 with a rising event time, so a down followed by an up 50 ms later reads as a
        // quick tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, time += 50, action, x, y, 0));
    }

    private void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    private static boolean inEdit(StickerImageView sticker) {
        // inEdit is read by reflection from the sticker object.
        return org.robolectric.util.ReflectionHelpers.getField(sticker, "inEdit");
    }

    private TextSticker addText() {
        click(R.id.text);
        // The newly added text becomes the sticker view's current sticker.
        return (TextSticker) activity.stickerView.getCurrentSticker();
    }

    /** Gives the working copy a gradient, so that every filter and effect changes some pixels. */
    private Bitmap pattern() {
        // Edits the activity's own working bitmap in place, so later effects start from this
        // gradient.
        Bitmap photo = activity.originalBitmap;
        for (int y = 0; y < photo.getHeight(); y++) {
            for (int x = 0; x < photo.getWidth(); x++) {
                // Red is x * 6 and green is y * 8; for the 40 by 30 photo the largest values are
                // 39 * 6 = 234 and 29 * 8 = 232, so neither overflows its byte.
                photo.setPixel(x, y, 0xFF000000 | (x * 6) << 16 | (y * 8) << 8 | 0x60);
            }
        }
        // An immutable snapshot kept for comparison, because the working bitmap can change
        // afterwards.
        return photo.copy(Bitmap.Config.ARGB_8888, false);
    }

    private static float[] matrixOf(ColorMatrixColorFilter filter) {
        ColorMatrix matrix = new ColorMatrix();
        filter.getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void opensWithPhotoInSquareFrameAndBackCloses() {
        assertSame(ImageCache.placeholder, shown(R.id.image1));
        View frame = activity.findViewById(R.id.main_fram);
        // The frame is as wide as the screen and as tall as it is wide, so it is square.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, frame.getWidth());
        assertEquals(frame.getWidth(), frame.getHeight());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear).getVisibility());
        click(R.id.back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adjustSlidersRecolourThePhotoAndKeepTheirPositions() {
        click(R.id.adjust);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_adjust).getVisibility());
        int accent = activity.getResources().getColor(R.color.colorAccent);
        int primary = activity.getResources().getColor(R.color.colorPrimary);
        assertEquals(accent, ((TextView) activity.findViewById(R.id.brithness)).getCurrentTextColor());
        SeekBar brightness = activity.findViewById(R.id.seekbar_brightness);
        assertEquals(View.VISIBLE, brightness.getVisibility());
        ImageView photo = activity.findViewById(R.id.image1);
        brightness.setProgress(80);
        // The expected matrix is built by ColorMatrixUtil itself, so the test checks which
        // arguments the slider passes, not the matrix maths; 1e-4 allows for float rounding.
        assertArrayEquals(matrixOf((ColorMatrixColorFilter) ColorMatrixUtil.createColorFilter(70, 0, 1, 1)),
                matrixOf((ColorMatrixColorFilter) photo.getColorFilter()), 1e-4f);
        brightness.setProgress(50);
        // The vibrator shadow shows a 100 ms buzz once the slider is back at 50.
        assertEquals(100, shadowOf((Vibrator) activity.getSystemService("vibrator")).getMilliseconds());
        brightness.setProgress(80);
        // setProgress does not fire the stop-tracking callback, so it is called by hand; this is
        // what records 80 as the kept position.
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);

        click(R.id.hue);
        SeekBar hue = activity.findViewById(R.id.seekbar_hue);
        assertEquals(View.GONE, brightness.getVisibility());
        assertEquals(View.VISIBLE, hue.getVisibility());
        assertEquals(accent, ((TextView) activity.findViewById(R.id.hue)).getCurrentTextColor());
        assertEquals(primary, ((TextView) activity.findViewById(R.id.brithness)).getCurrentTextColor());
        // The hue change leaves brightness at 70 and changes only the last argument, so both
        // sliders feed one combined filter.
        hue.setProgress(20);
        assertArrayEquals(matrixOf((ColorMatrixColorFilter) ColorMatrixUtil.createColorFilter(70, 0, 1, -30)),
                matrixOf((ColorMatrixColorFilter) photo.getColorFilter()), 1e-4f);

        // Moved to 10 without a stop-tracking call, so the kept value stays 80.
        brightness.setProgress(10);
        click(R.id.brithness);
        // Switching back to the brightness tab restores the last position that was kept.
        assertEquals(80, brightness.getProgress());
        click(R.id.adjust_gone_background);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear).getVisibility());
    }

    @Test
    public void filterButtonsShowTheirFilterAndMarkTheButton() {
        int[] buttons = {R.id.pcpe_hsv_img_18, R.id.pcpe_hsv_img_19, R.id.pcpe_hsv_img_20, R.id.pcpe_hsv_img_22,
                R.id.pcpe_hsv_img_23, R.id.pcpe_hsv_img_24, R.id.pcpe_hsv_img_25, R.id.pcpe_hsv_img_26, R.id.pcpe_hsv_img_27,
                R.id.pcpe_hsv_img_28, R.id.pcpe_hsv_img_29, R.id.pcpe_hsv_img_30, R.id.pcpe_hsv_img_31, R.id.pcpe_hsv_img_32};
        int[] marks = {R.id.select18, R.id.select19, R.id.select20, R.id.select22, R.id.select23, R.id.select24,
                R.id.select25, R.id.select26, R.id.select27, R.id.select28, R.id.select29, R.id.select30, R.id.select31, R.id.select32};
        Bitmap photo = pattern();
        // Opens the filter panel before its buttons are clicked.
        click(R.id.blend_filter_3);
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            // The gradient makes sure every filter changes at least one pixel compared with the
            // snapshot.
            assertFalse("button " + i, shown(R.id.image1).sameAs(photo));
            for (int j = 0; j < marks.length; j++) {
                // Exactly one mark is visible, the one belonging to the last clicked button.
                assertEquals(i == j ? View.VISIBLE : View.GONE, activity.findViewById(marks[j]).getVisibility());
            }
        }
        click(R.id.no_filter);
        // No filter shows the working bitmap itself, not a copy of it.
        assertSame(activity.originalBitmap, shown(R.id.image1));
        assertEquals(View.GONE, activity.findViewById(R.id.magic).getVisibility());
    }

    @Test
    public void blurSliderShowsABlurredCopyAtItsStrength() {
        // The blur label starts at 20 before the slider is touched.
        assertEquals("20", ((TextView) activity.findViewById(R.id.tvSeekbarBlur)).getText().toString());
        Bitmap original = activity.originalBitmap;
        // A black image with one white column at x = 20 makes the spread of the blur easy to
        // measure.
        original.eraseColor(0xFF000000);
        for (int y = 0; y < original.getHeight(); y++) {
            original.setPixel(20, y, 0xFFFFFFFF);
        }
        SeekBar blur = activity.findViewById(R.id.seekbarBlur);
        blur.setProgress(0);
        // At strength 0 the column stays sharp: white at 20 and black right next to it.
        assertEquals(0xFFFFFFFF, shown(R.id.ivBLur).getPixel(20, 5));
        assertEquals(0xFF000000, shown(R.id.ivBLur).getPixel(21, 5));
        blur.setProgress(2);
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvSeekbarBlur)).getText().toString());
        Bitmap weak = shown(R.id.ivBLur);
        // At strength 2, one pixel away gets 0x33 (51, a fifth of 255) and three pixels away gets
        // nothing, so the spread stays within two pixels.
        assertEquals(0xFF333333, weak.getPixel(21, 5));
        assertEquals(0xFF000000, weak.getPixel(23, 5));
        blur.setProgress(4);
        assertTrue((shown(R.id.ivBLur).getPixel(23, 5) & 0xff) > 0);
        // The working bitmap still has its white column, so blurring draws into a separate copy.
        assertEquals(0xFFFFFFFF, original.getPixel(20, 5));
    }

    @Test
    public void blendItemsAndEffectListApplyTheirEffect() {
        Bitmap photo = pattern();
        click(R.id.effect);
        click(R.id.blend_filter_1);
        // The blend list holds 17 items.
        assertEquals(17, ((RecyclerView) activity.findViewById(R.id.recycler_blend)).getAdapter().getItemCount());
        java.util.List<Bitmap> looks = new java.util.ArrayList<>();
        for (int i = 0; i < 17; i++) {
            // Reset before each pick, so every item is applied to the plain gradient rather than
            // on top of the previous look.
            click(R.id.no_filter);
            pick(R.id.recycler_blend, i);
            Bitmap look = shown(R.id.image1).copy(Bitmap.Config.ARGB_8888, false);
            assertFalse("item " + i, look.sameAs(photo));
            for (Bitmap other : looks) {
                // Each item must give a picture different from all earlier ones.
                assertFalse("item " + i + " looks like another item", look.sameAs(other));
            }
            looks.add(look);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.magic).getVisibility());
        }
        // None of the 17 picks changed the working bitmap itself.
        assertTrue(activity.originalBitmap.sameAs(photo));
        click(R.id.no_filter);
        click(R.id.blend_filter_2);
        // Position 28 is far down the list, which pick reaches by scrolling first.
        pick(R.id.recycler, 28);
        assertFalse(shown(R.id.image1).sameAs(photo));
    }

    @Test
    public void stickerGridAddsAMovableStickerAndTouchingThePhotoLeavesEditMode() {
        click(R.id.sticker);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridview);
        // The grid holds 135 stickers, so 0 and 134 are its first and last positions.
        assertEquals(135, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // Picking a sticker closes the dialog.
        assertFalse(dialog.isShowing());
        StickerImageView first = activity.selectedSticker;
        assertTrue(inEdit(first));
        click(R.id.sticker);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview)).performItemClick(null, 134, 134);
        idle();
        // Adding a second sticker takes the first one out of edit mode.
        assertFalse(inEdit(first));
        StickerImageView second = activity.selectedSticker;
        assertSame(activity.mainFrame, second.getParent());

        float c = activity.mainFrame.getWidth() / 2f;
        // A down at the centre hits the new sticker and is consumed.
        assertTrue(second.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, c, c, 0)));
        second.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, c + 30, c, 0));
        // After the 30-pixel move to the right, a touch 40 left of the old centre misses the
        // sticker and 70 right of it hits, so the hit area moved with the sticker.
        assertFalse(second.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, c - 40, c, 0)));
        assertTrue(second.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, c + 70, c, 0)));

        addText();
        // A touch at the photo's corner ends edit mode and clears the current text sticker.
        touch(activity.findViewById(R.id.image1), MotionEvent.ACTION_DOWN, 1, 1);
        assertFalse(inEdit(second));
        assertNull(activity.stickerView.getCurrentSticker());
        // The count stays 1 because only the text sticker lives in the sticker view; image
        // stickers are children of the main frame.
        assertEquals(1, activity.stickerView.getStickerCount());
    }

    @Test
    public void textItemAddsAStickerThatADoubleTapEdits() {
        TextSticker sticker = addText();
        assertEquals("Double taps to edit !", sticker.text);
        // A new text sticker starts with style 10.
        assertEquals(10, sticker.styleIndex);
        RectF bounds = sticker.getBounds();
        // New text is centred in the sticker view, within one pixel.
        assertEquals(activity.stickerView.getWidth() / 2f, bounds.centerX(), 1f);
        assertEquals(activity.stickerView.getHeight() / 2f, bounds.centerY(), 1f);

        // The first tap is down 1050 and up 1100; the extra 1000 ms puts the second at 2150 and
        // 2200, too far apart for a double tap.
        tap(activity.stickerView, bounds.centerX(), bounds.centerY());
        time += 1000;
        tap(activity.stickerView, bounds.centerX(), bounds.centerY());
        assertNull(ShadowDialog.getLatestDialog());
        // This down comes at 2250, only 50 ms after the last up, so the two taps count as a double
        // tap and open the edit box.
        tap(activity.stickerView, bounds.centerX(), bounds.centerY());
        Dialog box = ShadowDialog.getLatestDialog();
        EditText input = box.findViewById(R.id.edt_sticker_text);
        assertEquals("Double taps to edit !", input.getText().toString());
        input.setText("Hello\nthere");
        box.findViewById(R.id.btn_text_ok).performClick();
        assertFalse(box.isShowing());
        assertEquals("Hello\nthere", sticker.text);
        RectF edited = sticker.getBounds();
        // Two lines make the sticker taller than the one-line default.
        assertTrue(edited.height() > bounds.height());

        tap(activity.stickerView, edited.centerX(), edited.centerY());
        tap(activity.stickerView, edited.centerX(), edited.centerY());
        Dialog second = ShadowDialog.getLatestDialog();
        // Each double tap opens a new dialog rather than showing the old one again.
        assertNotSame(box, second);
        ((EditText) second.findViewById(R.id.edt_sticker_text)).setText("ignored");
        boolean[] cancelled = {false};
        // The listener is set here so the cancel button's path through cancel can be seen.
        second.setOnCancelListener(d -> cancelled[0] = true);
        second.findViewById(R.id.btn_text_cancel).performClick();
        idle();
        assertFalse(second.isShowing());
        assertTrue(cancelled[0]);
        // Cancel leaves the text as it was, ignoring what was typed.
        assertEquals("Hello\nthere", sticker.text);
    }

    @Test
    public void textPanelsStyleTheSelectedSticker() {
        TextSticker sticker = addText();
        click(R.id.layout_text_style);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_option_text_2).getVisibility());
        pick(R.id.rcv_text_style, 3);
        assertEquals(3, sticker.styleIndex);
        assertNotNull(sticker.textPaint.getTypeface());
        click(R.id.img_gone_text_2);
        click(R.id.layout_text_color);
        pick(R.id.rcv_text_color, 2);
        // The expected colour is looked up from the same catalog entry that the list shows at
        // position 2.
        int red = activity.getResources().getColor(ResourceCatalog.getTextColors().get(2).colorRes);
        assertEquals(red, sticker.textPaint.getColor());
        pick(R.id.rcv_text_shadow, 4);
        assertEquals(4, sticker.shadowIndex);
        pick(R.id.rcv_text_neon, 5);
        assertEquals(5, sticker.neonIndex);
        click(R.id.layout_align_right);
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, sticker.alignment);
        click(R.id.layout_align_left);
        assertEquals(Layout.Alignment.ALIGN_NORMAL, sticker.alignment);

        activity.stickerView.j(true);
        pick(R.id.rcv_text_color, 1);
        pick(R.id.rcv_text_style, 5);
        // After j(true), picking colour 1 and style 5 leaves the colour and style chosen earlier,
        // at index 2 and 3.
        assertEquals(red, sticker.textPaint.getColor());
        assertEquals(3, sticker.styleIndex);
    }

    @Test
    public void aFontPreviewPastTheEleventhAppliesItsOwnFont() {
        TextSticker sticker = addText();
        click(R.id.layout_text_style);
        // Outside "VN" the list shows 17 previews (f29_golf's is left out); the last one is gau_cube_r's.
        pick(R.id.rcv_text_style, 16);
        assertSame(Typeface.createFromAsset(activity.getAssets(), "fonts/gau_cube_r.ttf"), sticker.textPaint.getTypeface());
    }

    @Test
    public void stickersMoveAndZoomByTouch() {
        TextSticker sticker = addText();
        RectF start = sticker.getBounds();
        float scale = sticker.getScale();
        View view = activity.stickerView;
        touch(view, MotionEvent.ACTION_DOWN, start.centerX(), start.centerY());
        touch(view, MotionEvent.ACTION_MOVE, start.centerX() - 30, start.centerY() + 40);
        touch(view, MotionEvent.ACTION_UP, start.centerX() - 30, start.centerY() + 40);
        RectF moved = sticker.getBounds();
        // A drag in the sticker's body moves its bounds by exactly the drag distance.
        assertEquals(start.left - 30, moved.left, 0.01f);
        assertEquals(start.top + 40, moved.top, 0.01f);

        float cx = moved.centerX(), cy = moved.centerY();
        touch(view, MotionEvent.ACTION_DOWN, moved.right, moved.bottom);
        // Dragging the bottom-right corner to 1.5 times its distance from the centre scales the
        // sticker by 1.5 about that centre.
        touch(view, MotionEvent.ACTION_MOVE, cx + (moved.right - cx) * 1.5f, cy + (moved.bottom - cy) * 1.5f);
        touch(view, MotionEvent.ACTION_UP, cx + (moved.right - cx) * 1.5f, cy + (moved.bottom - cy) * 1.5f);
        assertEquals(scale * 1.5f, sticker.getScale(), 0.01f);
        // The activity keeps its own copy of the zoom and centre, and they follow the sticker.
        assertEquals(scale * 1.5f, activity.stickerZoom, 0.01f);
        assertEquals(cx, activity.stickerCenter.x, 0.5f);
        assertEquals(cy, activity.stickerCenter.y, 0.5f);
    }

    @Test
    public void saveWritesTheFrameAsJpegAndOpensTheShareScreen() throws Exception {
        addText();
        activity.findViewById(R.id.save).performClick();
        idle();
        // The folder name is used exactly as the editor writes it, including the two spaces.
        File folder = new File(Environment.getExternalStorageDirectory(), "Photo Album  Editor");
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The file name is eight digits, an underscore, six digits, and .jpg.
        assertTrue(saved[0].getName().matches("\\d{8}_\\d{6}\\.jpg"));
        assertEquals(saved[0].getAbsolutePath(), ImageCache.outputPath);
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            assertEquals(2, in.read(head));
        }
        // FF D8 is the JPEG start-of-image marker, so the file really is a JPEG despite being
        // drawn from a bitmap.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
        View frame = activity.findViewById(R.id.main_fram);
        // The saved bitmap is drawn at the frame's width.
        assertEquals(frame.getWidth(), ImageCache.savedBitmap.getWidth());
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(ActShareImage.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.save).performClick();
        // Saving hides the sticker border and icons, so they are not drawn into the picture.
        assertFalse(activity.stickerView.getShowBorder() || activity.stickerView.getShowIcons());
    }
}
