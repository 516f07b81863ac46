/*
 * Shows the page at ImageCache.privacyPolicyUrl in a WebView with JavaScript enabled. The
 * WebViewClient keeps http and https links inside the view and hands any other scheme to an app
 * through an ACTION_VIEW intent. Each load error is shown as a short toast, and Back closes the
 * screen.
 */
package com.melneNix.gallery.SplashExit.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.melneNix.gallery.R;

import image.ImageCache;
import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {

    public WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        mWebView = findViewById(R.id.wvPrivacyPolicy);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // description is the error text the WebView reports, and it is shown as it is.
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load web links itself. Other schemes, such as
                // mailto:, can't be rendered there, so the method returns true after the intent is
                // tried, and the page does not try to load them.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app takes the link, so the page stays as it is.
                }
                return true;
            }
        });

        mWebView.loadUrl(ImageCache.privacyPolicyUrl);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
