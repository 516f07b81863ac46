/*
 * Runs the photo editing screen: a square frame holds the photo, image stickers and a text-sticker
 * layer, and option panels slide in and out through animateSwap. onClick routes buttons by view
 * id. Panel buttons swap panels. The four adjust labels attach a slider listener that rebuilds a
 * colour matrix from the four shared adjust values. Filter thumbnails re-filter originalBitmap.
 * Text styling always goes through stickerView's current sticker, from the font, colour, shadow
 * and neon lists and the align buttons. onCreate must run first: it finds the views, fills the
 * sticker, font, filter and effect lists, and wires saving, which writes the frame as a JPEG and
 * opens the share screen.
 */
package com.melneNix.gallery.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import colormatrix.ColorMatrixUtil;

import app.gallery.album.StickerAdapter;

import filter.FilterFactory;
import filter.FilterFactory.FilterList;
import filter.FilterFactory.FilterType;
import filter.FilterProcessor;
import filter.RecyclerTouchHandler;

import effect.WhiteGlowBlendListener;
import effect.CoolShadeBlendListener;
import effect.SunsetBlendListener;
import effect.DarkEdgesBlendListener;
import effect.LightLeakBlendListener;
import effect.RoseGoldBlendListener;
import effect.CreamHighlightsBlendListener;
import effect.NavyShadowsBlendListener;
import effect.GreenBlueWashBlendListener;
import effect.SoftPinkBlendListener;
import effect.IndigoVioletBlendListener;
import effect.GoldCastBlendListener;
import effect.WarmWashBlendListener;
import effect.RainbowBlendListener;
import effect.RedTintBlendListener;
import effect.PurpleOrangeBlendListener;
import effect.TealMagentaBlendListener;

import com.melneNix.gallery.R;
import com.melneNix.gallery.textdemonew.stickerview.StickerViewText;

import blend.BlendAdapter;
import blend.EffectAdapter;
import blend.EffectHelper;
import blend.EffectItem;
import blend.EffectSelectionCallback;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.view.ViewCompat;

import image.ImageCache;

import stickerimage.FrameTouchListener;
import stickerimage.StickerImageView;

import listeners.CanvasTouchListener;
import listeners.DialogCancelClickListener;
import listeners.StickerTextClickListener;
import listeners.ViewTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import textstyle.ColorAdapter;
import textstyle.ColorItem;
import textstyle.ColorSwatchAdapter;
import textstyle.FontAdapter;
import textstyle.FontItem;
import textstyle.FontSelectListener;
import textstyle.ResourceCatalog;

import sticker.Sticker;
import sticker.TextSticker;
import sticker.TextStickerPostAction;

import util.StringUtils;

/**
 * Is the click listener for most controls and is itself the EffectSelectionCallback.
 * EffectAdapter, BlendAdapter, the blend listeners, the touch listeners and the font listener all
 * receive this activity when they are built. The public fields hold the state that the nested
 * listeners and slider callbacks share.
 */
public class MainEditActivity extends AppCompatActivity implements View.OnClickListener, EffectSelectionCallback {
    /**
     * Request code that onActivityResult compares against. Only a result for this code that also
     * carries result code 1002 changes any text.
     */
    private static final int REQUEST_TEXT_DETAIL = 2000;
    /**
     * Starting value for the blur slider. onCreate sets the slider to it and renders the first
     * blurred preview from it, so the preview opens at strength 20.
     */
    public int blurLevel = 20;
    public Bitmap cachedBitmap;
    public Bitmap processedBitmap;
    public LinearLayout effectButton;
    public EffectAdapter effectListAdapter;
    public BlendAdapter blendAdapter;
    /**
     * effectRecycler shows the EffectAdapter list and blendRecycler the blend items. onCreate
     * gives both a horizontal layout manager.
     */
    public RecyclerView effectRecycler, blendRecycler;
    public EffectHelper effectHelper;
    /**
     * Square frame holding the photo and the image stickers, sized in onCreate to the screen
     * width. The save button draws this view and its children into the saved picture.
     */
    public RelativeLayout mainFrame;
    /**
     * Scaled copy of ImageCache.placeholder, made in onCreate. Filters, the blur preview and the
     * no-filter thumbnail all start from it, so a filter thumbnail never applies on top of an
     * earlier filter.
     */
    public Bitmap originalBitmap;
    /**
     * Shows the photo. It carries the bitmap chosen by the filter thumbnails and, separately, the
     * colour filter set by the adjust sliders; the two change independently.
     */
    public ImageView mainImageView;
    public ImageView magicButton;
    /**
     * Shows originalBitmap blurred at the blur slider's current value, redrawn on every slider
     * change.
     */
    public ImageView blurPreview;
    public SeekBar brightnessSeekBar;
    public SeekBar contrastSeekBar;
    public SeekBar hueSeekBar;
    public FrameLayout touchFrame;
    public SeekBar blurSeekBar;
    public LinearLayout blurButton;
    public TextView blurValueLabel;
    public LinearLayout adjustButton;
    public LinearLayout textColorLayout;
    public ImageView adjustBackgroundButton;
    public SeekBar saturationSeekBar;
    public LinearLayout adjustLayout;
    /**
     * Centre of the last zoomed sticker's bounds, written by StickerZoomListener. The point is
     * created once in onCreate and updated in place, so it must exist before the first zoom ends.
     */
    public PointF stickerCenter;
    /**
     * Drawable id of the sticker last picked from the grid dialog.
     */
    public int selectedStickerRes;
    public LinearLayout stickerButton;
    /**
     * Saved position of the brightness slider. It is written only when a drag ends and restored
     * when the slider is shown again. 50 is the middle, where the brightness adjustment is 0.
     */
    public int brightnessProgress = 50;
    /**
     * What the adjust sliders last passed to createColorFilter. Each slider sets only its own, so
     * the adjustments of the others stay on the photo.
     */
    public int brightnessValue = 0, contrastValue = 0, saturationValue = 1, hueValue = 1;
    public TextView contrastLabel;
    public TextView brightnessLabel;
    /**
     * Saved hue slider position, written at the end of a drag; 50 gives a hue adjustment of 0.
     */
    public int hueProgress = 50;
    public StickerViewText stickerView;
    /**
     * Saved contrast slider position, written at the end of a drag; 50 gives a contrast adjustment
     * of 0.
     */
    public int contrastProgress = 50;
    public DisplayMetrics displayMetrics;
    /**
     * Saved saturation slider position, written at the end of a drag; 50 gives a saturation
     * adjustment of 0.
     */
    public int saturationProgress = 50;
    /**
     * Each text action re-reads this from stickerView.getCurrentSticker() before using it, so it
     * holds the sticker that the most recent text action changed.
     */
    public TextSticker selectedTextSticker;
    /**
     * Scale of the sticker reported by the last finished zoom gesture.
     */
    public float stickerZoom;
    public ImageView saveButton;
    public LinearLayout textButton;
    public TextView hueLabel;
    public ImageView textColorGoneButton;
    /**
     * Root row of option buttons. The adjust, text, blur and effect panels open from it and their
     * close buttons return to it.
     */
    public LinearLayout mainOptionLayout;
    public LinearLayout blurOptionLayout;
    public RecyclerView colorRecycler;
    public RecyclerView styleRecycler;
    public LinearLayout textOptionLayout;
    public ImageView neonGoneButton;
    public LinearLayout shadowOptionLayout;
    public ImageView shadowGoneButton;
    public LinearLayout textOption2Layout;
    public LinearLayout textAlignOptionLayout;
    public LinearLayout textColorOptionLayout;
    public LinearLayout neonOptionLayout;
    public ImageView textGoneButton;
    public LinearLayout shadowListLayout;
    public RecyclerView shadowRecycler;
    public ImageView text2GoneButton;
    public ImageView textAlignGoneButton;
    public ColorAdapter colorAdapter;
    public LinearLayout colorListLayout;
    public LinearLayout neonTextLayout;
    public RecyclerView neonRecycler;
    public LinearLayout effectLayout;
    public ImageView blurGoneButton;
    public LinearLayout styleListLayout;
    public ImageView backgroundGoneButton;
    public ImageView blendGoneButton;
    public ImageView artistGoneButton;
    public ImageView colorFilterGoneButton;
    public LinearLayout backgroundOptionLayout;
    public LinearLayout blendOptionLayout;
    public LinearLayout artistOptionLayout;
    public LinearLayout colorFilterLayout;
    public TextView saturationLabel;
    /**
     * Check marks for filter thumbnails 18 to 32, with no mark 21. Each thumbnail case in onClick
     * shows its own mark and hides the other thirteen.
     */
    public ImageView selectMarkFilter18;
    public ImageView selectMarkFilter19;
    public ImageView selectMarkFilter20;
    public ImageView selectMarkFilter22;
    public ImageView selectMarkFilter23;
    public ImageView selectMarkFilter24;
    public ImageView selectMarkFilter25;
    public ImageView selectMarkFilter26;
    public ImageView selectMarkFilter27;
    public ImageView selectMarkFilter28;
    public ImageView selectMarkFilter29;
    public ColorSwatchAdapter neonAdapter;
    public ImageView selectMarkFilter31;
    public ImageView selectMarkFilter30;
    public ImageView selectMarkFilter32;
    public ColorSwatchAdapter shadowAdapter;
    public FontAdapter fontAdapter;
    /**
     * Text of the last text edit: the default caption set by addTextSticker, or the edittext extra
     * read in onActivityResult.
     */
    public String textInput;
    /**
     * Holds the filter names. FilterList.types is reached through the class, so the type list is
     * static and shared; the thumbnail cases in onClick index into it by position.
     */
    public FilterList filterList;
    /**
     * Applies a filter type to a bitmap. onCreate gives it originalBitmap as its source before any
     * thumbnail can be tapped.
     */
    public FilterProcessor filterProcessor;
    /**
     * Rounded thumbnail of the unfiltered photo. A tap puts originalBitmap back on the image view.
     */
    public ImageView noFilterButton;
    public LinearLayout textStyleLayout;
    public LinearLayout shadowLayout;
    public LinearLayout neonLayout;
    public LinearLayout alignLayout;
    public LinearLayout alignCenterLayout;
    public LinearLayout alignLeftLayout;
    public LinearLayout alignRightLayout;
    public LinearLayout blendFilter1Layout;
    public LinearLayout blendFilter2Layout;
    public LinearLayout blendFilter3Layout;

