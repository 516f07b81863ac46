/*
 * Displays the edited image from ImageCache.savedBitmap over a blurred copy of itself, and shares
 * the file at ImageCache.outputPath. onCreate builds the blur once with RenderScript. On every
 * click, onClick builds a share intent for that file through the app's FileProvider. It then does
 * one of three things: it returns to MainActivity, it opens a chooser, or it targets one sharing
 * app by package name and shows a toast when that app can't be started.
 */
package com.melneNix.gallery.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.melneNix.gallery.BuildConfig;
import com.melneNix.gallery.R;

import image.ImageCache;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Share screen for the image in ImageCache. savedBitmap and outputPath must both be set before
 * this activity starts.
 */
public class ActShareImage extends AppCompatActivity implements View.OnClickListener {

    public FrameLayout adPlaceholder;
    public LinearLayout topLayout, bannerLayout;
    public ImageView shareImageView, homeButton, whatsappButton, instagramButton, facebookButton, shareMoreButton, backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_share_image);

        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        topLayout = findViewById(R.id.top);

        shareImageView = findViewById(R.id.shareimageview);
        shareImageView.setImageBitmap(ImageCache.savedBitmap);

        homeButton = findViewById(R.id.home);

        whatsappButton = findViewById(R.id.iv_whatsapp);
        instagramButton = findViewById(R.id.iv_instagram);
        facebookButton = findViewById(R.id.iv_facebook);
        shareMoreButton = findViewById(R.id.iv_Share_More);

        homeButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        shareMoreButton.setOnClickListener(this);

        Bitmap temp = ImageCache.savedBitmap;
        // The image is shrunk to 40% per side before blurring, so 1000x800 becomes 400x320 and the
        // blur works on 16% of the pixels. The background drawable stretches the result back over
        // the layout.
        Bitmap newBitmap = Bitmap.createScaledBitmap(temp, Math.round(temp.getWidth() * 0.4f), Math.round(temp.getHeight() * 0.4f), false);
        // This bitmap of the same size is the output that the blur is written into, while
        // newBitmap stays the input.
        Bitmap blurredBitmap = Bitmap.createBitmap(newBitmap);

        RenderScript rs = RenderScript.create(this);
        // U8_4 matches the 8-bit four-channel layout of the bitmaps. The intrinsic blur accepts
        // radii up to 25, and here 7.5 is applied to the shrunk image.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation inputBitmap = Allocation.createFromBitmap(rs, newBitmap);
        Allocation toOutputBitmap = Allocation.createFromBitmap(rs, blurredBitmap);
        script.setRadius(7.5f);
        script.setInput(inputBitmap);
        script.forEach(toOutputBitmap);
        // copyTo moves the blurred pixels from the allocation back into blurredBitmap. It has to
        // run before the context is destroyed.
        toOutputBitmap.copyTo(blurredBitmap);
        // Destroying the context frees its script, allocations and threads.
        rs.destroy();

        topLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), blurredBitmap));

        bannerLayout = findViewById(R.id.banner_layout);
        backButton = findViewById(R.id.ic_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // The share intent and the content URI are built before the switch for every button, home
        // included. getUriForFile throws when the path lies outside the provider's configured
        // roots, so outputPath must name such a file even when only home is tapped.
        String shareImagePath = ImageCache.outputPath;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        shareIntent.putExtra(Intent.EXTRA_TEXT, "Gallery Photo Editor" + " Created By : "
                + "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID + "&hl=en");

        // The authority is the application id plus .provider, and it must match the FileProvider
        // declared for this app.
        Uri uri = FileProvider.getUriForFile(this, BuildConfig.APPLICATION_ID + ".provider", new File(shareImagePath));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        switch (view.getId()) {
            case R.id.home:
                Intent homeIntent = new Intent(this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK drops every activity in the task, so
                // MainActivity starts as the only screen, and it carries the ToHome extra set to
                // true.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                homeIntent.putExtra("ToHome", true);
                startActivity(homeIntent);
                break;
            case R.id.iv_Share_More:
                Intent moreShareIntent = new Intent(Intent.ACTION_SEND);
                moreShareIntent.setType("image/*");
                moreShareIntent.putExtra(Intent.EXTRA_TEXT, "Gallery Photo Editor" + " Create By : "
                        + "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID + "&hl=en");
                moreShareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, BuildConfig.APPLICATION_ID + ".provider", new File(shareImagePath)));
                startActivity(Intent.createChooser(moreShareIntent, "Share Image using"));
                break;
            case R.id.iv_facebook:
                try {
                    // setPackage limits the intent to that one app. If the app isn't installed,
                    // startActivity throws ActivityNotFoundException, which is caught here as
                    // Exception, and a toast is shown instead. Each break leaves the switch.
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                    break;
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    break;
                }
            case R.id.iv_instagram:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                    break;
                } catch (Exception e2) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    break;
                }
            case R.id.iv_whatsapp:
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                    break;
                } catch (Exception e3) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    break;
                }
        }
    }

    @Override
    public void onBackPressed() {
        // Back runs only getOnBackPressedDispatcher().onBackPressed(). Neither super.onBackPressed() nor finish() is called here.
        getOnBackPressedDispatcher().onBackPressed();
    }
}
