/*
 * Shows the media items of the static imageList in a full-screen ViewPager, one page per item,
 * starting at currentIndex and animated by the page transformer saved under "slide_effect".
 * onCreate binds the views, builds the adapter through setupPager, picks the transformer and
 * routes the bottom bar's clicks to onClick; the toolbar's menu actions go to
 * onOptionsItemSelected. Editing runs in two steps: the crop action starts UCropActivity with
 * request code 69, and onActivityResult decodes the result and passes the bitmap to
 * MainEditActivity through the static ImageCache.placeholder. Rename changes imageList in place
 * and rebuilds the adapter. Delete hands imageList to DeleteItemsTask and then refreshes the
 * pager, or finishes when the list is empty. Every page shares the controlsHidden state that
 * toggles the toolbar and bottom menu.
 */
package com.melneNix.gallery.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.melneNix.gallery.R;
import com.yalantis.ucrop.UCropActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import listeners.DismissClickListener;
import listeners.SlideEffectDialogListener;
import listeners.SlidePageChangeListener;
import listeners.SlideShowStartClickListener;
import listeners.TransformTimeRadioListener;

import app.media.DeleteItemsTask;
import app.media.MediaItem;

import image.ImageCache;
import com.melneNix.gallery.services.PhotoAlbumService;
import util.AppUtils;

import transformers.AlphaTransformer;
import transformers.CubeTransformer;
import transformers.DefaultTransformer;
import transformers.FadeTransformer;
import transformers.FlipTransformer;
import transformers.RotateTransformer;
import transformers.SlowBackgroundTransformer;
import transformers.StackTransformer;
import transformers.ZoomCenterTransformer;
import transformers.ZoomFadeTransformer;
import transformers.ZoomStackTransformer;
import transformers.ZoomTransformer;

/**
 * Serves as the click listener for the crop, slideshow and share bars, the detail panel's OK
 * button and the rename dialog's three controls, and onClick tells them apart by view id.
 */
