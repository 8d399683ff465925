/*
 * Robolectric tests drive MainActivity through its web view, title text and progress bar. Each
 * test builds a fresh activity, then calls the clients it registered on the web view (reached
 * through the shadow) or its key handler directly. Each test checks the title, the progress bar,
 * the last loaded URL or the dialog state. The tests read the fields webView and progressBar
 * directly, so these must stay visible to this package.
 */
package com.torviria.hinditoenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.startapp.android.publish.ads.banner.Mrec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected start address; the first exit-dialog button must reload it too.
     */
    private static final String HOME = "https://translate.google.com/#hi/en/";
    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the first load has already been requested
        // before any test body runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.textView)).getText().toString();
    }

    private String lastUrl() {
        // Robolectric records loadUrl calls without fetching anything; this returns the URL of the
        // most recent call.
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void startLoadsTheTranslator() {
        assertEquals("Hindi to English", title());
        assertEquals(HOME, lastUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void progressShowsInTitleAndBar() {
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        // Only the latest of two values may show: after 10 then 45 the title ends in "(45%)" and
        // the bar holds 45.
        chrome.onProgressChanged(activity.webView, 10);
        chrome.onProgressChanged(activity.webView, 45);
        assertEquals("Hindi to English (45%)", title());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(45, activity.progressBar.getProgress());
        // At 100 the percentage suffix is dropped and the bar hidden; a later page start must show
        // the bar again.
        chrome.onProgressChanged(activity.webView, 100);
        assertEquals("Hindi to English", title());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        shadowOf(activity.webView).getWebViewClient().onPageStarted(activity.webView, HOME, null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
    }

    @Test
    public void linksOutsideTheTranslatorAreRefused() {
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // False lets the web view load a translator address itself and keeps the bar visible; true
        // for another site means the activity refused it and hid the bar.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://translate.google.com/#en/hi/"));
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://example.com/"));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void failedLoadShowsTheErrorPage() throws Exception {
        shadowOf(activity.webView).getWebViewClient().onReceivedError(activity.webView, -2, "offline", HOME);
        assertEquals("file:///android_asset/error.html", lastUrl());
        // open throws if error.html is absent from the assets, so this fails the test when the
        // page the activity loads is not bundled.
        activity.getAssets().open("error.html").close();
    }

    @Test
    public void backGoesBackInHistoryThenOpensTheDialog() {
        shadowOf(activity.webView).setCanGoBack(true);
        // With history available, back is consumed and goBack runs exactly once, with no dialog
        // shown.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(activity.webView).setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private Dialog clickInExitDialog(int button) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Assumes the content's first child holds the buttons in order: 0 reloads home, 1 finishes
        // the activity, 2 only dismisses.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(button).performClick();
        return dialog;
    }

    @Test
    public void exitDialogButtons() {
        activity.closedDialog(null);
        // Moves away from home so the reload by button 0 is visible in lastUrl.
        activity.webView.loadUrl("https://translate.google.com/other");
        assertFalse(clickInExitDialog(0).isShowing());
        assertEquals(HOME, lastUrl());
        assertFalse(clickInExitDialog(2).isShowing());
        assertFalse(activity.isFinishing());
        clickInExitDialog(1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerStandsInMainLayout() {
        ViewGroup main = activity.findViewById(R.id.mainLayout);
        // The banner must be the last child of the main layout.
        assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof Mrec);
    }
}
