/*
 * Hosts a Hindi-to-English translation web page in a WebView, with a progress bar and a title
 * percentage that follow page loading, and shows StartApp ads as a bottom MREC banner and timed
 * interstitials. The fields set in onCreate and loadWebView are shared with the anonymous WebView
 * callbacks, so the title and progress views must be found before loadWebView runs. The back key
 * walks WebView history and, once it is exhausted, opens a dialog. The public methods taking a
 * View close that dialog, return to the start page, or finish the activity.
 */
package com.torviria.hinditoenglish;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.ads.banner.Mrec;
import com.startapp.android.publish.adsCommon.AutoInterstitialPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MainActivity extends AppCompatActivity {

    private TextView textViewTitle;
    WebView webView;
    Dialog dialog;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.textViewTitle = findViewById(R.id.textView);
        this.progressBar = findViewById(R.id.progressBar);
        // WebChromeClient reports progress from 0 to 100, so a max of 100 lets the value be passed
        // straight to the bar.
        this.progressBar.setMax(100);
        loadWebView();

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        // Automatic interstitials are kept at least 60 seconds apart.
        StartAppAd.setAutoInterstitialPreferences(new AutoInterstitialPreferences().setSecondsBetweenAds(60));
        loadBanner();

    }

    private void loadWebView() {
        try {
            // Any exception during setup is shown as a short toast carrying its message.
            this.webView = findViewById(R.id.webView1);
            this.webView.getSettings().setLoadsImagesAutomatically(true);
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            this.webView.setWebViewClient(new WebViewClient() {
                // Navigation to pages outside the translator is blocked
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The match ignores case. Returning true cancels the navigation, so the bar is
                    // hidden because no page will start. Returning false lets the WebView load the
                    // URL itself.
                    if (!url.toLowerCase().contains("translate")) {
                        progressBar.setVisibility(View.GONE);
                        return true;
                    }
                    return false;
                }

                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // On a load error the view shows the bundled error page in place of the failed
                    // page.
                    webView.loadUrl("file:///android_asset/error.html");
                }

                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // The bar is shown when each page starts. The chrome client then hides it once
                    // progress is 10 or less, or reaches 100.
                    progressBar.setVisibility(View.VISIBLE);
                    super.onPageStarted(view, url, favicon);
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    // Progress of 10 or less and 100 both hide the bar and show the plain title.
                    // Values in between show the bar again, e.g. 45 gives the title followed by "
                    // (45%)".
                    if (progress >= 100 || progress <= 10) {
                        textViewTitle.setText(getString(R.string.app_name));
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(progress);
                        textViewTitle.setText(getString(R.string.app_name) + " (" + progress + "%)");
                    }
                    super.onProgressChanged(view, progress);
                }
            });

            // The fragment selects Hindi as the source language and English as the target
            // language.
            webView.loadUrl("https://translate.google.com/#hi/en/");

        } catch (Exception e) {
            Toast.makeText(this.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so back never closes the
        // activity directly. It steps through WebView history first and then opens the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            actionBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDialog() {
        try {
            // A new Dialog is built on every call. The field keeps only the latest one, which
            // closedDialog and home dismiss.
            this.dialog = new Dialog(this);
            this.dialog.setContentView(R.layout.dialog);
            this.dialog.setTitle(getString(R.string.app_name));
            this.dialog.show();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error on displaying dialog", Toast.LENGTH_SHORT).show();
        }
    }

    public void closedDialog(View view) {
        // The null check covers a call made before any dialog has been shown.
        if (dialog != null)
            this.dialog.dismiss();
    }

    public void home(View view) {
        // Reloads the start page, then dismisses the dialog if one has been created.
        webView.loadUrl("https://translate.google.com/#hi/en/");
        if (this.dialog != null)
            this.dialog.dismiss();
    }

    public void exitApp(View view) {
        // Closes the activity without passing through the back-key handling.
        finish();
    }

    private void actionBack() {
        // Example: after one navigation, the first back press returns to the start page and the
        // second opens the dialog.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            showDialog();
        }
        // This call runs on every back press, whichever branch ran above.
        StartAppAd.onBackPressed(this);
    }

    private void loadBanner() {
        try {
            // The MREC is added in code at the bottom of the layout, centred horizontally. Any
            // failure is swallowed so that ads cannot stop the activity.
            RelativeLayout mainLayout = findViewById(R.id.mainLayout);
            Mrec mrec = new Mrec(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Add MREC view to the RelativeLayout
            mainLayout.addView(mrec, layoutParams);
        } catch (Exception ignored) { //Error on ads loading
        }
    }

    /**
     * A WebViewClient that loads every requested URL in the same view and swaps in the bundled
     * error page on HTTP or resource errors.
     */
    private class MyBrowser extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The URL is loaded directly and true is returned, so the WebView does not also load
            // it.
            view.loadUrl(url);
            return true;
        }

        /**
         * Any HTTP error response replaces the current page with the error asset.
         */
        public void onReceivedHttpError(WebView view, WebResourceRequest req, WebResourceResponse errorResponse) {
            view.loadUrl("file:///android_asset/error.html");
            super.onReceivedHttpError(view, req, errorResponse);
        }

        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Shows a generic toast, then loads the error asset, for any resource load error.
            Toast.makeText(MainActivity.this.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            view.loadUrl("file:///android_asset/error.html");
            super.onReceivedError(view, request, error);
        }
    }
}