public class SlideShowActivity extends AppCompatActivity  implements View.OnClickListener
{
    /**
     * Static and shared by reference. After a rename, InnerPhotoAlubActivity.photoItems points to
     * the same list object.
     */
    public static ArrayList<MediaItem> imageList;
    /**
     * setupPager reads this to choose the first page, and the delete confirmation reads it to pick
     * the item it removes. This class never assigns it, so it must be set before onCreate runs.
     */
    public static int currentIndex;
    public ViewPager viewPager;
    public Toolbar toolbar;
    /**
     * Set to true when a tap hides the toolbar and bottom menu, and back to false when the next
     * tap shows them. It is shared by the tap handlers of every page.
     */
    public boolean controlsHidden;
    /**
     * When this is true, a tap that shows the controls also removes hideRunnable from handler and
     * clears the flag.
     */
    public boolean hideScheduled = false;
    /**
     * The tap handlers call removeCallbacks on this without a null check, so it must be non-null
     * whenever hideScheduled is true.
     */
    public Handler handler;
    public Runnable hideRunnable;
    public LinearLayout detailView;
        /**
         * The crop action bar. A click opens the cropper, but only for image items.
         */
        public LinearLayout cropLayout;
    public LinearLayout slideShowLayout;
    public LinearLayout shareLayout;
    public LinearLayout bottomMenu;
    public TextView nameView;
    public TextView pathView;
    public TextView sizeView;
    public TextView createdOnView;
    public TextView okButton;
    /**
     * Replaced with a new SlideAdapter on every setupPager call. It holds the same list object as
     * imageList, not a copy.
     */
    public SlideAdapter adapter;
    /**
     * Blocks a second DeleteItemsTask from starting until the first one's callback sets this back
     * to false on the UI thread.
     */
    public boolean deleting = false;
    /**
     * A new dialog is built on each slideshow click, and the listeners created there receive this
     * activity.
     */
    public Dialog transformTimeDialog;
    public Dialog renameDialog;
    /**
     * Points at the text field of the most recently opened rename dialog. The tvRename case reads
     * it, so it must be set before that case runs.
     */
    public EditText renameInput;
    /**
     * The file name the rename field held when the dialog opened. On confirm, an unchanged name is
     * rejected by comparing against this value.
     */
    public String originalName;
        /**
         * The file URI of the image handed to the cropper as its input.
         */
        public Uri inputUri;
    /**
     * The destination URI given to the cropper, a timestamped PNG in the app's folder on external
     * storage.
     */
    public Uri cropOutputUri;
    /**
     * The cropped image, decoded in onActivityResult before it is handed to the editor.
     */
    public Bitmap editedBitmap;
    public Uri resultUri;
        /**
         * Recreated on each successful rename and holds the new DATA path and TITLE that are
         * written to MediaStore.
         */
        public ContentValues contentValues;
        /**
         * Looked up in onCreate but not used anywhere else in this class.
         */
        public View sizeDivider;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The views below are looked up only after this layout is set. Calling findViewById
        // earlier would return null.
        super.setContentView(R.layout.activity_slide_show);

        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.icon_back_white));

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        cropLayout = (LinearLayout) findViewById(R.id.llCrop);
        slideShowLayout = (LinearLayout) findViewById(R.id.llSlideShow);
        shareLayout = (LinearLayout) findViewById(R.id.llShare);
        bottomMenu = (LinearLayout) findViewById(R.id.llBottomMenu);
        detailView = (LinearLayout) findViewById(R.id.llDetailView);
        sizeDivider = findViewById(R.id.viewSize);
        nameView = (TextView) findViewById(R.id.tvName);
        pathView = (TextView) findViewById(R.id.tvPath);
        sizeView = (TextView) findViewById(R.id.tvSize);
        createdOnView = (TextView) findViewById(R.id.tvCreatedOn);
        okButton =  (TextView) findViewById(R.id.tvOk);

        // Sets the adapter and jumps to currentIndex before the transformer is attached. Setting a
        // transformer later only changes how pages are drawn.
        setupPager();

        // The transformer choice is read once per onCreate, so a new choice takes effect only when
        // the activity is created again.
        SharedPreferences prefs = SlideShowActivity.this.getSharedPreferences("photgallerydb", Context.MODE_PRIVATE);

        // Stored values 0 to 12 follow the order of the names in the slider-effects dialog. For
        // example, a stored 2 selects CubeTransformer, the third entry "Cube transition". Any
        // other value matches no case, and the pager keeps its plain horizontal slide.
        switch (prefs.getInt("slide_effect",0))
        {
            case 0:
                // Cases 0 to 11 pass reverseDrawingOrder=true, so pages are drawn from last to
                // first. Case 12 passes false.
                viewPager.setPageTransformer(true, new DefaultTransformer());
                break;
            case 1:
                viewPager.setPageTransformer(true, new AlphaTransformer());
                break;
            case 2:
                viewPager.setPageTransformer(true, new CubeTransformer());
                break;
            case 3:
                viewPager.setPageTransformer(true, new FadeTransformer());
                break;
            case 4:
                viewPager.setPageTransformer(true, new FlipTransformer());
                break;
            case 5:
                viewPager.setPageTransformer(true, new RotateTransformer());
                break;
            case 6:
                viewPager.setPageTransformer(true, new SlowBackgroundTransformer());
                break;
            case 7:
                viewPager.setPageTransformer(true, new StackTransformer());
                break;
            case 8:
                viewPager.setPageTransformer(true, new ZoomTransformer());
                break;
            case 9:
                viewPager.setPageTransformer(true, new ZoomCenterTransformer());
                break;
            case 10:
                viewPager.setPageTransformer(true, new ZoomFadeTransformer());
                break;
            case 11:
                viewPager.setPageTransformer(true, new ZoomStackTransformer());
                break;
            case 12:
                // pageTransformer is an instance field initializer, so it already exists before
                // onCreate runs and is not null here.
                viewPager.setPageTransformer(false, pageTransformer);
                break;
        }

        // The listener receives the activity so that page changes can act on its fields and views.
        viewPager.addOnPageChangeListener(new SlidePageChangeListener(this));

        // Only the three bottom-bar layouts and the OK button are registered here. The rename
        // dialog's buttons get this listener when that dialog is built.
        cropLayout.setOnClickListener(this);
        slideShowLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);

    }


    //region onActivityResult
    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Request code 69 matches the startActivityForResult call in the crop case. Other request
        // codes that return RESULT_OK are ignored.
        super.onActivityResult(requestCode, resultCode, result);
        if (resultCode == RESULT_OK && requestCode == 69) {
            // The crop's saved location is read from the result extra instead of reusing
            // cropOutputUri.
            resultUri = (Uri) result.getParcelableExtra("com.yalantis.ucrop.OutputUri");

            try
            {
                // If decoding throws, the edit fails as a crop error does and the editor does not
                // open.
                editedBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(SlideShowActivity.this, "Image edit fail, please try again...!", Toast.LENGTH_SHORT).show();
                return;
            }

            // The bitmap is handed over through the static ImageCache.placeholder, not as an intent
            // extra, and it is assigned before the activity starts.
            ImageCache.placeholder = editedBitmap;
            // ImageCache.placeholder is assigned just above, so it already holds the bitmap when
            // the editor starts.
            startActivity(new Intent(this, MainEditActivity.class));

            // This toast appears as soon as the editor is launched. It does not wait for anything
            // the editor does.
            Toast.makeText(SlideShowActivity.this, "Image edited and store in \"Photo Gallery\" folder.", Toast.LENGTH_SHORT).show();


        } else if (resultCode == 96) {
            final Throwable cropError = (Throwable) result.getSerializableExtra("com.yalantis.ucrop.Error");
            Log.e("TAG", String.valueOf(cropError));
            Toast.makeText(SlideShowActivity.this, "Image edit fail, please try again...!", Toast.LENGTH_SHORT).show();
        }
    }
    //endregion

    //region OnClick Method
    @Override
    public void onBackPressed()
    {
        // Goes through the dispatcher, so any registered back callbacks run first. If none is
        // enabled, the default behaviour finishes the activity.
        getOnBackPressedDispatcher().onBackPressed();

    }


    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.llCrop:

                // The folder is named after the app_name string and sits at the root of external
                // storage. The result of mkdirs is ignored, so a folder that can't be created only
                // shows up later, as a crop failure.
                File folder = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name) + File.separator);

                if (!folder.exists()) {
                    folder.mkdirs();
                }
                Calendar cal = Calendar.getInstance();
                // The file name uses the current time in milliseconds to keep each crop separate.
                // For example, a time of 123456 ms gives image123456.png.
                cropOutputUri = Uri.fromFile(new File(folder,"image"+cal.getTimeInMillis()+".png"));

                // Media type 0 is treated as an image, the same test the adapter uses. Every other
                // type gets the "unable to edit video" toast instead of the cropper.
                if (PhotoAlbumService.getMediaType(new File(imageList.get(viewPager.getCurrentItem()).filePath))==0)
                {
                    inputUri = Uri.fromFile(new File(imageList.get(viewPager.getCurrentItem()).filePath));
                    Intent cropIntent = new Intent();
                    Bundle cropExtras = new Bundle();
                    cropExtras.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
                    cropExtras.putParcelable("com.yalantis.ucrop.OutputUri", cropOutputUri);
                    cropIntent.setClass(this, UCropActivity.class);
                    cropIntent.putExtras(cropExtras);
                    // The result comes back to onActivityResult under request code 69.
                    startActivityForResult(cropIntent, 69);
                }
                else
                {
                    Toast.makeText(SlideShowActivity.this, "Unable to edit video, please use with image.", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.llShare:
                try
                {
                    // A null or empty list makes the share bar do nothing.
                    if (imageList != null && imageList.size() > 0) {

                        String mediaPath = imageList.get(viewPager.getCurrentItem()).filePath;
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                        shareIntent.setType("*/*");
                        ArrayList<Uri> files = new ArrayList<Uri>();
                        File mediaFile = new File(mediaPath);
                        Uri shareUri = null;
                        // From API 23 the file is exposed through FileProvider with a fixed
                        // authority, and below that a raw file URI is used. getUriForFile throws
                        // when the provider's paths don't cover the file, and the catch below then
                        // ends the case silently.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            shareUri = FileProvider.getUriForFile(
                                    this, "com.example.gallery.provider", mediaFile);
                        } else {
                            shareUri = Uri.fromFile(mediaFile);
                        }
                        files.add(shareUri);
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                        // Gives the receiving app read access to the content URI.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(shareIntent);
                    }
                    // Returning here has the same effect as a break, because nothing follows the
                    // switch.
                    return;
                }
                catch (Exception e)
                {
                    // Any failure while building or starting the share intent is swallowed with no
                    // message.
                    break;
                }
            case R.id.llSlideShow:
                transformTimeDialog  = new Dialog(this);
                transformTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                transformTimeDialog.setContentView(R.layout.layout_transform_time);
                // Back presses and outside taps do not close this dialog.
                transformTimeDialog.setCancelable(false);

                RadioGroup rgTime = (RadioGroup) transformTimeDialog.findViewById(R.id.rgTime);

                RadioButton rdTime1 = (RadioButton) transformTimeDialog.findViewById(R.id.rd1s);
                RadioButton rdTime2 = (RadioButton) transformTimeDialog.findViewById(R.id.rd2s);
                RadioButton rdTime3 = (RadioButton) transformTimeDialog.findViewById(R.id.rd3s);
                RadioButton rdTime4 = (RadioButton) transformTimeDialog.findViewById(R.id.rd4s);
                RadioButton rdTime5 = (RadioButton) transformTimeDialog.findViewById(R.id.rd5s);

                TextView tvApply = (TextView) transformTimeDialog.findViewById(R.id.tvApply);
                TextView tvCancel = (TextView) transformTimeDialog.findViewById(R.id.tvCancel);


                SharedPreferences prefs = SlideShowActivity.this.getSharedPreferences("photgallerydb", Context.MODE_PRIVATE);

                // The stored value is a duration in milliseconds. A stored 0 means nothing was
                // ever saved, so 1000 is written as the default, but no radio button is checked on
                // that first opening. A stored 3000 checks rd3s. Values other than 0 and the five
                // listed leave every button unchecked.
                if(prefs.getInt("slide_transform_time",0) == 0)
                {
                    AppUtils.putInt(this,"slide_transform_time",1000);

                }
                else if(prefs.getInt("slide_transform_time",0) == 1000)
                {
                    rdTime1.setChecked(true);
                }
                else if(prefs.getInt("slide_transform_time",0)==2000)
                {
                    rdTime2.setChecked(true);
                }
                else if(prefs.getInt("slide_transform_time",0)==3000)
                {
                    rdTime3.setChecked(true);
                }
                else if(prefs.getInt("slide_transform_time",0)==4000)
                {
                    rdTime4.setChecked(true);
                }
                else if(prefs.getInt("slide_transform_time",0)==5000)
                {
                    rdTime5.setChecked(true);
                }

                // The change listener is attached only after the saved choice is pre-checked, so
                // the setChecked calls above don't trigger it.
                rgTime.setOnCheckedChangeListener(new TransformTimeRadioListener(this));
                tvApply.setOnClickListener(new SlideShowStartClickListener(this));
                tvCancel.setOnClickListener(new DismissClickListener(this));
                transformTimeDialog.show();

                break;
            case R.id.tvOk:
                // Starts the slide-down animation, then sets the panel to GONE right away. The OK
                // button stays disabled until the details action enables it again.
                slideDown(detailView);
                if(detailView.getVisibility()==View.VISIBLE)
                {
                    detailView.setVisibility(View.GONE);
                }
                okButton.setClickable(false);
                okButton.setEnabled(false);

                break;

            case R.id.tvRename:
                // The typed text becomes the new file name exactly as entered, including its
                // extension.
                String newName = renameInput.getText().toString();
                String oldFilePath = imageList.get(viewPager.getCurrentItem()).filePath;
                // Splits the path at its last '/'. For example, "/sdcard/DCIM/a.jpg" gives oldName
                // "a.jpg" and oldPath "/sdcard/DCIM/", with the trailing slash kept so that
                // oldPath + newName forms the new path.
                String oldName = oldFilePath.substring(oldFilePath.lastIndexOf("/") + 1);
                String oldPath = oldFilePath.substring(0, oldFilePath.lastIndexOf("/") + 1);
                File directory = new File(oldPath);
                if (directory.exists()) {
                    File from = new File(directory, oldName);
                    File to = new File(directory, newName);

                    // Checks against the name captured when the dialog opened. An unchanged name
                    // shows a toast and leaves the dialog open.
                    if(newName.equals(originalName))
                    {
                        Toast.makeText(this, "Name looking same, please change the name and try again.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // renameTo reports failure by returning false, not by throwing. In that case
                    // the failure toast shows and neither MediaStore nor the list changes.
                    if (from.renameTo(to)) {
                        contentValues = new ContentValues();
                        // Picks the images or the video table by media type. The row is matched on
                        // its old DATA path and given the new path and title. The old path is
                        // still in imageList here, because the list entry is replaced only
                        // afterwards.
                        if (PhotoAlbumService.getMediaType(new File(imageList.get(viewPager.getCurrentItem()).filePath)) == 0) {
                            contentValues.put(MediaStore.MediaColumns.DATA, new StringBuilder(oldPath).append(newName).toString());
                            contentValues.put(MediaStore.MediaColumns.TITLE, newName);
                            this.getContentResolver().update(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    contentValues,
                                    MediaStore.MediaColumns.DATA + "=?",
                                    new String[]{imageList.get(viewPager.getCurrentItem()).filePath});
                        } else {
                            contentValues.put(MediaStore.MediaColumns.DATA, new StringBuilder(oldPath).append(newName).toString());
                            contentValues.put(MediaStore.MediaColumns.TITLE, newName);
                            this.getContentResolver().update(
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    contentValues,
                                    MediaStore.MediaColumns.DATA + "=?",
                                    new String[]{imageList.get(viewPager.getCurrentItem()).filePath});
                        }

                        // A fresh item replaces the old one. filePath, title and both dates come
                        // from the renamed file, and mimeType, groupKey, folderPath and thumbnail
                        // are copied over. Fields not set here keep MediaItem's defaults.
                        MediaItem item = new MediaItem();
                        item.filePath = oldPath + newName;
                        item.title = newName;
                        item.mimeType = imageList.get(viewPager.getCurrentItem()).mimeType;
                        // Both displayName and dateAdded come from the renamed file's
                        // last-modified time, and displayName holds that Date as a string.
                        Date date = new Date(to.lastModified());
                        item.displayName = date.toString();
                        item.dateAdded = date;
                        item.groupKey = imageList.get(viewPager.getCurrentItem()).groupKey;
                        item.folderPath = imageList.get(viewPager.getCurrentItem()).folderPath;
                        item.thumbnail = imageList.get(viewPager.getCurrentItem()).thumbnail;
                        // Replaces the entry in place, so every holder of this list object sees
                        // the renamed item.
                        imageList.set(viewPager.getCurrentItem(), item);
                        // Builds a new adapter over the same list and moves back to page
                        // currentIndex.
                        setupPager();
                        InnerPhotoAlubActivity.photoItems = imageList;
                        renameDialog.dismiss();
                        Toast.makeText(this, "Media file renamed.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Media file failed to rename.", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            // The close icon and the cancel text both just dismiss the rename dialog and change
            // nothing.
            case R.id.ivRenameClose:
                renameDialog.dismiss();
                break;
            case R.id.tvRenameCancel:
                renameDialog.dismiss();
                break;
            default:
                break;
        }
    }
    //endregion

    //region onOptionsItemSelected Selector
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // The toolbar's home arrow behaves the same as the system back button.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.actionDetails:
                // The text is filled in before slideUp makes the panel visible, so the panel
                // appears with current values.
                showDetails();
                slideUp(detailView);
                // slideUp always sets the view to VISIBLE, so this test passes every time, and the
                // OK button is re-enabled each time the details are shown.
                if(detailView.getVisibility()==View.VISIBLE)
                {
                    okButton.setClickable(true);
                    okButton.setEnabled(true);

                }
                break;
            case R.id.actionSliderEffects:
                // The 13 names, indexes 0 to 12, must stay in the same order as the transformer
                // switch in onCreate, because the chosen index is what gets saved.
                CharSequence[] name = {"Default transition", "Alpha transition", "Cube transition","Fade transition","Flip transition","Rotate transition",
                                        "Slow background transition","Stack transition","Zoom transition","Zoom center transition","Zoom fade transition","Zoom stack transition","Scale page transition"};
                SharedPreferences prefs = SlideShowActivity.this.getSharedPreferences("photgallerydb", Context.MODE_PRIVATE);
                int selectedIndex = prefs.getInt("slide_effect",0);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select sliding effect");
                // The saved effect is pre-selected, and SlideEffectDialogListener handles the new
                // pick.
                builder.setSingleChoiceItems(name, selectedIndex, new SlideEffectDialogListener(this));
                AlertDialog alert = builder.create();
                alert.show();
                break;


            case R.id.actionRename:
                try
                {
                    renameDialog  = new Dialog(this);
                    // requestFeature must run before setContentView. Called afterwards, it throws,
                    // and the empty catch below would swallow that.
                    renameDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    renameDialog.setContentView(R.layout.layout_rename);
                    renameDialog.setCancelable(true);
                    renameInput = (EditText) renameDialog.findViewById(R.id.etRename);
                    TextView tvCancel = (TextView) renameDialog.findViewById(R.id.tvRenameCancel);
                    TextView tvRename = (TextView) renameDialog.findViewById(R.id.tvRename);
                    ImageView close = (ImageView) renameDialog.findViewById(R.id.ivRenameClose);

                    String oldPath = imageList.get(viewPager.getCurrentItem()).filePath;
                    // Fills the field with the file name alone, the text after the last '/'.
                    renameInput.setText(oldPath.substring(oldPath.lastIndexOf("/") + 1));
                    // Captured only after setText, so it equals the name the user sees at first.
                    originalName = renameInput.getText().toString();

                    tvCancel.setOnClickListener(this);
                    tvRename.setOnClickListener(this);
                    close.setOnClickListener(this);

                    // Width, height and gravity are applied to the window after show(), making the
                    // dialog full width and centred.
                    renameDialog.show();
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(renameDialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.gravity=Gravity.CENTER;
                    renameDialog.getWindow().setAttributes(lp);

                }
                catch (Exception ex)
                {

                }

                break;
            case R.id.actionWallpaper:

                // Only media type 0, an image, can be offered as a wallpaper.
                if (PhotoAlbumService.getMediaType(new File(imageList.get(viewPager.getCurrentItem()).filePath))==0) {
                    try
                    {
                        String mediaPath = imageList.get(viewPager.getCurrentItem()).filePath;
                        if (new File(mediaPath).exists()) {
                            new BitmapDrawable(BitmapFactory.decodeFile(mediaPath));
                            try
                            {

                                Uri uri = null;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    uri = FileProvider.getUriForFile(
                                            this, "com.example.gallery.provider", new File(mediaPath));
                                } else {
                                    uri = Uri.fromFile(new File(mediaPath));
                                }
                                // ATTACH_DATA with an image type, shown through a "Set As"
                                // chooser, lets the user pick which app uses the image.
                                Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                                        intent.setDataAndType(uri,"image/*");
                                        intent.putExtra("mimeType", "image/*");
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        SlideShowActivity.this.startActivityForResult(Intent.createChooser(intent, "Set As"), 200);
                            }
                            catch(Exception e)
                            {
                                Toast.makeText(this, "Fail to set wallpaper, please try again...!", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                            // Breaks out after the chooser attempt, whether or not it succeeded,
                            // so the video toast below is skipped.
                            break;
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // An exception here also ends the case without a toast.
                        break;
                     }
                }
                // reached for videos and for images whose file is missing
                Toast.makeText(this, "Unable to set video as Wallpaper, please use with image.", Toast.LENGTH_SHORT).show();
                break;

            case R.id.ic_delete:
                // The confirmation dialog runs the delete only when "Yes" is pressed. "No" just
                // dismisses it.
                androidx.appcompat.app.AlertDialog.Builder helpBuilder = new androidx.appcompat.app.AlertDialog.Builder(SlideShowActivity.this);
                helpBuilder.setTitle("Delete");
                helpBuilder.setMessage("Are you sure want to delete it?");
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        // The item deleted is imageList.get(currentIndex). The size check skips
                        // the delete when the list is null or currentIndex is past its end.
                        if (imageList != null  && imageList.size()>currentIndex) {
                            ArrayList<MediaItem> selectedMediaList = new ArrayList<>();
                            selectedMediaList.add(imageList.get(currentIndex));
                            // While a task is running, pressing "Yes" again only dismisses the
                            // dialog.
                            if (!deleting) {
                                // The task receives the one selected item and the full list. When
                                // it calls back through translate and an adapter exists, it shows
                                // a toast and then, on the UI thread, either refreshes the pager
                                // or finishes once the list is empty.
                                new DeleteItemsTask(SlideShowActivity.this, new DeleteItemsTask.Messenger() {
                                    @Override
                                    public String translate(String selectionFormat) {
                                        if (adapter != null) {
                                            Toast.makeText(SlideShowActivity.this, "Delete Successfully.", Toast.LENGTH_SHORT).show();
                                            SlideShowActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (imageList.size() > 0) {
                                                         adapter.notifyDataSetChanged();
                                                    } else {
                                                        finish();
                                                    }
                                                    // Cleared only inside the UI-thread runnable. If
                                                    // translate runs while adapter is null, this flag is
                                                    // never cleared.
                                                    deleting = false;
                                                }
                                            });
                                        }
                                        return null;
                                    }
                                }, selectedMediaList, imageList).execute();
                                // Set after execute() returns, and cleared again by the callback's
                                // runnable.
                                deleting = true;
                            }
                        }
                        // Dismissed whether or not a delete was started.
                        dialog.dismiss();
                    }
                };
                helpBuilder.setPositiveButton("Yes", listener);
                DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                    }
                };
                helpBuilder.setNegativeButton("No", listener1);
                helpBuilder.create().show();
                break;
        }
        // Returns true for every item, including ids with no case, so the menu treats all of them
        // as handled.
        return true;
    }
    //endregion

    //region Detail View
    public void showDetails()
    {
        // Any exception, such as an empty list or a bad index, leaves the panel with its previous
        // text.
        try
        {
            // The labels are wrapped in <b> and parsed with Html.fromHtml. The title and path are
            // inserted as they are, so any markup characters in them are parsed too.
            String nameDetail = new StringBuilder().append("<b>").append("Name : ").append("</b>").append(imageList.get(viewPager.getCurrentItem()).title).toString();
            String pathDetail = new StringBuilder().append("<b>").append("Path : ").append("</b>").append(imageList.get(viewPager.getCurrentItem()).filePath).toString();
            nameView.setText(Html.fromHtml(nameDetail));
            pathView.setText(Html.fromHtml(pathDetail));

            // displayName holds the date string that rename writes, shown here as the
            // last-modified time.
            String createData = imageList.get(viewPager.getCurrentItem()).displayName;
            createdOnView.setText(Html.fromHtml(new StringBuilder().append("<b>").append("Last modified on : ").append("</b>").append(createData).toString()));

            // The text after "Size :" comes from the item's mimeType field.
            String sizeData = imageList.get(viewPager.getCurrentItem()).mimeType;
            sizeView.setText("Size : "+sizeData);
        }
        catch (Exception e)
        {

        }

    }
    //endregion

    //region OnCreateMenu
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        // The four items looked up below must exist in menu_options, and each must have a Button
        // as its action view. Otherwise the casts or the calls on them throw.
        inflater.inflate(R.menu.menu_options, menu);

        // The font is loaded from assets on every menu creation and applied to each of the four
        // action buttons.
        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Montserrat-SemiBold.otf");
        Button buttonSlidingEffect = (Button) menu.findItem(R.id.actionSliderEffects).getActionView();
        buttonSlidingEffect.setTypeface(font);

        Button buttonWallpaper = (Button) menu.findItem(R.id.actionWallpaper).getActionView();
        buttonWallpaper.setTypeface(font);

        Button buttonRename = (Button) menu.findItem(R.id.actionRename).getActionView();
        buttonRename.setTypeface(font);

        Button buttonDetail = (Button) menu.findItem(R.id.actionDetails).getActionView();
        buttonDetail.setTypeface(font);

        return true;
    }
    //endregion

    //region onResume
    @Override
    public void onResume() {
        super.onResume();
        // With getItemPosition returning POSITION_NONE, this rebuilds every page on resume,
        // picking up changes other screens made to the shared list. The null check covers a resume
        // before setupPager has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    //endregion

    //region slideDown
    public void slideDown(View view) {
        // Moves the view down by its own height over 500 ms. fillAfter keeps it at the end
        // position. If the view has not been laid out, its height is 0 and it does not move.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }
    //endregion

    //region SlideUp
    public void slideUp(View view) {
        // Made visible first, then animated from one view height below back to its place. If the
        // view has never been laid out, getHeight() is 0 and it appears without sliding.
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }
    //endregion

    //region ViewPagerTransform

    public ViewPager.PageTransformer pageTransformer = new ViewPager.PageTransformer() {

        @Override
        public void transformPage(View page, float position) {
            // Scales each page between 0.5 and 1 by its distance from the centre. At position 0,
            // |0-1| = 1 and the scale is 1.0. At ±1 the value is 0 and the scale is 0.5. At 0.5
            // the value is 0.5 and the scale is 0.75.
            float normalizedposition = Math.abs(Math.abs(position) - 1);
            page.setScaleX(normalizedposition / 2 + 0.5f);
            page.setScaleY(normalizedposition / 2 + 0.5f);
        }
    };
    //endregion

    //region SetupPager
    public void setupPager() {
        // A new adapter is created on every call over the current imageList. The null check lets
        // this run before the pager is bound. In that case only the adapter is replaced and
        // nothing is shown.
        adapter = new SlideAdapter(SlideShowActivity.this, imageList);
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentIndex);
        }
    }
    //endregion

    //region SlideAdapter
    public class SlideAdapter extends PagerAdapter {

        /**
         * gestureImageView, imageView, videoLayout and playIcon are overwritten by each
         * instantiateItem call, so they always point at the views of the most recently created
         * page.
         */
        public Context context;
        public ArrayList<MediaItem> items;
        public GestureImageView gestureImageView;
        public ImageView imageView;
        public RelativeLayout videoLayout;
        public ImageView playIcon;

        public SlideAdapter(Context context, ArrayList<MediaItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, which leaves the pager blank.
            if (this.items != null && items.size() > 0) {
                return items.size();
            }
            return 0;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page object, so identity comparison pairs
            // each page with its view.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE. It tells ViewPager to destroy and recreate every
            // page on notifyDataSetChanged, which is how renames and deletes show up.
            return -2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated with attachToRoot set to false. The view is added to the container
            // explicitly at the end and returned as the page key.
            View view = LayoutInflater.from(SlideShowActivity.this).inflate(R.layout.layout_pager, container, false);
            gestureImageView = (GestureImageView) view.findViewById(R.id.imgDisplay);
            imageView = (ImageView) view.findViewById(R.id.ivImage);
            videoLayout = (RelativeLayout) view.findViewById(R.id.rlVideo);
            playIcon = (ImageView) view.findViewById(R.id.ivPlay);

            // Media type 0 shows the zoomable gesture view. Any other type hides it and shows the
            // plain image view with the video overlay.
            if (PhotoAlbumService.getMediaType(new File(items.get(position).filePath))==0)
            {
                gestureImageView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);

                // configure the gesture controller's settings
                Settings settings = gestureImageView.getController().getSettings();
                // Allows zoom up to 6x, with double-tap zooming to 3x. Panning is enabled, and
                // rotation is allowed but restricted.
                settings.setMaxZoom(6.0F);
                settings.setDoubleTapZoom(3.0F);
                settings.setPanEnabled(true);
                settings.setZoomEnabled(true);
                settings.setDoubleTapEnabled(true);
                settings.setRotationEnabled(true);
                settings.setRestrictRotation(true);

                // Glide loads the file path asynchronously into the gesture view.
                Glide.with(context).load(items.get(position).filePath).into(gestureImageView);

                // Each tap toggles the toolbar and bottom menu. controlsHidden lives on the
                // activity, so the hidden state carries over when swiping to other pages.
                gestureImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (controlsHidden) {
                            toolbar.setVisibility(View.VISIBLE);
                            bottomMenu.setVisibility(View.VISIBLE);
                            controlsHidden = false;

                            // When the controls come back, any pending auto-hide is cancelled so
                            // it does not hide them again right away.
                            if (hideScheduled) {
                                hideScheduled = false;
                                handler.removeCallbacks(hideRunnable);
                            }
                        }
                        else {
                            bottomMenu.setVisibility(View.GONE);
                            toolbar.setVisibility(View.GONE);
                            controlsHidden = true;
                        }
                    }
                });
            }
            else
            {
                // Non-image items show a still in imageView under the video overlay. Their tap
                // handler toggles the controls the same way.
                gestureImageView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.VISIBLE);
                Log.e("TAG ====> ", items.get(position).filePath);
                Glide.with(context).load(items.get(position).filePath).into(imageView);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (controlsHidden) {
                            toolbar.setVisibility(View.VISIBLE);
                            bottomMenu.setVisibility(View.VISIBLE);
                            controlsHidden = false;

                            if (hideScheduled) {
                                hideScheduled = false;
                                handler.removeCallbacks(hideRunnable);
                            }
                        }
                        else {
                            bottomMenu.setVisibility(View.GONE);
                            toolbar.setVisibility(View.GONE);
                            controlsHidden = true;
                        }
                    }
                });
            }

            playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri shareUri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        shareUri = FileProvider.getUriForFile(
                                context, context.getApplicationContext().
                                getPackageName() + ".provider", new File(items.get(position).filePath));
                    }
                    else
                    {
                        shareUri = Uri.fromFile(new File(items.get(position).filePath));
                    }
                    Intent launcher = new Intent();
                    launcher.setAction(Intent.ACTION_VIEW);
                    launcher.setDataAndType(shareUri, "video/*");
                    launcher.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        context.startActivity(launcher);
                    } catch (ActivityNotFoundException e) {

                    }
                }
            });
            // The returned view is the same object isViewFromObject compares against and
            // destroyItem removes.
            container.addView(view);
            return view;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this position.
            container.removeView((View)object);
        }
    }
    //endregion


}
