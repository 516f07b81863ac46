/*
 * Checks WebActivity. Its WebView loads a page from the app's assets, the page text holds "Privacy
 * Policy", and Back finishes the screen. A second test checks that a mailto link nothing can open
 * is claimed by the WebViewClient and leaves the screen running.
 */
package com.melneNix.gallery.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.melneNix.gallery.SplashExit.Activity.WebActivity;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    // The screen loads the privacy-policy page shipped with the app; Back closes it.
    @Test
    public void loadsTheShippedPrivacyPolicyPage() throws Exception {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        String url = shadowOf(activity.mWebView).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy.html", url);
        // Stripping the asset-URL prefix leaves the asset name, "privacy_policy.html", which
        // AssetManager.open takes.
        try (InputStream in = activity.getAssets().open(url.substring("file:///android_asset/".length()))) {
            // The "\\A" delimiter makes the Scanner return the whole stream as one token.
            assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("Privacy Policy"));
        }
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLinkNoAppTakesLeavesThePageOpen() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // so here no app can take the mailto link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // True means the client handled the URL and the WebView does not load it itself.
        assertTrue(shadowOf(activity.mWebView).getWebViewClient().shouldOverrideUrlLoading(activity.mWebView, "mailto:a@b.c"));
        assertFalse(activity.isFinishing());
    }
}