    /**
     * Each image sticker added from the grid dialog, in the order added. The views also remain
     * children of mainFrame.
     */
    public ArrayList<View> addedStickers = new ArrayList<>();
    /**
     * Drawable ids the sticker grid shows. The grid position tapped is the index read back in
     * onItemClick, so the list order decides which sticker each cell adds.
     */
    public ArrayList<Integer> stickerResIds = new ArrayList<>();
    public static StickerImageView sharedSticker;
    /**
     * Image sticker currently in edit mode. Picking a new sticker or pressing save clears edit
     * mode on this one, so these paths leave at most one sticker in edit.
     */
    public StickerImageView selectedSticker;

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == REQUEST_TEXT_DETAIL && i2 == 1002 && (stickerView.getCurrentSticker() instanceof TextSticker)) {
            selectedTextSticker = (TextSticker) stickerView.getCurrentSticker();
            // The intent is read only after all three checks have passed.
            textInput = intent.getStringExtra("edittext");
            selectedTextSticker.text = textInput;
            // The layout is rebuilt before invalidate, so the redraw measures and wraps the new
            // text rather than the old.
            selectedTextSticker.updateTextLayout();
            stickerView.invalidate();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.adjust:
                // Opens the adjust panel with brightness as the first slider. The rest of this
                // case does the same as the brightness label case in the inner switch.
                animateSwap(mainOptionLayout, adjustLayout);
                saturationSeekBar.setVisibility(View.GONE);
                contrastSeekBar.setVisibility(View.GONE);
                hueSeekBar.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.VISIBLE);
                // setProgress runs before the new listener is attached. SeekBar sends no callback
                // when the value is unchanged; a value that differs is reported to the listener
                // the bar already has, which on a first tap is none.
                brightnessSeekBar.setProgress(brightnessProgress);
                // The active slider's label takes the accent colour and the other three the
                // primary colour. Each of the four label cases does this with its own label.
                StringUtils.applyTextColor(this, R.color.colorAccent, brightnessLabel);
                StringUtils.applyTextColor(this, R.color.colorPrimary, hueLabel);
                StringUtils.applyTextColor(this, R.color.colorPrimary, contrastLabel);
                StringUtils.applyTextColor(this, R.color.colorPrimary, saturationLabel);
                brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                        // Maps the position to brightness with a jump around the middle. Above 50
                        // the value is i - 10, so 51 gives 41 and 100 gives 90. Below 50 it is i -
                        // 60, so 49 gives -11 and 0 gives -60. Exactly 50 gives 0.
                        if (i > 50) {
                            mainImageView.setColorFilter(ColorMatrixUtil.createColorFilter(brightnessValue = i - 10, contrastValue, saturationValue, hueValue));
                        } else if (i < 50) {
                            mainImageView.setColorFilter(ColorMatrixUtil.createColorFilter(brightnessValue = i - 60, contrastValue, saturationValue, hueValue));
                        } else if (i == 50) {
                            ((Vibrator) MainEditActivity.this.getSystemService("vibrator")).vibrate(100);
                            // At the midpoint the device vibrates for 100 ms and brightness
                            // becomes i - i, which is 0. The vibrate call needs the VIBRATE
                            // permission; without it Android throws SecurityException.
                            mainImageView.setColorFilter(ColorMatrixUtil.createColorFilter(brightnessValue = i - i, contrastValue, saturationValue, hueValue));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Only a finished drag saves the position. A programmatic setProgress does
                        // not reach this callback, because no touch tracking takes place.
                        brightnessProgress = brightnessSeekBar.getProgress();
                    }
                });
                return;
            case R.id.adjust_gone_background:
                // Closes the adjust panel. The colour filter already set on the image view stays.
                animateSwap(adjustLayout, mainOptionLayout);
                return;
            default:
                switch (id) {
                    case R.id.text:
                        animateSwap(mainOptionLayout, textOptionLayout);
                        // Passing true adds a new default text sticker every time the text panel
                        // opens, even when text stickers already exist.
                        addTextSticker(true);
                        break;
                    case R.id.img_gone_text:
                        animateSwap(textOptionLayout, mainOptionLayout);
                        break;

                    case R.id.layout_shadow:
                        animateSwap(textOptionLayout, shadowOptionLayout);
                        break;

                    case R.id.layout_neon:
                        animateSwap(textOptionLayout, neonOptionLayout);
                        break;
                    case R.id.layout_text_color:
                        animateSwap(textOptionLayout, textColorOptionLayout);
                        break;
                    // Same as the adjust entry without the panel swap. It shows only the
                    // brightness slider and attaches a fresh listener, which replaces any earlier
                    // one on that bar.
                    case R.id.brithness:
                        saturationSeekBar.setVisibility(View.GONE);
                        contrastSeekBar.setVisibility(View.GONE);
                        hueSeekBar.setVisibility(View.GONE);
                        brightnessSeekBar.setVisibility(View.VISIBLE);
                        brightnessSeekBar.setProgress(brightnessProgress);
                        StringUtils.applyTextColor(this, R.color.colorAccent, brightnessLabel);
                        StringUtils.applyTextColor(this, R.color.colorPrimary, hueLabel);
                        StringUtils.applyTextColor(this, R.color.colorPrimary, contrastLabel);
                        StringUtils.applyTextColor(this, R.color.colorPrimary, saturationLabel);
                        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                                // Same mapping as the adjust entry: 70 gives 60, 30 gives -30, and
                                // 50 gives 0.
                                if (i > 50) {
                                    mainImageView.setColorFilter(ColorMatrixUtil.createColorFilter(brightnessValue = i - 10, contrastValue, saturationValue, hueValue));
                                } else if (i < 50) {
                                    mainImageView.setColorFilter(ColorMatrixUtil.createColorFilter(brightnessValue = i - 60, contrastValue, saturationValue, hueValue));
                                } else if (i == 50) {
                                    ((Vibrator) MainEditActivity.this.getSystemService("vibrator")).vibrate(100);
                                    mainImageView.setColorFilter(ColorMatrixUtil.createColorFilter(brightnessValue = i - i, contrastValue, saturationValue, hueValue));
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                brightnessProgress = brightnessSeekBar.getProgress();
                            }
                        });
                        return;
                    // Shows only the contrast slider at its saved position and attaches the
                    // contrast listener in place of any earlier one.
                    case R.id.constrant:
                        saturationSeekBar.setVisibility(View.GONE);
                        contrastSeekBar.setVisibility(View.VISIBLE);
                        hueSeekBar.setVisibility(View.GONE);
                        brightnessSeekBar.setVisibility(View.GONE);
                        contrastSeekBar.setProgress(contrastProgress);
                        StringUtils.applyTextColor(this, R.color.colorPrimary, brightnessLabel);
                        StringUtils.applyTextColor(this, R.color.colorPrimary, hueLabel);
                        StringUtils.applyTextColor(this, R.color.colorAccent, contrastLabel);
                        StringUtils.applyTextColor(this, R.color.colorPrimary, saturationLabel);
                        contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                                // Both branches store i - 50 as contrast, so 80 gives 30 and 20
                                // gives -30. At exactly 50 the only extra step is the vibration,
                                // and contrast becomes 0.
                                if (i > 50 || i < 50) {
                                    mainImageView.setColorFilter(ColorMatrixUtil.createColorFilter(brightnessValue, contrastValue = i - 50, saturationValue, hueValue));
                                } else if (i == 50) {
                                    ((Vibrator) MainEditActivity.this.getSystemService("vibrator")).vibrate(100);
                                    mainImageView.setColorFilter(ColorMatrixUtil.createColorFilter(brightnessValue, contrastValue = i - 50, saturationValue, hueValue));
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                // Saves the contrast position so the next tap on this label
                                // restores it.
                                contrastProgress = contrastSeekBar.getProgress();
                            }
                        });
                        return;
                    case R.id.hue:
                        // As in the other label cases, the saved position is restored before this
                        // case attaches its listener.
                        hueSeekBar.setProgress(hueProgress);
                        saturationSeekBar.setVisibility(View.GONE);
                        contrastSeekBar.setVisibility(View.GONE);
                        hueSeekBar.setVisibility(View.VISIBLE);
                        brightnessSeekBar.setVisibility(View.GONE);
                        StringUtils.applyTextColor(this, R.color.colorPrimary, brightnessLabel);
                        StringUtils.applyTextColor(this, R.color.colorAccent, hueLabel);
                        StringUtils.applyTextColor(this, R.color.colorPrimary, contrastLabel);
                        StringUtils.applyTextColor(this, R.color.colorPrimary, saturationLabel);
                        hueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                                // Hue goes in the fourth argument as i - 50, while brightness,
                                // contrast and saturation keep what their sliders last set. At 50
                                // the call passes 0, the same value i - 50 would give.
                                if (i > 50 || i < 50) {
                                    mainImageView.setColorFilter(ColorMatrixUtil.createColorFilter(brightnessValue, contrastValue, saturationValue, hueValue = i - 50));
                                } else if (i == 50) {
                                    ((Vibrator) MainEditActivity.this.getSystemService("vibrator")).vibrate(100);
                                    mainImageView.setColorFilter(ColorMatrixUtil.createColorFilter(brightnessValue, contrastValue, saturationValue, hueValue = i - i));
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                // Saves the hue position for the next time the hue label is
                                // tapped.
                                hueProgress = hueSeekBar.getProgress();
                            }
                        });
                        return;
                    case R.id.situration:
                        saturationSeekBar.setVisibility(View.VISIBLE);
                        contrastSeekBar.setVisibility(View.GONE);
                        hueSeekBar.setVisibility(View.GONE);
                        brightnessSeekBar.setVisibility(View.GONE);
                        // The saved position is restored before the listener below is attached.
                        saturationSeekBar.setProgress(saturationProgress);
                        StringUtils.applyTextColor(this, R.color.colorPrimary, brightnessLabel);
                        StringUtils.applyTextColor(this, R.color.colorPrimary, hueLabel);
                        StringUtils.applyTextColor(this, R.color.colorPrimary, contrastLabel);
                        StringUtils.applyTextColor(this, R.color.colorAccent, saturationLabel);
                        saturationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                                // Saturation goes in the third argument as i - 50, so 90 gives 40
                                // and 10 gives -40. The other three keep what their sliders last
                                // set.
                                if (i > 50 || i < 50) {
                                    mainImageView.setColorFilter(ColorMatrixUtil.createColorFilter(brightnessValue, contrastValue, saturationValue = i - 50, hueValue));
                                } else if (i == 50) {
                                    ((Vibrator) MainEditActivity.this.getSystemService("vibrator")).vibrate(100);
                                    // At exactly 50, saturationValue becomes i - i, which is 0,
                                    // the same value the other branch would give.
                                    mainImageView.setColorFilter(ColorMatrixUtil.createColorFilter(brightnessValue, contrastValue, saturationValue = i - i, hueValue));
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                // Saves the saturation position for the next time the saturation
                                // label is tapped.
                                saturationProgress = saturationSeekBar.getProgress();
                            }
                        });
                        return;
                    case R.id.sticker:
                        // Opens a dialog styled with MyTheme that shows every entry of
                        // stickerResIds in a grid. A tap adds a sticker to mainFrame and closes
                        // the dialog; closing it without a tap adds nothing.
                        final Dialog dialog = new Dialog(this, R.style.MyTheme);
                        dialog.setContentView(R.layout.frames);
                        GridView gridView = (GridView) dialog.findViewById(R.id.gridview);
                        gridView.setAdapter(new StickerAdapter(this, stickerResIds));
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // A new view is made for each tap, so the same drawable can be
                                // added several times. Inside this method the local name hides the
                                // stickerView field.
                                StickerImageView stickerView = new StickerImageView(MainEditActivity.this);
                                selectedStickerRes = stickerResIds.get(position);
                                stickerView.setImageResource(selectedStickerRes);
                                // The anonymous listener overrides nothing, so the sticker keeps
                                // the listener type's default behaviour.
                                stickerView.setOperationListener(new StickerImageView.StickerOperationListener() {});
                                // The params passed to addView replace the 200 x 200 ones set just
                                // before, so the sticker view covers the whole frame.
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP);
                                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(200, 200, Gravity.TOP);
                                stickerView.setLayoutParams(params2);
                                mainFrame.addView(stickerView, params);
                                addedStickers.add(stickerView);
                                // Clears edit mode on the previous sticker before the new one
                                // takes it, so only the newest shows its edit controls.
                                if (selectedSticker != null) {
                                    selectedSticker.setInEdit(false);
                                }
                                selectedSticker = stickerView;
                                selectedSticker.setInEdit(true);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        return;
                    case R.id.llBLur:
                        // Opens the blur panel. The preview in it already reflects the slider,
                        // because onCreate rendered it.
                        animateSwap(mainOptionLayout, blurOptionLayout);
                        return;
                    case R.id.layout_text_style:
                        // The text panel opens four sub-panels: style, align, colour, shadow and
                        // neon each swap it out. Each sub-panel's close button swaps back to the
                        // text panel, not to the main row.
                        animateSwap(textOptionLayout, textOption2Layout);
                        return;
                    case R.id.img_gone_text_2:
                        animateSwap(textOption2Layout, textOptionLayout);
                        return;
                    case R.id.layout_align:
                        animateSwap(textOptionLayout, textAlignOptionLayout);
                        return;
                    case R.id.img_gone_text_align:
                        animateSwap(textAlignOptionLayout, textOptionLayout);
                        return;
                    case R.id.img_gone_text_color:
                        animateSwap(textColorOptionLayout, textOptionLayout);
                        return;
                    case R.id.img_gone_shadow:
                        animateSwap(shadowOptionLayout, textOptionLayout);
                        return;
                    case R.id.img_gone_neon:
                        animateSwap(neonOptionLayout, textOptionLayout);
                        return;
                    case R.id.img_gone_blur:
                        animateSwap(blurOptionLayout, mainOptionLayout);
                        return;
                    case R.id.effect:
                        // The effect entry opens the background panel. From there, blend_filter_1,
                        // 2 and 3 open the blend, artist and colour-filter panels, and each of
                        // those close buttons returns to the background panel.
                        animateSwap(mainOptionLayout, backgroundOptionLayout);
                        return;
                    case R.id.img_gone_background:
                        animateSwap(backgroundOptionLayout, mainOptionLayout);
                        return;
                    case R.id.blend_filter_1:
                        animateSwap(backgroundOptionLayout, blendOptionLayout);
                        return;
                    case R.id.blend_filter_2:
                        animateSwap(backgroundOptionLayout, artistOptionLayout);
                        return;
                    case R.id.blend_filter_3:
                        animateSwap(backgroundOptionLayout, colorFilterLayout);
                        return;
                    case R.id.img_gone_blend:
                        animateSwap(blendOptionLayout, backgroundOptionLayout);
                        return;
                    case R.id.img_gone_artist:
                        animateSwap(artistOptionLayout, backgroundOptionLayout);
                        return;
                    case R.id.img_gone_colorfilter:
                        animateSwap(colorFilterLayout, backgroundOptionLayout);
                        return;
                    case R.id.layout_align_left:
                        // Left, centre and right set NORMAL, CENTER and OPPOSITE alignment on the
                        // current text sticker. NORMAL and OPPOSITE follow the text direction, so
                        // right-to-left text puts them on the right and left. A tap with no text
                        // sticker selected does nothing.
                        if (stickerView.getCurrentSticker() instanceof TextSticker) {
                            selectedTextSticker = (TextSticker) stickerView.getCurrentSticker();
                            selectedTextSticker.alignment = Layout.Alignment.ALIGN_NORMAL;
                            // The layout is rebuilt with the new alignment before invalidate
                            // redraws it. Without this step the old line positions would stay on
                            // screen.
                            selectedTextSticker.updateTextLayout();
                            stickerView.invalidate();
                            return;
                        }
                        return;
                    case R.id.layout_align_center:
                        if (stickerView.getCurrentSticker() instanceof TextSticker) {
                            selectedTextSticker = (TextSticker) stickerView.getCurrentSticker();
                            selectedTextSticker.alignment = Layout.Alignment.ALIGN_CENTER;
                            selectedTextSticker.updateTextLayout();
                            stickerView.invalidate();
                            return;
                        }
                        return;
                    case R.id.layout_align_right:
                        if (stickerView.getCurrentSticker() instanceof TextSticker) {
                            selectedTextSticker = (TextSticker) stickerView.getCurrentSticker();
                            selectedTextSticker.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                            selectedTextSticker.updateTextLayout();
                            stickerView.invalidate();
                            return;
                        }
                        return;
                    case R.id.pcpe_hsv_img_18:
                        try {
                            // Each thumbnail case filters originalBitmap, not the image on screen,
                            // so a new filter replaces the previous one rather than adding to it.
                            // The argument to get is a position in FilterList.types as filled in
                            // onCreate; this case reads 17.
                            mainImageView.setImageBitmap(filterProcessor.applyFilter(originalBitmap,
                                    FilterFactory.createFilter(this, FilterList.types.get(17))));
                            // Shows only this thumbnail's check mark. If applyFilter throws first,
                            // this step is skipped and the marks stay as they were.
                            selectMarkFilter18.setVisibility(View.VISIBLE);
                            selectMarkFilter19.setVisibility(View.GONE);
                            selectMarkFilter20.setVisibility(View.GONE);
                            selectMarkFilter22.setVisibility(View.GONE);
                            selectMarkFilter23.setVisibility(View.GONE);
                            selectMarkFilter24.setVisibility(View.GONE);
                            selectMarkFilter25.setVisibility(View.GONE);
                            selectMarkFilter26.setVisibility(View.GONE);
                            selectMarkFilter27.setVisibility(View.GONE);
                            selectMarkFilter28.setVisibility(View.GONE);
                            selectMarkFilter29.setVisibility(View.GONE);
                            selectMarkFilter30.setVisibility(View.GONE);
                            selectMarkFilter31.setVisibility(View.GONE);
                            selectMarkFilter32.setVisibility(View.GONE);
                            return;
                        } catch (Exception e) {
                            // Any exception from creating or applying the filter is dropped. The
                            // image and the marks then keep their previous state, with no message
                            // to the user.
                            return;
                        }
                    case R.id.pcpe_hsv_img_19:
                        try {
                            mainImageView.setImageBitmap(
                                    filterProcessor.applyFilter(originalBitmap, FilterFactory.createFilter(this, FilterList.types.get(19))));
                            selectMarkFilter18.setVisibility(View.GONE);
                            selectMarkFilter19.setVisibility(View.VISIBLE);
                            selectMarkFilter20.setVisibility(View.GONE);
                            selectMarkFilter22.setVisibility(View.GONE);
                            selectMarkFilter23.setVisibility(View.GONE);
                            selectMarkFilter24.setVisibility(View.GONE);
                            selectMarkFilter25.setVisibility(View.GONE);
                            selectMarkFilter26.setVisibility(View.GONE);
                            selectMarkFilter27.setVisibility(View.GONE);
                            selectMarkFilter28.setVisibility(View.GONE);
                            selectMarkFilter29.setVisibility(View.GONE);
                            selectMarkFilter30.setVisibility(View.GONE);
                            selectMarkFilter31.setVisibility(View.GONE);
                            selectMarkFilter32.setVisibility(View.GONE);
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    case R.id.pcpe_hsv_img_20:
                        try {
                            mainImageView.setImageBitmap(
                                    filterProcessor.applyFilter(originalBitmap, FilterFactory.createFilter(this, FilterList.types.get(20))));
                            selectMarkFilter18.setVisibility(View.GONE);
                            selectMarkFilter19.setVisibility(View.GONE);
                            selectMarkFilter20.setVisibility(View.VISIBLE);
                            selectMarkFilter22.setVisibility(View.GONE);
                            selectMarkFilter23.setVisibility(View.GONE);
                            selectMarkFilter24.setVisibility(View.GONE);
                            selectMarkFilter25.setVisibility(View.GONE);
                            selectMarkFilter26.setVisibility(View.GONE);
                            selectMarkFilter27.setVisibility(View.GONE);
                            selectMarkFilter28.setVisibility(View.GONE);
                            selectMarkFilter29.setVisibility(View.GONE);
                            selectMarkFilter30.setVisibility(View.GONE);
                            selectMarkFilter31.setVisibility(View.GONE);
                            selectMarkFilter32.setVisibility(View.GONE);
                            return;
                        } catch (Exception e2) {
                            return;
                        }
                    case R.id.pcpe_hsv_img_22:
                        try {
                            mainImageView.setImageBitmap(
                                    filterProcessor.applyFilter(originalBitmap, FilterFactory.createFilter(this, FilterList.types.get(21))));
                            selectMarkFilter18.setVisibility(View.GONE);
                            selectMarkFilter19.setVisibility(View.GONE);
                            selectMarkFilter20.setVisibility(View.GONE);
                            selectMarkFilter22.setVisibility(View.VISIBLE);
                            selectMarkFilter23.setVisibility(View.GONE);
                            selectMarkFilter24.setVisibility(View.GONE);
                            selectMarkFilter25.setVisibility(View.GONE);
                            selectMarkFilter26.setVisibility(View.GONE);
                            selectMarkFilter27.setVisibility(View.GONE);
                            selectMarkFilter28.setVisibility(View.GONE);
                            selectMarkFilter29.setVisibility(View.GONE);
                            selectMarkFilter30.setVisibility(View.GONE);
                            selectMarkFilter31.setVisibility(View.GONE);
                            selectMarkFilter32.setVisibility(View.GONE);
                            return;
                        } catch (Exception e3) {
                            return;
                        }
                    case R.id.pcpe_hsv_img_23:
                        try {
                            mainImageView.setImageBitmap(
                                    filterProcessor.applyFilter(originalBitmap, FilterFactory.createFilter(this, FilterList.types.get(23))));
                            selectMarkFilter18.setVisibility(View.GONE);
                            selectMarkFilter19.setVisibility(View.GONE);
                            selectMarkFilter20.setVisibility(View.GONE);
                            selectMarkFilter22.setVisibility(View.GONE);
                            selectMarkFilter23.setVisibility(View.VISIBLE);
                            selectMarkFilter24.setVisibility(View.GONE);
                            selectMarkFilter25.setVisibility(View.GONE);
                            selectMarkFilter26.setVisibility(View.GONE);
                            selectMarkFilter27.setVisibility(View.GONE);
                            selectMarkFilter28.setVisibility(View.GONE);
                            selectMarkFilter29.setVisibility(View.GONE);
                            selectMarkFilter30.setVisibility(View.GONE);
                            selectMarkFilter31.setVisibility(View.GONE);
                            selectMarkFilter32.setVisibility(View.GONE);
                            return;
                        } catch (Exception e4) {
                            return;
                        }
                    case R.id.pcpe_hsv_img_24:
                        try {
                            mainImageView.setImageBitmap(
                                    filterProcessor.applyFilter(originalBitmap, FilterFactory.createFilter(this, FilterList.types.get(24))));
                            selectMarkFilter18.setVisibility(View.GONE);
                            selectMarkFilter19.setVisibility(View.GONE);
                            selectMarkFilter20.setVisibility(View.GONE);
                            selectMarkFilter22.setVisibility(View.GONE);
                            selectMarkFilter23.setVisibility(View.GONE);
                            selectMarkFilter24.setVisibility(View.VISIBLE);
                            selectMarkFilter25.setVisibility(View.GONE);
                            selectMarkFilter26.setVisibility(View.GONE);
                            selectMarkFilter27.setVisibility(View.GONE);
                            selectMarkFilter28.setVisibility(View.GONE);
                            selectMarkFilter29.setVisibility(View.GONE);
                            selectMarkFilter30.setVisibility(View.GONE);
                            selectMarkFilter31.setVisibility(View.GONE);
                            selectMarkFilter32.setVisibility(View.GONE);
                            return;
                        } catch (Exception e5) {
                            return;
                        }
                    case R.id.pcpe_hsv_img_25:
                        try {
                            mainImageView.setImageBitmap(
                                    filterProcessor.applyFilter(originalBitmap, FilterFactory.createFilter(this, FilterList.types.get(25))));
                            selectMarkFilter18.setVisibility(View.GONE);
                            selectMarkFilter19.setVisibility(View.GONE);
                            selectMarkFilter20.setVisibility(View.GONE);
                            selectMarkFilter22.setVisibility(View.GONE);
                            selectMarkFilter23.setVisibility(View.GONE);
                            selectMarkFilter24.setVisibility(View.GONE);
                            selectMarkFilter25.setVisibility(View.VISIBLE);
                            selectMarkFilter26.setVisibility(View.GONE);
                            selectMarkFilter27.setVisibility(View.GONE);
                            selectMarkFilter28.setVisibility(View.GONE);
                            selectMarkFilter29.setVisibility(View.GONE);
                            selectMarkFilter30.setVisibility(View.GONE);
                            selectMarkFilter31.setVisibility(View.GONE);
                            selectMarkFilter32.setVisibility(View.GONE);
                            return;
                        } catch (Exception e6) {
                            return;
                        }
                    case R.id.pcpe_hsv_img_26:
                        try {
                            mainImageView.setImageBitmap(
                                    filterProcessor.applyFilter(originalBitmap, FilterFactory.createFilter(this, FilterList.types.get(26))));
                            selectMarkFilter18.setVisibility(View.GONE);
                            selectMarkFilter19.setVisibility(View.GONE);
                            selectMarkFilter20.setVisibility(View.GONE);
                            selectMarkFilter22.setVisibility(View.GONE);
                            selectMarkFilter23.setVisibility(View.GONE);
                            selectMarkFilter24.setVisibility(View.GONE);
                            selectMarkFilter25.setVisibility(View.GONE);
                            selectMarkFilter26.setVisibility(View.VISIBLE);
                            selectMarkFilter27.setVisibility(View.GONE);
                            selectMarkFilter28.setVisibility(View.GONE);
                            selectMarkFilter29.setVisibility(View.GONE);
                            selectMarkFilter30.setVisibility(View.GONE);
                            selectMarkFilter31.setVisibility(View.GONE);
                            selectMarkFilter32.setVisibility(View.GONE);
                            return;
                        } catch (Exception e7) {
                            return;
                        }
                    case R.id.pcpe_hsv_img_27:
                        try {
                            mainImageView.setImageBitmap(
                                    filterProcessor.applyFilter(originalBitmap, FilterFactory.createFilter(this, FilterList.types.get(27))));
                            selectMarkFilter18.setVisibility(View.GONE);
                            selectMarkFilter19.setVisibility(View.GONE);
                            selectMarkFilter20.setVisibility(View.GONE);
                            selectMarkFilter22.setVisibility(View.GONE);
                            selectMarkFilter23.setVisibility(View.GONE);
                            selectMarkFilter24.setVisibility(View.GONE);
                            selectMarkFilter25.setVisibility(View.GONE);
                            selectMarkFilter26.setVisibility(View.GONE);
                            selectMarkFilter27.setVisibility(View.VISIBLE);
                            selectMarkFilter28.setVisibility(View.GONE);
                            selectMarkFilter29.setVisibility(View.GONE);
                            selectMarkFilter30.setVisibility(View.GONE);
                            selectMarkFilter31.setVisibility(View.GONE);
                            selectMarkFilter32.setVisibility(View.GONE);
                            return;
                        } catch (Exception e8) {
                            return;
                        }
                    case R.id.pcpe_hsv_img_28:
                        try {
                            mainImageView.setImageBitmap(
                                    filterProcessor.applyFilter(originalBitmap, FilterFactory.createFilter(this, FilterList.types.get(28))));
                            selectMarkFilter18.setVisibility(View.GONE);
                            selectMarkFilter19.setVisibility(View.GONE);
                            selectMarkFilter20.setVisibility(View.GONE);
                            selectMarkFilter22.setVisibility(View.GONE);
                            selectMarkFilter23.setVisibility(View.GONE);
                            selectMarkFilter24.setVisibility(View.GONE);
                            selectMarkFilter25.setVisibility(View.GONE);
                            selectMarkFilter26.setVisibility(View.GONE);
                            selectMarkFilter27.setVisibility(View.GONE);
                            selectMarkFilter28.setVisibility(View.VISIBLE);
                            selectMarkFilter29.setVisibility(View.GONE);
                            selectMarkFilter30.setVisibility(View.GONE);
                            selectMarkFilter31.setVisibility(View.GONE);
                            selectMarkFilter32.setVisibility(View.GONE);
                            return;
                        } catch (Exception e9) {
                            return;
                        }
                    case R.id.pcpe_hsv_img_29:
                        try {
                            mainImageView.setImageBitmap(
                                    filterProcessor.applyFilter(originalBitmap, FilterFactory.createFilter(this, FilterList.types.get(29))));
                            selectMarkFilter18.setVisibility(View.GONE);
                            selectMarkFilter19.setVisibility(View.GONE);
                            selectMarkFilter20.setVisibility(View.GONE);
                            selectMarkFilter22.setVisibility(View.GONE);
                            selectMarkFilter23.setVisibility(View.GONE);
                            selectMarkFilter24.setVisibility(View.GONE);
                            selectMarkFilter25.setVisibility(View.GONE);
                            selectMarkFilter26.setVisibility(View.GONE);
                            selectMarkFilter27.setVisibility(View.GONE);
                            selectMarkFilter28.setVisibility(View.GONE);
                            selectMarkFilter29.setVisibility(View.VISIBLE);
                            selectMarkFilter30.setVisibility(View.GONE);
                            selectMarkFilter31.setVisibility(View.GONE);
                            selectMarkFilter32.setVisibility(View.GONE);
                            return;
                        } catch (Exception e10) {
                            return;
                        }
                    case R.id.pcpe_hsv_img_30:
                        try {
                            mainImageView.setImageBitmap(
                                    filterProcessor.applyFilter(originalBitmap, FilterFactory.createFilter(this, FilterList.types.get(30))));
                            selectMarkFilter18.setVisibility(View.GONE);
                            selectMarkFilter19.setVisibility(View.GONE);
                            selectMarkFilter20.setVisibility(View.GONE);
                            selectMarkFilter22.setVisibility(View.GONE);
                            selectMarkFilter23.setVisibility(View.GONE);
                            selectMarkFilter24.setVisibility(View.GONE);
                            selectMarkFilter25.setVisibility(View.GONE);
                            selectMarkFilter26.setVisibility(View.GONE);
                            selectMarkFilter27.setVisibility(View.GONE);
                            selectMarkFilter28.setVisibility(View.GONE);
                            selectMarkFilter29.setVisibility(View.GONE);
                            selectMarkFilter30.setVisibility(View.VISIBLE);
                            selectMarkFilter31.setVisibility(View.GONE);
                            selectMarkFilter32.setVisibility(View.GONE);
                            return;
                        } catch (Exception e11) {
                            return;
                        }
                    case R.id.pcpe_hsv_img_31:
                        try {
                            mainImageView.setImageBitmap(
                                    filterProcessor.applyFilter(originalBitmap, FilterFactory.createFilter(this, FilterList.types.get(31))));
                            selectMarkFilter18.setVisibility(View.GONE);
                            selectMarkFilter19.setVisibility(View.GONE);
                            selectMarkFilter20.setVisibility(View.GONE);
                            selectMarkFilter22.setVisibility(View.GONE);
                            selectMarkFilter23.setVisibility(View.GONE);
                            selectMarkFilter24.setVisibility(View.GONE);
                            selectMarkFilter25.setVisibility(View.GONE);
                            selectMarkFilter26.setVisibility(View.GONE);
                            selectMarkFilter27.setVisibility(View.GONE);
                            selectMarkFilter28.setVisibility(View.GONE);
                            selectMarkFilter29.setVisibility(View.GONE);
                            selectMarkFilter30.setVisibility(View.GONE);
                            selectMarkFilter31.setVisibility(View.VISIBLE);
                            selectMarkFilter32.setVisibility(View.GONE);
                            return;
                        } catch (Exception e12) {
                            return;
                        }
                    case R.id.pcpe_hsv_img_32:
                        try {
                            mainImageView.setImageBitmap(
                                    filterProcessor.applyFilter(originalBitmap, FilterFactory.createFilter(this, FilterList.types.get(32))));
                            selectMarkFilter18.setVisibility(View.GONE);
                            selectMarkFilter19.setVisibility(View.GONE);
                            selectMarkFilter20.setVisibility(View.GONE);
                            selectMarkFilter22.setVisibility(View.GONE);
                            selectMarkFilter23.setVisibility(View.GONE);
                            selectMarkFilter24.setVisibility(View.GONE);
                            selectMarkFilter25.setVisibility(View.GONE);
                            selectMarkFilter26.setVisibility(View.GONE);
                            selectMarkFilter27.setVisibility(View.GONE);
                            selectMarkFilter28.setVisibility(View.GONE);
                            selectMarkFilter29.setVisibility(View.GONE);
                            selectMarkFilter30.setVisibility(View.GONE);
                            selectMarkFilter31.setVisibility(View.GONE);
                            selectMarkFilter32.setVisibility(View.VISIBLE);
                            return;
                        } catch (Exception e13) {
                            return;
                        }
                    // Ids without a case land here and are ignored. These include the panels, the
                    // seek bars and the adjust layout that onCreate also registers with this
                    // listener.
                    default:
                        return;
                }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mainedit);
        touchFrame = (FrameLayout) findViewById(R.id.touchFameLayout);
        blurPreview = (ImageView) findViewById(R.id.ivBLur);
        blurButton = (LinearLayout) findViewById(R.id.llBLur);
        blurButton.setOnClickListener(this);
        blurSeekBar = (SeekBar) findViewById(R.id.seekbarBlur);
        blurValueLabel = (TextView) findViewById(R.id.tvSeekbarBlur);
        blurOptionLayout = (LinearLayout) findViewById(R.id.layoutOptionBLur);
        blurGoneButton = (ImageView) findViewById(R.id.img_gone_blur);
        blurGoneButton.setOnClickListener(this);
        magicButton = (ImageView) findViewById(R.id.magic);
        mainFrame = (RelativeLayout) findViewById(R.id.main_fram);
        adjustBackgroundButton = (ImageView) findViewById(R.id.adjust_gone_background);
        adjustLayout = (LinearLayout) findViewById(R.id.layout_adjust);
        effectLayout = (LinearLayout) findViewById(R.id.effectlayout);
        mainOptionLayout = (LinearLayout) findViewById(R.id.linear);
        brightnessLabel = (TextView) findViewById(R.id.brithness);
        hueLabel = (TextView) findViewById(R.id.hue);
        contrastLabel = (TextView) findViewById(R.id.constrant);
        saturationLabel = (TextView) findViewById(R.id.situration);
        adjustButton = (LinearLayout) findViewById(R.id.adjust);
        textButton = (LinearLayout) findViewById(R.id.text);
        stickerButton = (LinearLayout) findViewById(R.id.sticker);
        effectButton = (LinearLayout) findViewById(R.id.effect);
        brightnessSeekBar = (SeekBar) findViewById(R.id.seekbar_brightness);
        contrastSeekBar = (SeekBar) findViewById(R.id.seekbar_constrnt);
        hueSeekBar = (SeekBar) findViewById(R.id.seekbar_hue);
        saturationSeekBar = (SeekBar) findViewById(R.id.seekbar_situration);
        mainImageView = (ImageView) findViewById(R.id.image1);
        adjustLayout.setOnClickListener(this);
        adjustBackgroundButton.setOnClickListener(this);
        mainOptionLayout.setOnClickListener(this);
        effectLayout.setOnClickListener(this);
        adjustButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        effectButton.setOnClickListener(this);
        // The seek bars get the click listener too, but no case matches them. Their drags go
        // through the change listeners set in onClick.
        brightnessSeekBar.setOnClickListener(this);
        contrastSeekBar.setOnClickListener(this);
        hueSeekBar.setOnClickListener(this);
        saturationSeekBar.setOnClickListener(this);
        brightnessLabel.setOnClickListener(this);
        hueLabel.setOnClickListener(this);
        contrastLabel.setOnClickListener(this);
        saturationLabel.setOnClickListener(this);
        // The grid shows stickers in exactly this order. Some numbers are absent and a few appear
        // out of sequence, so a grid position is not the number in the drawable name.
        stickerResIds.add(R.drawable.sticker1);
        stickerResIds.add(R.drawable.sticker2);
        stickerResIds.add(R.drawable.sticker3);
        stickerResIds.add(R.drawable.sticker4);
        stickerResIds.add(R.drawable.sticker5);
        stickerResIds.add(R.drawable.sticker6);
        stickerResIds.add(R.drawable.sticker7);
        stickerResIds.add(R.drawable.sticker8);
        stickerResIds.add(R.drawable.sticker9);
        stickerResIds.add(R.drawable.sticker10);
        stickerResIds.add(R.drawable.sticker11);
        stickerResIds.add(R.drawable.sticker12);
        stickerResIds.add(R.drawable.sticker13);
        stickerResIds.add(R.drawable.sticker14);
        stickerResIds.add(R.drawable.sticker15);
        stickerResIds.add(R.drawable.sticker16);
        stickerResIds.add(R.drawable.sticker17);
        stickerResIds.add(R.drawable.sticker18);
        stickerResIds.add(R.drawable.sticker19);
        stickerResIds.add(R.drawable.sticker20);
        stickerResIds.add(R.drawable.sticker21);
        stickerResIds.add(R.drawable.sticker22);
        stickerResIds.add(R.drawable.sticker23);
        stickerResIds.add(R.drawable.sticker24);
        stickerResIds.add(R.drawable.sticker25);
        stickerResIds.add(R.drawable.sticker26);
        stickerResIds.add(R.drawable.sticker27);
        stickerResIds.add(R.drawable.sticker28);
        stickerResIds.add(R.drawable.sticker29);
        stickerResIds.add(R.drawable.sticker30);
        stickerResIds.add(R.drawable.sticker31);
        stickerResIds.add(R.drawable.sticker32);
        stickerResIds.add(R.drawable.sticker33);
        stickerResIds.add(R.drawable.sticker34);
        stickerResIds.add(R.drawable.sticker35);
        stickerResIds.add(R.drawable.sticker36);
        stickerResIds.add(R.drawable.sticker37);
        stickerResIds.add(R.drawable.sticker38);
        stickerResIds.add(R.drawable.sticker39);
        stickerResIds.add(R.drawable.sticker40);
        stickerResIds.add(R.drawable.sticker42);
        stickerResIds.add(R.drawable.sticker43);
        stickerResIds.add(R.drawable.sticker44);
        stickerResIds.add(R.drawable.sticker45);
        stickerResIds.add(R.drawable.sticker46);
        stickerResIds.add(R.drawable.sticker48);
        stickerResIds.add(R.drawable.sticker49);
        stickerResIds.add(R.drawable.sticker50);
        stickerResIds.add(R.drawable.sticker51);
        stickerResIds.add(R.drawable.sticker52);
        stickerResIds.add(R.drawable.sticker58);
        stickerResIds.add(R.drawable.sticker59);
        stickerResIds.add(R.drawable.sticker60);
        stickerResIds.add(R.drawable.sticker61);
        stickerResIds.add(R.drawable.sticker62);
        stickerResIds.add(R.drawable.sticker63);
        stickerResIds.add(R.drawable.sticker64);
        stickerResIds.add(R.drawable.sticker65);
        stickerResIds.add(R.drawable.sticker66);
        stickerResIds.add(R.drawable.sticker67);
        stickerResIds.add(R.drawable.sticker68);
        stickerResIds.add(R.drawable.sticker69);
        stickerResIds.add(R.drawable.sticker70);
        stickerResIds.add(R.drawable.sticker71);
        stickerResIds.add(R.drawable.sticker72);
        stickerResIds.add(R.drawable.sticker75);
        stickerResIds.add(R.drawable.sticker76);
        stickerResIds.add(R.drawable.sticker77);
        stickerResIds.add(R.drawable.sticker73);
        stickerResIds.add(R.drawable.sticker74);
        stickerResIds.add(R.drawable.sticker78);
        stickerResIds.add(R.drawable.sticker79);
        stickerResIds.add(R.drawable.sticker80);
        stickerResIds.add(R.drawable.sticker81);
        stickerResIds.add(R.drawable.sticker82);
        stickerResIds.add(R.drawable.sticker83);
        stickerResIds.add(R.drawable.sticker84);
        stickerResIds.add(R.drawable.sticker85);
        stickerResIds.add(R.drawable.sticker86);
        stickerResIds.add(R.drawable.sticker87);
        stickerResIds.add(R.drawable.sticker88);
        stickerResIds.add(R.drawable.sticker89);
        stickerResIds.add(R.drawable.sticker90);
        stickerResIds.add(R.drawable.sticker91);
        stickerResIds.add(R.drawable.sticker92);
        stickerResIds.add(R.drawable.sticker94);
        stickerResIds.add(R.drawable.sticker95);
        stickerResIds.add(R.drawable.sticker96);
        stickerResIds.add(R.drawable.sticker97);
        stickerResIds.add(R.drawable.sticker98);
        stickerResIds.add(R.drawable.sticker99);
        stickerResIds.add(R.drawable.sticker100);
        stickerResIds.add(R.drawable.sticker101);
        stickerResIds.add(R.drawable.sticker102);
        stickerResIds.add(R.drawable.sticker103);
        stickerResIds.add(R.drawable.sticker104);
        stickerResIds.add(R.drawable.sticker105);
        stickerResIds.add(R.drawable.sticker106);
        stickerResIds.add(R.drawable.sticker107);
        stickerResIds.add(R.drawable.sticker108);
        stickerResIds.add(R.drawable.sticker109);
        stickerResIds.add(R.drawable.sticker110);
        stickerResIds.add(R.drawable.sticker111);
        stickerResIds.add(R.drawable.sticker112);
        stickerResIds.add(R.drawable.sticker113);
        stickerResIds.add(R.drawable.sticker114);
        stickerResIds.add(R.drawable.sticker189);
        stickerResIds.add(R.drawable.sticker115);
        stickerResIds.add(R.drawable.sticker116);
        stickerResIds.add(R.drawable.sticker117);
        stickerResIds.add(R.drawable.sticker118);
        stickerResIds.add(R.drawable.sticker119);
        stickerResIds.add(R.drawable.sticker145);
        stickerResIds.add(R.drawable.sticker120);
        stickerResIds.add(R.drawable.sticker121);
        stickerResIds.add(R.drawable.sticker122);
        stickerResIds.add(R.drawable.sticker123);
        stickerResIds.add(R.drawable.sticker124);
        stickerResIds.add(R.drawable.sticker143);
        stickerResIds.add(R.drawable.sticker142);
        stickerResIds.add(R.drawable.sticker125);
        stickerResIds.add(R.drawable.sticker126);
        stickerResIds.add(R.drawable.sticker128);
        stickerResIds.add(R.drawable.sticker129);
        stickerResIds.add(R.drawable.sticker130);
        stickerResIds.add(R.drawable.sticker131);
        stickerResIds.add(R.drawable.sticker132);
        stickerResIds.add(R.drawable.sticker133);
        stickerResIds.add(R.drawable.sticker134);
        stickerResIds.add(R.drawable.sticker135);
        stickerResIds.add(R.drawable.sticker136);
        stickerResIds.add(R.drawable.sticker137);
        stickerResIds.add(R.drawable.sticker138);
        stickerResIds.add(R.drawable.sticker139);
        stickerResIds.add(R.drawable.sticker140);
        // The image and the frame get touch listeners built with this activity, so they can reach
        // its fields. The overlay frame's listener is built without it.
        this.mainImageView.setOnTouchListener(new CanvasTouchListener(this));
        this.mainFrame.setOnTouchListener(new ViewTouchListener(this));
        // originalBitmap is made here because the filter processor, the no-filter thumbnail and
        // the blur preview below all read it.
        this.originalBitmap = ImageCache.scaleBitmap(ImageCache.placeholder);
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
        // mainFrame becomes a square as wide as the screen, for example 1080 by 1080 on a display
        // 1080 pixels wide. The cast requires mainFrame's parent to be a LinearLayout; otherwise
        // it throws ClassCastException.
        int i = displayMetrics2.widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.mainFrame.getLayoutParams();
        layoutParams.height = i;
        layoutParams.width = i;
        this.mainFrame.setLayoutParams(layoutParams);
        this.touchFrame.setOnTouchListener(new FrameTouchListener());
        // The image view shows the placeholder itself, while filters and the blur work from its
        // scaled copy in originalBitmap.
        this.mainImageView.setImageBitmap(ImageCache.placeholder);
        this.saveButton = (ImageView) findViewById(R.id.save);
        this.textOptionLayout = (LinearLayout) findViewById(R.id.layout_option_text);
        this.textOption2Layout = (LinearLayout) findViewById(R.id.layout_option_text_2);
        this.textAlignOptionLayout = (LinearLayout) findViewById(R.id.layout_option_text_align);
        this.textColorOptionLayout = (LinearLayout) findViewById(R.id.layout_text_option_color);
        this.neonOptionLayout = (LinearLayout) findViewById(R.id.layout_option_neon);
        this.shadowOptionLayout = (LinearLayout) findViewById(R.id.layout_option_shadow);
        this.colorRecycler = (RecyclerView) findViewById(R.id.rcv_text_color);
        this.neonRecycler = (RecyclerView) findViewById(R.id.rcv_text_neon);
        this.shadowRecycler = (RecyclerView) findViewById(R.id.rcv_text_shadow);
        this.styleRecycler = (RecyclerView) findViewById(R.id.rcv_text_style);
        // Text-sticker layer. Every text action reads its current sticker, and its listener fields
        // are set further down.
        this.stickerView = (StickerViewText) findViewById(R.id.sticker_view);
        this.neonGoneButton = (ImageView) findViewById(R.id.img_gone_neon);
        this.neonGoneButton.setOnClickListener(this);
        this.shadowGoneButton = (ImageView) findViewById(R.id.img_gone_shadow);
        this.shadowGoneButton.setOnClickListener(this);
        this.textGoneButton = (ImageView) findViewById(R.id.img_gone_text);
        this.textGoneButton.setOnClickListener(this);
        this.text2GoneButton = (ImageView) findViewById(R.id.img_gone_text_2);
        this.text2GoneButton.setOnClickListener(this);
        this.textAlignGoneButton = (ImageView) findViewById(R.id.img_gone_text_align);
        this.textAlignGoneButton.setOnClickListener(this);
        this.colorListLayout = (LinearLayout) findViewById(R.id.layout_list_text_color);
        this.shadowListLayout = (LinearLayout) findViewById(R.id.layout_rcv_text_shadow);
        this.styleListLayout = (LinearLayout) findViewById(R.id.layout_rcv_text_style);
        this.neonTextLayout = (LinearLayout) findViewById(R.id.layout_text_neon);
        this.alignLayout = (LinearLayout) findViewById(R.id.layout_align);
        this.alignLayout.setOnClickListener(this);
        this.alignCenterLayout = (LinearLayout) findViewById(R.id.layout_align_center);
        this.alignLeftLayout = (LinearLayout) findViewById(R.id.layout_align_left);
        this.alignLeftLayout.setOnClickListener(this);
        this.alignRightLayout = (LinearLayout) findViewById(R.id.layout_align_right);
        this.alignRightLayout.setOnClickListener(this);
        this.alignCenterLayout.setOnClickListener(this);
        this.shadowLayout = (LinearLayout) findViewById(R.id.layout_shadow);
        this.shadowLayout.setOnClickListener(this);
        this.textColorLayout = (LinearLayout) findViewById(R.id.layout_text_color);
        this.textColorLayout.setOnClickListener(this);
        this.textStyleLayout = (LinearLayout) findViewById(R.id.layout_text_style);
        this.textStyleLayout.setOnClickListener(this);
        this.textColorGoneButton = (ImageView) findViewById(R.id.img_gone_text_color);
        this.textColorGoneButton.setOnClickListener(this);
        this.neonLayout = (LinearLayout) findViewById(R.id.layout_neon);
        this.neonLayout.setOnClickListener(this);
        // The display metrics are read again into a field. The local copy above only sized the
        // frame.
        this.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        // Created once, so StickerZoomListener can update its x and y in place.
        this.stickerCenter = new PointF();
        Context context = getApplicationContext();
        // Font preview items in the order the style list shows them. Each position is later passed
        // to applyTextStyle.
        ArrayList<FontItem> arrayList = new ArrayList<>();
        arrayList.add(new FontItem(R.drawable.utm_neo_san));
        arrayList.add(new FontItem(R.drawable.sofia_regular));
        arrayList.add(new FontItem(R.drawable.ii));
        arrayList.add(new FontItem(R.drawable.ll));
        arrayList.add(new FontItem(R.drawable.candcu));
        arrayList.add(new FontItem(R.drawable.f05_butcherandblock));
        arrayList.add(new FontItem(R.drawable.f06_helena));
        arrayList.add(new FontItem(R.drawable.f07_iciel_smoothy));
        arrayList.add(new FontItem(R.drawable.f25_agency));
        arrayList.add(new FontItem(R.drawable.f27_merge));
        arrayList.add(new FontItem(R.drawable.f28_servetica));
        arrayList.add(new FontItem(R.drawable.f29_golf));
        arrayList.add(new FontItem(R.drawable.f36_aliment));
        arrayList.add(new FontItem(R.drawable.f42_oldengl));
        arrayList.add(new FontItem(R.drawable.f43_porter));
        arrayList.add(new FontItem(R.drawable.filxgirl));
        arrayList.add(new FontItem(R.drawable.font_splash));
        arrayList.add(new FontItem(R.drawable.gau_cube_r));
        // Outside the "VN" country, entry 11 (f29_golf in the order above) is dropped. Every later
        // font then shifts down one position; applyTextStyle maps those positions back to their fonts.
        if (!context.getResources().getConfiguration().locale.getCountry().equals("VN")) {
            arrayList.remove(11);
        }
        // Taps on the font list reach FontSelectListener, which is built with this activity.
        FontSelectListener fontListener = new FontSelectListener(this);
        this.fontAdapter = new FontAdapter(arrayList, this, fontListener);
        this.styleRecycler.setAdapter(this.fontAdapter);
        // setHasFixedSize lets the RecyclerView skip measuring itself again when its items change.
        // Each option list below is set up the same way.
        this.styleRecycler.setHasFixedSize(true);
        // Each option list scrolls sideways.
        this.styleRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Text colours and swatch colours come from separate ResourceCatalog lists. Each colour
        // listener looks its position up in the same list its adapter was given.
        ArrayList<ColorItem> colorsList = ResourceCatalog.getTextColors();
        FilterItemListener colorListener = new FilterItemListener();
        this.colorAdapter = new ColorAdapter(colorsList, this, colorListener);
        this.colorRecycler.setAdapter(this.colorAdapter);
        this.colorRecycler.setHasFixedSize(true);
        this.colorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<ColorItem> shadowColors = ResourceCatalog.getSwatchColors();
        ShadowColorListener scListener = new ShadowColorListener();
        this.shadowAdapter = new ColorSwatchAdapter(shadowColors, this, scListener);
        this.shadowRecycler.setAdapter(this.shadowAdapter);
        this.shadowRecycler.setHasFixedSize(true);
        this.shadowRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Neon gets its own adapter over the same swatch colours as shadow, so the two lists are
        // separate adapters over equal data.
        ArrayList<ColorItem> colorsList2 = ResourceCatalog.getSwatchColors();
        NeonColorListener neonColorListener = new NeonColorListener();
        this.neonAdapter = new ColorSwatchAdapter(colorsList2, this, neonColorListener);
        this.neonRecycler.setAdapter(this.neonAdapter);
        this.neonRecycler.setHasFixedSize(true);
        this.neonRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // stickerView reports finished zooms and double taps through these two fields. They must
        // be set before the user can touch a text sticker.
        this.stickerView.zoomListener = new StickerZoomListener();
        this.stickerView.doubleTapListener = new StickerDoubleTapListener();
        // The first twelve entries go into names and the static types list separately; the rest go
        // through addFilter. The thumbnail cases in onClick read FilterList.types at fixed
        // positions from 17 to 32. Inserting or reordering entries here changes which filter each
        // thumbnail applies.
        this.filterList = new FilterList();
        this.filterList.names.add("1977");
        FilterList.types.add(FilterType.I_1977);
        this.filterList.names.add("Amaro");
        FilterList.types.add(FilterType.I_AMARO);
        this.filterList.names.add("Brannan");
        FilterList.types.add(FilterType.I_BRANNAN);
        this.filterList.names.add("Earlybird");
        FilterList.types.add(FilterType.I_EARLYBIRD);
        this.filterList.names.add("Hefe");
        FilterList.types.add(FilterType.I_HEFE);
        this.filterList.names.add("Hudson");
        FilterList.types.add(FilterType.I_HUDSON);
        this.filterList.names.add("Inkwell");
        FilterList.types.add(FilterType.I_INKWELL);
        this.filterList.names.add("Lomo");
        FilterList.types.add(FilterType.I_LOMO);
        this.filterList.names.add("LordKelvin");
        FilterList.types.add(FilterType.I_LORDKELVIN);
        this.filterList.names.add("Nashville");
        FilterList.types.add(FilterType.I_NASHVILLE);
        this.filterList.names.add("Rise");
        FilterList.types.add(FilterType.I_RISE);
        this.filterList.names.add("Sierra");
        FilterList.types.add(FilterType.I_SIERRA);
        this.filterList.addFilter("sutro", FilterType.I_SUTRO);
        this.filterList.addFilter("Toaster", FilterType.I_TOASTER);
        this.filterList.addFilter("Valencia", FilterType.I_VALENCIA);
        this.filterList.addFilter("Walden", FilterType.I_WALDEN);
        this.filterList.addFilter("Xproll", FilterType.I_XPROII);
        this.filterList.addFilter("Contrast", FilterType.CONTRAST);
        this.filterList.addFilter("Brightness", FilterType.BRIGHTNESS);
        this.filterList.addFilter("Sepia", FilterType.SEPIA);
        this.filterList.addFilter("Vignette", FilterType.VIGNETTE);
        this.filterList.addFilter("ToneCurve", FilterType.TONE_CURVE);
        this.filterList.addFilter("Lookup", FilterType.LOOKUP_AMATORKA);
        this.filterList.addFilter("SOBEL_EDGE_DETECTION", FilterType.SOBEL_EDGE_DETECTION);
        this.filterList.addFilter("SHARPEN", FilterType.SHARPEN);
        this.filterList.addFilter("GRAYSCALE", FilterType.GRAYSCALE);
        this.filterList.addFilter("FILTER_GROUP", FilterType.FILTER_GROUP);
        this.filterList.addFilter("Posterize", FilterType.POSTERIZE);
        this.filterList.addFilter("Invert", FilterType.INVERT);
        this.filterList.addFilter("Hue", FilterType.HUE);
        this.filterList.addFilter("Monochrome", FilterType.MONOCHROME);
        this.filterList.addFilter("Emboss", FilterType.EMBOSS);
        this.filterList.addFilter("Highlight Shadow", FilterType.HIGHLIGHT_SHADOW);
        // Registers the fourteen filter thumbnails, 18 to 32 without 21, with onClick.
        findViewById(R.id.pcpe_hsv_img_18).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_19).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_20).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_22).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_23).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_24).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_25).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_26).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_27).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_28).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_29).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_30).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_31).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_32).setOnClickListener(this);
        // The background panel and its three sub-panels. The sub-panels themselves are registered
        // too but match no case.
        this.backgroundOptionLayout = (LinearLayout) findViewById(R.id.layout_option_background);
        this.backgroundGoneButton = (ImageView) findViewById(R.id.img_gone_background);
        this.backgroundGoneButton.setOnClickListener(this);
        this.blendOptionLayout = (LinearLayout) findViewById(R.id.layout_option_blend);
        this.blendOptionLayout.setOnClickListener(this);
        this.blendGoneButton = (ImageView) findViewById(R.id.img_gone_blend);
        this.blendGoneButton.setOnClickListener(this);
        this.blendFilter1Layout = (LinearLayout) findViewById(R.id.blend_filter_1);
        this.blendFilter1Layout.setOnClickListener(this);
        this.artistOptionLayout = (LinearLayout) findViewById(R.id.layout_option_artist);
        this.artistOptionLayout.setOnClickListener(this);
        this.artistGoneButton = (ImageView) findViewById(R.id.img_gone_artist);
        this.artistGoneButton.setOnClickListener(this);
        this.blendFilter2Layout = (LinearLayout) findViewById(R.id.blend_filter_2);
        this.blendFilter2Layout.setOnClickListener(this);
        this.colorFilterLayout = (LinearLayout) findViewById(R.id.layout_colorfilter);
        this.colorFilterLayout.setOnClickListener(this);
        this.colorFilterGoneButton = (ImageView) findViewById(R.id.img_gone_colorfilter);
        this.colorFilterGoneButton.setOnClickListener(this);
        this.blendFilter3Layout = (LinearLayout) findViewById(R.id.blend_filter_3);
        this.blendFilter3Layout.setOnClickListener(this);
        this.selectMarkFilter18 = (ImageView) findViewById(R.id.select18);
        this.selectMarkFilter19 = (ImageView) findViewById(R.id.select19);
        this.selectMarkFilter20 = (ImageView) findViewById(R.id.select20);
        this.selectMarkFilter22 = (ImageView) findViewById(R.id.select22);
        this.selectMarkFilter23 = (ImageView) findViewById(R.id.select23);
        this.selectMarkFilter24 = (ImageView) findViewById(R.id.select24);
        this.selectMarkFilter25 = (ImageView) findViewById(R.id.select25);
        this.selectMarkFilter26 = (ImageView) findViewById(R.id.select26);
        this.selectMarkFilter27 = (ImageView) findViewById(R.id.select27);
        this.selectMarkFilter28 = (ImageView) findViewById(R.id.select28);
        this.selectMarkFilter29 = (ImageView) findViewById(R.id.select29);
        this.selectMarkFilter30 = (ImageView) findViewById(R.id.select30);
        this.selectMarkFilter31 = (ImageView) findViewById(R.id.select31);
        this.selectMarkFilter32 = (ImageView) findViewById(R.id.select32);
        // The processor's source is originalBitmap, and every thumbnail case also passes
        // originalBitmap to applyFilter.
        this.filterProcessor = new FilterProcessor(this);
        this.filterProcessor.setSourceBitmap(this.originalBitmap);
        this.noFilterButton = (ImageView) findViewById(R.id.no_filter);
        Bitmap bitmap = this.originalBitmap;
        // Draws originalBitmap into a same-size bitmap clipped to a rectangle with 80-pixel corner
        // radii. The CLAMP BitmapShader paints each source pixel at the same coordinates, and
        // anti-aliasing smooths the curved edges. Corners outside the rounded shape stay
        // transparent in the new bitmap.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight()), 80.0f, 80.0f, paint);
        this.noFilterButton.setImageBitmap(output);
        this.noFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the unfiltered photo and hides the magic button. The adjust sliders'
                // colour filter sits on the view, not in the bitmap, so it stays applied.
                mainImageView.setImageBitmap(originalBitmap);
                magicButton.setVisibility(View.GONE);
            }
        });
        this.effectRecycler = (RecyclerView) findViewById(R.id.recycler);
        this.blendRecycler = (RecyclerView) findViewById(R.id.recycler_blend);
        // Builds the chain of seventeen effect items. Each step sets a blend listener on an item,
        // then passes the list and that item to StringUtils.linkEffect. The next listener goes on
        // the item it returns, and the last item is added to the list directly.
        ArrayList<EffectItem> blendItems = new ArrayList<>();
        ArrayList<EffectItem> effectItems = new ArrayList<>();
        EffectItem item0 = new EffectItem();
        item0.listener = new WarmWashBlendListener(this);
        EffectItem item1 = StringUtils.linkEffect(effectItems, item0);
        item1.listener = new CoolShadeBlendListener(this);
        EffectItem item2 = StringUtils.linkEffect(effectItems, item1);
        item2.listener = new LightLeakBlendListener(this);
        EffectItem item3 = StringUtils.linkEffect(effectItems, item2);
        item3.listener = new PurpleOrangeBlendListener(this);
        EffectItem item4 = StringUtils.linkEffect(effectItems, item3);
        item4.listener = new RedTintBlendListener(this);
        EffectItem item5 = StringUtils.linkEffect(effectItems, item4);
        item5.listener = new GreenBlueWashBlendListener(this);
        EffectItem item6 = StringUtils.linkEffect(effectItems, item5);
        item6.listener = new SunsetBlendListener(this);
        EffectItem item7 = StringUtils.linkEffect(effectItems, item6);
        item7.listener = new DarkEdgesBlendListener(this);
        EffectItem item8 = StringUtils.linkEffect(effectItems, item7);
        item8.listener = new SoftPinkBlendListener(this);
        EffectItem item9 = StringUtils.linkEffect(effectItems, item8);
        item9.listener = new TealMagentaBlendListener(this);
        EffectItem item10 = StringUtils.linkEffect(effectItems, item9);
        item10.listener = new RainbowBlendListener(this);
        EffectItem item11 = StringUtils.linkEffect(effectItems, item10);
        item11.listener = new NavyShadowsBlendListener(this);
        EffectItem item12 = StringUtils.linkEffect(effectItems, item11);
        item12.listener = new CreamHighlightsBlendListener(this);
        EffectItem item13 = StringUtils.linkEffect(effectItems, item12);
        item13.listener = new GoldCastBlendListener(this);
        EffectItem item14 = StringUtils.linkEffect(effectItems, item13);
        item14.listener = new IndigoVioletBlendListener(this);
        EffectItem item15 = StringUtils.linkEffect(effectItems, item14);
        item15.listener = new RoseGoldBlendListener(this);
        EffectItem item16 = StringUtils.linkEffect(effectItems, item15);
        item16.listener = new WhiteGlowBlendListener(this);
        effectItems.add(item16);

        // blendItems is a new list holding the same item objects as effectItems; the items
        // themselves are shared, not copied.
        blendItems.addAll(effectItems);

        // EffectAdapter gets only this activity. BlendAdapter also gets the shared EffectHelper
        // and the blend items.
        this.effectListAdapter = new EffectAdapter(this);
        EffectHelper sharedHelper = getSharedHelper();
        this.blendAdapter = new BlendAdapter(this, sharedHelper, blendItems);
        this.effectRecycler.setAdapter(this.effectListAdapter);
        this.blendRecycler.setAdapter(this.blendAdapter);
        this.effectRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.blendRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.effectRecycler.setHasFixedSize(true);
        this.blendRecycler.setHasFixedSize(true);
        // An anonymous callback that overrides nothing; the touch handler on effectRecycler is
        // built with it.
        RecyclerTouchHandler.RecyclerTouchCallback touchCallback = new RecyclerTouchHandler.RecyclerTouchCallback() {};
        this.effectRecycler.addOnItemTouchListener(new RecyclerTouchHandler(this, touchCallback));
        // The back button runs onBackPressed, which finishes the activity.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Captures the frame as a picture and writes it as a JPEG. Edit controls are hidden first
        // so the capture shows only the photo, the stickers and the text. Afterwards, whether or
        // not the write succeeded, stickerView is marked as exporting and the share screen opens.
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the image sticker in edit mode out of it before the capture, so its edit
                // controls do not show in the picture.
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }

                // Border and icons are switched off before the capture, on every save.
                stickerView.setShowBorder(false);
                stickerView.setShowIcons(false);
                stickerView.invalidate();
                MainEditActivity activity = MainEditActivity.this;
                // The drawing cache is switched on, but the capture below draws the frame straight
                // into a new bitmap.
                activity.mainFrame.setDrawingCacheEnabled(true);
                // The bitmap matches mainFrame's current size, which onCreate made square. The
                // frame must already be laid out, because a width or height of zero makes
                // createBitmap throw IllegalArgumentException.
                Bitmap bitmap = Bitmap.createBitmap(activity.mainFrame.getWidth(), activity.mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.setBitmap(bitmap);
                // Both canvases wrap the same bitmap: this one clears it to transparent, and the
                // second receives the frame's drawing.
                canvas.drawColor(0);
                activity.mainFrame.draw(new Canvas(bitmap));
                // The result of scaleBitmap is both kept in ImageCache.savedBitmap and compressed
                // to the file below.
                Bitmap savedBitmap = ImageCache.savedBitmap = ImageCache.scaleBitmap(bitmap);
                // Files go under the external storage root in a folder whose name contains two
                // spaces. mkdirs creates the folder when it is missing and leaves an existing one
                // alone.
                File sdCard = Environment.getExternalStorageDirectory();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(sdCard.getAbsolutePath());
                String str = "/Photo Album  Editor";
                stringBuilder.append(str);
                File cacheDir = new File(stringBuilder.toString());
                cacheDir.mkdirs();
                // The file name is the current time formatted as yyyyMMdd_HHmmss, joined with .jpg
                // by appendExtension. Two saves within the same second produce the same name, and
                // the second write replaces the first file.
                File cacheFile = new File(cacheDir, StringUtils.appendExtension(new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), ".jpg"));
                cacheFile.renameTo(cacheFile);
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("file://");
                stringBuilder2.append(sdCard.getAbsolutePath());
                stringBuilder2.append(str);
                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append(stringBuilder2);
                stringBuilder3.append("/");
                stringBuilder3.append(cacheFile.getName());
                String str2 = stringBuilder3.toString();
                StringBuilder stringBuilder4 = new StringBuilder();
                stringBuilder4.append(sdCard.getAbsolutePath());
                stringBuilder4.append(str);
                StringBuilder stringBuilder5 = new StringBuilder();
                stringBuilder5.append(stringBuilder4);
                stringBuilder5.append("/");
                stringBuilder5.append(cacheFile.getName());
                // outputPath is set before the write and keeps this path even when the write then
                // fails.
                ImageCache.outputPath = stringBuilder5.toString();
                Log.d("cache uri=", str2);
                try {
                    // Writes JPEG at quality 100, the highest. JPEG has no alpha channel, so the
                    // transparent clear above does not carry into the file. A failure prints the
                    // stack trace and skips the toast, and the code below still runs.
                    OutputStream fout = new FileOutputStream(cacheFile);
                    savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    fout.flush();
                    fout.close();
                    Toast.makeText(MainEditActivity.this, "Image Saved", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Exporting is switched on only after the capture, so it has no effect on this
                // saved picture.
                stickerView.setExporting(true);
                startActivity(new Intent(MainEditActivity.this, ActShareImage.class));
            }
        });
        // The blur preview starts from originalBitmap at the slider value, 20 at first, and the
        // label shows the same number.
        this.blurSeekBar.setProgress(this.blurLevel);
        this.blurPreview.setImageBitmap(ImageCache.blurBitmap(this, this.originalBitmap, this.blurSeekBar.getProgress()));
        this.blurValueLabel.setText(String.valueOf(this.blurSeekBar.getProgress()));
        this.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                blurValueLabel.setText(String.valueOf(i));
                // Each change blurs originalBitmap again from scratch. Moving from 30 to 31
                // produces a strength-31 blur of the original, not a further blur of the 30
                // result, and this runs on every change during a drag.
                blurPreview.setImageBitmap(ImageCache.blurBitmap(MainEditActivity.this, originalBitmap, i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public final void applyTextStyle(int i) {
        // Sets the font of the current text sticker from a tapped style preview. The position is
        // stored in styleIndex, and the font file comes from ResourceCatalog.fontPaths, shifted by
        // one from position 11 when the adapter lists fewer fonts than fontPaths holds. With no
        // text sticker current, nothing happens.
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            StringBuilder sb = new StringBuilder();
            sb.append("Text_Textstyle_Style");
            sb.append(i);
            sb.append("_Selected");
            selectedTextSticker = (TextSticker) stickerView.getCurrentSticker();
            // i is the picked preview's position; when preview 11 is not listed, the previews from 11
            // on show the next font in ResourceCatalog.fontPaths. The layout is rebuilt after the
            // typeface changes because glyph widths change with the font.
            Typeface typeface = Typeface.createFromAsset(getAssets(), ResourceCatalog.fontPaths[i >= 11 && fontAdapter.getItemCount() < ResourceCatalog.fontPaths.length ? i + 1 : i]);
            TextSticker textSticker = selectedTextSticker;
            // styleIndex keeps the preview position, not the shifted font index. With the shift
            // active, a tap on 12 stores 12 and loads fontPaths[13].
            textSticker.styleIndex = i;
            textSticker.textPaint.setTypeface(typeface);
            selectedTextSticker.updateTextLayout();
            stickerView.invalidate();
        }
    }

    public final void addTextSticker(boolean z) {
        // Adds a text sticker with the default caption and the font at fontPaths[10], recording
        // styleIndex 10. With z true it always adds one; with z false it adds one only when
        // stickerView holds none. textInput is reset to the caption in both cases.
        textInput = "Double taps to edit !";
        if (z || stickerView.getStickerCount() == 0) {
            StickerViewText stickerView3 = this.stickerView;
            TextSticker textSticker = new TextSticker(this);
            textSticker.text = textInput;
            textSticker.updateTextLayout();
            Typeface typeface = Typeface.createFromAsset(getAssets(), ResourceCatalog.fontPaths[10]);
            textSticker.styleIndex = 10;
            textSticker.textPaint.setTypeface(typeface);
            // Add right away once the view is laid out, otherwise defer until it has been
            if (ViewCompat.isLaidOut(stickerView3)) {
                stickerView3.addSticker(textSticker, 1);
            } else {
                stickerView3.post(new TextStickerPostAction(stickerView3, textSticker, 1));
            }
            // refreshStickers runs right away even when post defers the add, so at that moment a
            // deferred sticker is not yet in the view.
            stickerView.refreshStickers();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen with finish and asks nothing, whether or not the picture was
        // saved.
        finish();
    }

    /**
     * Gives the current text sticker a glow: a shadow layer of radius 8 with no offset in the
     * picked swatch colour. A Paint holds a single shadow layer, so a neon pick replaces a shadow
     * pick and the other way round. neonIndex records the swatch position.
     */
    public class NeonColorListener implements ColorSwatchAdapter.ColorSelectListener {
        @Override
        public void onColorSelected(View view, int i) {
            if (stickerView.getCurrentSticker() instanceof TextSticker) {
                selectedTextSticker = (TextSticker) stickerView.getCurrentSticker();
                StringBuilder sb = new StringBuilder();
                sb.append("Text_Neonfx_Color");
                sb.append(i);
                sb.append("_Selected");
                TextSticker textSticker = selectedTextSticker;
                // The position is looked up in the same swatch list the adapter shows, and the
                // colour resource is resolved to an ARGB value before it goes to the paint.
                int colorRes = getResources().getColor(ResourceCatalog.getSwatchColors().get(i).colorRes);
                textSticker.neonIndex = i;
                textSticker.textPaint.setShadowLayer(8.0f, 0.0f, 0.0f, colorRes);
                selectedTextSticker.updateTextLayout();
                stickerView.invalidate();
            }
        }
    }

    /**
     * Draws a hard drop shadow on the current text sticker: radius 1, offset one pixel right and
     * down, in the picked swatch colour. shadowIndex records the position, and a later neon pick
     * replaces this layer.
     */
    public class ShadowColorListener implements ColorSwatchAdapter.ColorSelectListener {
        @Override
        public void onColorSelected(View view, int i) {
            if (stickerView.getCurrentSticker() instanceof TextSticker) {
                selectedTextSticker = (TextSticker) stickerView.getCurrentSticker();
                StringBuilder sb = new StringBuilder();
                sb.append("Text_Shadow_Color");
                sb.append(i);
                sb.append("_Selected");
                TextSticker textSticker = selectedTextSticker;
                int colorRes = getResources().getColor(ResourceCatalog.getSwatchColors().get(i).colorRes);
                textSticker.shadowIndex = i;
                textSticker.textPaint.setShadowLayer(1.0f, 1.0f, 1.0f, colorRes);
                selectedTextSticker.updateTextLayout();
                stickerView.invalidate();
            }
        }
    }

    /**
     * Listener for the text colour list. It sets the fill colour of the current text sticker's
     * paint and does nothing when the current sticker is not text.
     */
    public class FilterItemListener implements ColorAdapter.ColorClickListener {
        @Override
        public void onColorClick(View view, int i) {
            if (stickerView.getCurrentSticker() instanceof TextSticker) {
                selectedTextSticker = (TextSticker) stickerView.getCurrentSticker();
                // i is a position in getTextColors(), the list the colour adapter shows.
                selectedTextSticker.textPaint.setColor(getResources().getColor(ResourceCatalog.getTextColors().get(i).colorRes));
                // The layout is rebuilt before the redraw, so the new colour shows on the next
                // frame.
                selectedTextSticker.updateTextLayout();
                stickerView.invalidate();
            }
        }
    }

    /**
     * A double tap on a text sticker opens the edit box: OK puts the typed text on the current
     * sticker (StickerTextClickListener), Cancel closes the box (DialogCancelClickListener).
     */
    public class StickerDoubleTapListener implements StickerViewText.OnDoubleTapListener {
        @Override
        public void onDoubleTapped(Sticker sticker) {
            if (sticker instanceof TextSticker) {
                Dialog dialog = new Dialog(MainEditActivity.this);
                dialog.setContentView(R.layout.dialog_text_edit);
                EditText input = (EditText) dialog.findViewById(R.id.edt_sticker_text);
                // A new dialog is built on each double tap, and its box starts with the sticker's
                // current text.
                input.setText(((TextSticker) sticker).text);
                dialog.findViewById(R.id.btn_text_ok).setOnClickListener(new StickerTextClickListener(MainEditActivity.this, input, dialog));
                dialog.findViewById(R.id.btn_text_cancel).setOnClickListener(new DialogCancelClickListener(MainEditActivity.this, dialog));
                dialog.show();
            }
        }
    }

    public class StickerZoomListener implements StickerViewText.OnZoomListener {
        /**
         * Records the sticker's scale and the centre of its bounds when a zoom gesture ends. For
         * bounds from (0,0) to (200,100), the stored centre is (100,50).
         */
        public void onZoomFinished(Sticker sticker) {
            Log.d(" ", "onStickerZoomFinished");
            stickerZoom = sticker.getScale();
            RectF bm = sticker.getBounds();
            stickerCenter.x = bm.centerX();
            stickerCenter.y = bm.centerY();
        }

    }

    /**
     * Creates the EffectHelper on the first call and returns that same instance on every later
     * call. onCreate calls it once to build BlendAdapter.
     */
    public final EffectHelper getSharedHelper() {
        if (this.effectHelper == null) {
            this.effectHelper = new EffectHelper(this);
        }
        return this.effectHelper;
    }

    /**
     * Slides the first view out with anim_movedown and the second in with anim_moveup, which
     * starts 250 ms later. Visibility switches at once: the incoming view becomes VISIBLE and the
     * outgoing one INVISIBLE, so the outgoing view keeps its layout space. Every panel change in
     * onClick passes the outgoing view first.
     */
    public void animateSwap(View view, View view2) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_movedown));
        Animation animLand = AnimationUtils.loadAnimation(this, R.anim.anim_moveup);
        animLand.setStartOffset(250);
        view2.startAnimation(animLand);
        view2.setVisibility(View.VISIBLE);
        view.setVisibility(View.INVISIBLE);
    }
}
