/*
 * Drives the slideshow screen end to end under Robolectric with native graphics. Each test writes
 * small PNG files into the emulated DCIM folder and opens the screen through a tap in the photo
 * grid. It then acts on the screen through menu clicks, view clicks, synthetic swipes and stepped
 * looper time. State is shared through statics (PhotoAdapter.photos, SlideShowActivity.imageList
 * and currentIndex) and through the preferences file, so every test builds its list afresh with
 * open. The helpers page, swipeLeft, menu and idle all need open to have set the activity field
 * first.
 */
package com.melneNix.gallery.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.melneNix.gallery.R;
import com.melneNix.gallery.selection.Phone;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.gallery.album.PhotoAdapter;
import app.media.MediaItem;

/**
 * Native graphics makes Bitmap.compress and BitmapFactory produce real pixel data, which the crop
 * test compares pixel by pixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideShowActivityTest {

    /**
     * Folder every test writes its media into; the rename and delete tests check file existence
     * here to see what the screen did on disk.
     */
    private File dir;
    /**
     * Screen from the latest open call; a second open in the same test points every helper at the
     * new screen.
     */
    private SlideShowActivity activity;

    @Before
    public void setUp() throws Exception {
        Phone.storage();
        // mkdirs returns false when the folder already exists, which changes nothing here.
        dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
    }

    /** Opens the screen by a tap on item index in the all-photos grid, as a user does. */
    private SlideShowActivity open(int index, String... names) throws Exception {
        // Every name gets the same 4x4 PNG whatever its extension, so the .jpg, .png and .mp4
        // items differ only in the file name the screen sees.
        ArrayList<MediaItem> list = new ArrayList<>();
        for (String name : names) {
            File file = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MediaItem item = new MediaItem();
            item.filePath = file.getAbsolutePath();
            item.title = name;
            // displayName and mimeType carry the texts the details panel prints after "Last
            // modified on : " and "Size : ", as detailsShowTheItemAndOkHidesThem checks.
            item.displayName = "Mon Jan 05 2026";
            item.mimeType = "2 KB";
            list.add(item);
        }
        // The grid reads its items from this static list, so this replaces whatever list an
        // earlier open left behind.
        PhotoAdapter.photos = list;
        // A bare host activity only records the intent the grid's click starts; nothing is really
        // launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoAdapter grid = new PhotoAdapter(host);
        // The cast to PhotoItemHolder is needed for access to its folderLayout field, the view
        // whose click opens the screen.
        PhotoAdapter.PhotoItemHolder holder = (PhotoAdapter.PhotoItemHolder) grid.onCreateViewHolder(new FrameLayout(host), 0);
        grid.onBindViewHolder(holder, index);
        // Clicking the bound holder builds the launch intent, so the screen gets exactly the
        // extras a real tap on item index would give.
        holder.folderLayout.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // setup runs create, start and resume, so the pager is laid out and its nearby pages are
        // attached when open returns.
        activity = Robolectric.buildActivity(SlideShowActivity.class, intent).setup().get();
        return activity;
    }

    /**
     * The same preferences file the screen reads and writes; tests use it to seed and check
     * slide_effect and slide_transform_time.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("photgallerydb", Context.MODE_PRIVATE);
    }

    /**
     * Draining the main looper after the click lets work the handler posted finish before the test
     * checks anything.
     */
    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Finds the attached child that sits at an adapter position by its left edge. A page k steps
     * from the current item starts k pager widths from scrollX; with current item 1, width 320 and
     * scrollX 320, position 2 matches the child whose left is 640. Pages the pager has not kept
     * attached end in AssertionError.
     */
    private View page(int position) {
        ViewPager pager = activity.viewPager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() - pager.getScrollX() == (position - pager.getCurrentItem()) * pager.getWidth()) {
                return child;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /**
     * Fakes a finger dragging from x 300 to x 20 in 40-pixel steps at a fixed y, which moves the
     * pager forward one page.
     */
    private void swipeLeft() {
        ViewPager pager = activity.viewPager;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int x = 260; x >= 20; x -= 40) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 20, 100, 0));
        // The settling scroll runs frame by frame, as the phone's drawing does.
        for (int i = 0; i < 60; i++) {
            // Sixty 16 ms steps give the settling scroll about 960 ms; computeScroll is called by
            // hand because no real drawing pass drives it.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
    }

    /**
     * Polls up to 200 rounds of 10 ms, draining the main looper each round so results posted back
     * from other threads arrive, then fails if the condition still does not hold.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens on item 1, checks the photo page's zoom limits, swipes to the .mp4 page, toggles the
     * bars with two taps, checks the play intent and closes with the home item.
     */
    @Test
    public void opensOnTappedItemSwipesTogglesBarsPlaysVideoAndBackCloses() throws Exception {
        open(1, "a.jpg", "b.png", "c.mp4");
        assertEquals(1, activity.viewPager.getCurrentItem());
        GestureImageView photo = page(1).findViewById(R.id.imgDisplay);
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertEquals(6f, photo.getController().getSettings().getMaxZoom(), 0f);
        assertEquals(3f, photo.getController().getSettings().getDoubleTapZoom(), 0f);

        swipeLeft();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(2, SlideShowActivity.currentIndex);
        View video = page(2);
        // On a video page the gesture image view is hidden and the rlVideo container is shown in
        // its place.
        assertEquals(View.GONE, video.findViewById(R.id.imgDisplay).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.rlVideo).getVisibility());

        // Each tap on ivImage flips both bars, so the second tap brings the toolbar back.
        video.findViewById(R.id.ivImage).performClick();
        assertEquals(View.GONE, activity.toolbar.getVisibility());
        assertEquals(View.GONE, activity.bottomMenu.getVisibility());
        video.findViewById(R.id.ivImage).performClick();
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());

        video.findViewById(R.id.ivPlay).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // The video goes out as a content URI, not as a file path.
        assertEquals("content", play.getData().getScheme());

        menu(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void effectDialogSetsSavesAndRestoresTheTransition() throws Exception {
        open(0, "a.jpg", "b.jpg");
        menu(R.id.actionSliderEffects);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select sliding effect", shadowOf(dialog).getTitle().toString());
        // The list holds 13 effects, the indexes 0 to 12 that
        // eachSavedEffectIndexSetsItsTransformer walks through.
        assertEquals(13, dialog.getListView().getAdapter().getCount());
        // Picking item 2 closes the dialog and stores 2 under slide_effect at once.
        shadowOf(dialog).clickOnItem(2);
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(2, prefs().getInt("slide_effect", -1));
        swipeLeft();
        // After one swipe, the page that moved off to the left carries rotationY -90, so the new
        // effect applies without a restart.
        assertEquals(-90f, page(0).getRotationY(), 0.01f);

        // A fresh open reads the saved index back, and the page to the right starts at rotationY
        // 90.
        open(0, "a.jpg", "b.jpg");
        assertEquals(90f, page(1).getRotationY(), 0.01f);
    }

    @Test
    public void eachSavedEffectIndexSetsItsTransformer() throws Exception {
        // Seeds each index, reopens the screen and checks, on the page one step right of the
        // current item, a property that index's transformer sets.
        for (int index = 0; index <= 12; index++) {
            prefs().edit().putInt("slide_effect", index).commit();
            open(0, "a.jpg", "b.jpg");
            View next = page(1);
            float width = next.getWidth();
            String at = "effect " + index;
            switch (index) {
                case 0: assertEquals(at, 1f, next.getAlpha() * next.getScaleX(), 0.01f); break;
                case 1: assertEquals(at, 0.4f, next.getAlpha(), 0.01f); break;
                case 2: assertEquals(at, 90f, next.getRotationY(), 0.01f); break;
                case 3: assertEquals(at, 0f, next.getAlpha(), 0.01f); break;
                case 4: assertEquals(at, View.INVISIBLE, next.getVisibility()); break;
                case 5: assertEquals(at, 15f, next.getRotation(), 0.01f); break;
                // Index 6 moves the page's first child by half the width rather than the page
                // itself.
                case 6: assertEquals(at, -width / 2, ((ViewGroup) next).getChildAt(0).getTranslationX(), 0.5f); break;
                case 7: assertEquals(at, -width, next.getTranslationX(), 0.5f); break;
                case 8: assertEquals(at, 0.85f, next.getScaleX(), 0.01f); break;
                case 9: assertEquals(at, 0f, next.getScaleX() + next.getAlpha(), 0.01f); break;
                case 10: assertEquals(at, -width, next.getTranslationX() + next.getScaleX(), 0.5f); break;
                case 11: assertEquals(at, 2f, next.getScaleX(), 0.01f); break;
                // Index 12 is the only value that reaches default.
                default: assertEquals(at, 0.5f, next.getScaleX(), 0.01f); break;
            }
        }
    }

    /**
     * Tapping llSlideShow opens the interval dialog; the helper returns whatever dialog is newest.
     */
    private Dialog slideshowDialog() {
        activity.findViewById(R.id.llSlideShow).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Advances the main looper clock by ms and runs every task due in that span, so slideshow
     * timing is stepped exactly.
     */
    private void idle(long ms) {
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void slideshowSavesIntervalAdvancesStopsOnTapAndEndsOnTheLastPage() throws Exception {
        open(0, "a.jpg", "b.jpg", "c.jpg");
        Dialog dialog = slideshowDialog();
        // Opening the dialog leaves 1000 under slide_transform_time even though rd1s is not
        // checked.
        assertFalse(((RadioButton) dialog.findViewById(R.id.rd1s)).isChecked());
        assertEquals(1000, prefs().getInt("slide_transform_time", 0));
        // Clicking rd2s saves 2000 at once, before Apply or Cancel is pressed.
        dialog.findViewById(R.id.rd2s).performClick();
        assertEquals(2000, prefs().getInt("slide_transform_time", 0));
        // Cancel closes the dialog without starting the show, so the bottom menu stays visible.
        dialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.bottomMenu.getVisibility());

        dialog = slideshowDialog();
        // The next dialog checks rd2s from the saved 2000.
        assertTrue(((RadioButton) dialog.findViewById(R.id.rd2s)).isChecked());
        dialog.findViewById(R.id.tvApply).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, activity.toolbar.getVisibility());
        assertEquals(View.GONE, activity.bottomMenu.getVisibility());
        // The first page turn comes 200 ms plus the 2000 ms interval after Apply: at 2199 ms the
        // pager is still on 0, and one more millisecond moves it to 1.
        idle(200 + 1999);
        assertEquals(0, activity.viewPager.getCurrentItem());
        idle(1);
        assertEquals(1, activity.viewPager.getCurrentItem());
        // A tap on the shown photo stops the show and brings the toolbar back; ten further seconds
        // of looper time leave the pager on page 1.
        page(1).findViewById(R.id.imgDisplay).performClick();
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
        idle(10000);
        assertEquals(1, activity.viewPager.getCurrentItem());

        // Restarting from page 1 reaches the last page 2 within 2200 ms. Another 2000 ms does not
        // wrap around to 0, hideScheduled is cleared, and no task is left queued on the main
        // looper.
        slideshowDialog().findViewById(R.id.tvApply).performClick();
        idle(2200);
        assertEquals(2, activity.viewPager.getCurrentItem());
        idle(2000);
        assertFalse(activity.hideScheduled);
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(2, SlideShowActivity.currentIndex);
        assertEquals(Duration.ZERO, shadowOf(activity.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void detailsShowTheItemAndOkHidesThem() throws Exception {
        open(0, "a.jpg");
        menu(R.id.actionDetails);
        assertEquals(View.VISIBLE, activity.detailView.getVisibility());
        assertEquals("Name : a.jpg", activity.nameView.getText().toString());
        assertTrue(activity.pathView.getText().toString().endsWith("DCIM/a.jpg"));
        assertEquals("Last modified on : Mon Jan 05 2026", activity.createdOnView.getText().toString());
        assertEquals("Size : 2 KB", activity.sizeView.getText().toString());
        // okButton is enabled while the panel shows and disabled again once OK hides it.
        assertTrue(activity.okButton.isEnabled());
        activity.okButton.performClick();
        assertEquals(View.GONE, activity.detailView.getVisibility());
        assertFalse(activity.okButton.isEnabled());
    }

    @Test
    public void renameKeepsAnUnchangedNameAndRenamesAChangedOne() throws Exception {
        open(0, "x.jpg", "a.jpg");
        // The swipe makes a.jpg at index 1 the shown item, so the rename acts on it and not on
        // x.jpg.
        swipeLeft();
        menu(R.id.actionRename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.etRename);
        // The input is prefilled with the current name, extension included.
        assertEquals("a.jpg", input.getText().toString());
        // Submitting the unchanged name only shows a toast and leaves the file where it was.
        dialog.findViewById(R.id.tvRename).performClick();
        assertEquals("Name looking same, please change the name and try again.", toast());
        assertTrue(new File(dir, "a.jpg").exists());

        input.setText("b.jpg");
        dialog.findViewById(R.id.tvRename).performClick();
        assertEquals("Media file renamed.", toast());
        assertFalse(new File(dir, "a.jpg").exists());
        assertTrue(new File(dir, "b.jpg").exists());
        // The new title lands in imageList at the same index, InnerPhotoAlubActivity.photoItems is
        // that very list object, and the pager stays on item 1.
        assertEquals("b.jpg", SlideShowActivity.imageList.get(1).title);
        assertSame(SlideShowActivity.imageList, InnerPhotoAlubActivity.photoItems);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wallpaperOffersSetAsForAPhotoOnly() throws Exception {
        open(0, "a.jpg", "c.mp4");
        menu(R.id.actionWallpaper);
        org.robolectric.shadows.ShadowActivity.IntentForResult setAs = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, setAs.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, setAs.intent.getAction());
        Intent attach = setAs.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("android.intent.action.ATTACH_DATA", attach.getAction());
        assertEquals("image/*", attach.getType());
        assertEquals("content", attach.getData().getScheme());
        assertTrue(attach.getData().getPath().endsWith("DCIM/a.jpg"));

        // Clearing the recorded intents lets the later null check prove that the video page starts
        // nothing.
        shadowOf(activity).clearNextStartedActivities();
        swipeLeft();
        menu(R.id.actionWallpaper);
        assertEquals("Unable to set video as Wallpaper, please use with image.", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheFileAsContentUri() throws Exception {
        open(0, "a.jpg");
        activity.findViewById(R.id.llShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, streams.size());
        assertEquals("content", streams.get(0).getScheme());
        assertTrue(streams.get(0).getPath().endsWith("a.jpg"));
        // A share that starts normally opens no dialog afterwards.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareThatNoAppTakesOpensNoIntervalDialog() throws Exception {
        open(0, "a.jpg");
        // With checkActivities on, Robolectric refuses to start intents no activity resolves, so
        // the share start fails; the click must still not throw, start nothing and open no dialog.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.llShare).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void deleteRemovesTheShownFileAndTheLastOneClosesTheScreen() throws Exception {
        open(0, "a.jpg", "b.jpg");
        swipeLeft();
        menu(R.id.ic_delete);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the confirm dialog starts the delete; its toast is awaited with
        // waitFor rather than a single looper drain.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        waitFor(() -> "Delete Successfully.".equals(toast()));
        assertFalse(new File(dir, "b.jpg").exists());
        assertTrue(new File(dir, "a.jpg").exists());
        // Only b.jpg is gone, imageList shrinks to one item, the deleting flag is back to false
        // and the screen stays open.
        assertEquals(1, SlideShowActivity.imageList.size());
        assertFalse(activity.deleting);
        assertFalse(activity.isFinishing());

        // Deleting the one remaining item finishes the screen.
        menu(R.id.ic_delete);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.isFinishing());
        assertFalse(new File(dir, "a.jpg").exists());
    }

    @Test
    public void cropSendsAPhotoToUCropThenTheEditorAndRefusesAVideo() throws Exception {
        open(0, "a.jpg", "c.mp4");
        // A 3x2 bitmap of six different colors is written over a.jpg as lossless PNG, so the pixel
        // checks can tell a real copy from a blank image.
        Bitmap photo = Bitmap.createBitmap(new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK, Color.YELLOW}, 3, 2, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // llCrop starts uCrop for result with request code 69.
        activity.findViewById(R.id.llCrop).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());

        // Setting up UCropActivity under Robolectric already leaves RESULT_OK and an output URI;
        // the file at that URI is decoded as the reference bitmap.
        ActivityController<UCropActivity> ucrop = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup();
        assertEquals(Activity.RESULT_OK, shadowOf(ucrop.get()).getResultCode());
        Intent result = shadowOf(ucrop.get()).getResultIntent();
        Bitmap cropped = BitmapFactory.decodeFile(((Uri) result.getParcelableExtra("com.yalantis.ucrop.OutputUri")).getPath());

        // Feeding that result back to the screen makes it start MainEditActivity.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, result);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainEditActivity.class.getName(), edit.getComponent().getClassName());
        MainEditActivity editor = Robolectric.buildActivity(MainEditActivity.class, edit).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.image1)).getDrawable()).getBitmap();
        assertEquals(cropped.getWidth(), shown.getWidth());
        assertEquals(cropped.getHeight(), shown.getHeight());
        // Index i maps to x = i % 3 and y = i / 3, so i = 4 checks pixel (1, 1); all six must
        // match the cropped file.
        for (int i = 0; i < 6; i++) {
            assertEquals(cropped.getPixel(i % 3, i / 3), shown.getPixel(i % 3, i / 3));
        }

        shadowOf(activity).clearNextStartedActivities();
        // On the video page crop only shows a toast and starts nothing.
        swipeLeft();
        activity.findViewById(R.id.llCrop).performClick();
        assertEquals("Unable to edit video, please use with image.", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
