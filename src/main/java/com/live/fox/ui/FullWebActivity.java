/*
 * Hosts a full-screen WebView that loads the URL passed in the "url" extra, with a progress bar, a
 * loading image and an error layout. initViews runs initData2 first so that url is read before
 * initView configures the WebView and loads it. The WebViewClient callbacks switch between the
 * WebView and the error layout through pageLoaded: onPageStarted clears it, the older
 * four-argument onReceivedError sets it, and onPageFinished applies it through refreshVisibility.
 * Pages can close the screen through the fbsandroid JavaScript object, and .apk links and one
 * custom app scheme are handed to other apps.
 */
package com.live.fox.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StringUtils;

public class FullWebActivity extends BaseActivity {


    /**
     * Set to true only by showPageContent, which the older error callback calls, and cleared by
     * onPageStarted; while it is true, refreshVisibility keeps the error layout showing.
     */
    protected boolean pageLoaded;


    ProgressBar progressBar;
    LinearLayout errorLayout;
    WebView webView;
    private ImageView loadingView;
    private String url;


    boolean shouldShowTitle;


    /**
     * Holds the result of addErrorView, which returns true, so once initView has run the swap in
     * showPageContent takes place.
     */
    private boolean errorViewAdded;
    /**
     * Called from onPageFinished: with pageLoaded set it reapplies the error view, otherwise it
     * shows the WebView and hides the error layout.
     */
    private void refreshVisibility() {
        if (pageLoaded) {
            showPageContent();
        } else {
            webView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Setting pageLoaded here makes a later onPageFinished keep the error state instead of showing
     * the WebView again.
     */
    private void showPageContent() {
        pageLoaded = true;
        if (errorViewAdded) {
            webView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }


    public static void start(Activity context, String url) {
        AppState.isInnerJump = true;
        Intent intent = new Intent(context, FullWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    /**
     * The bar is visible only while progress is below 100: 45 shows it at 45, and 100 hides it, so
     * a finished or failed load removes the bar.
     */
    private void updateProgress(boolean show, int progress) {
        progressBar.setVisibility(show && progress < 100 ? View.VISIBLE : View.GONE);
        progressBar.setProgress(progress);
    }

    private void onProgress(int progress) {
        updateProgress(true, progress);
    }

    /**
     * Exposed to pages as window.fbsandroid in initView; a page script calling closeBrowser()
     * finishes this screen.
     */
    class JsBridge {

        @JavascriptInterface
        public void closeBrowser() {
            finish();
        }
    }


    /**
     * Left empty; loading starts at the end of initView instead.
     */
    @Override
    protected void loadData() {

    }

    public WebViewClient createWebViewClient() {
        WebViewClient mWebViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Both loading indicators are hidden before refreshVisibility decides between the
                // WebView and the error layout.
                dismissLoadingDialog();
                loadingView.setVisibility(View.GONE);

                refreshVisibility();
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Each new navigation clears the flag, so the next onPageFinished shows the
                // WebView unless an error arrives first.
                pageLoaded = false;
                webView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onReceivedError(WebView webView, int i, String s, String s2) {
                super.onReceivedError(webView, i, s, s2);
                LogUtils.log("onReceivedError222  :errorCode " + i + "====>" + "description:" + s);
                dismissLoadingDialog();
                // This overload is the one that switches to the error layout; the WebResourceError
                // overload below only ends the progress bar and logs.
                showPageContent();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                onProgress(100);
                dismissLoadingDialog();
                LogUtils.log("onReceivedError111:====>getErrorCode:" + error.getErrorCode());
                LogUtils.log("onReceivedError111:==>getDescription:" + error.getDescription());
            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);

                // Pages with invalid certificates are not loaded
                sslErrorHandler.cancel();

                LogUtils.log("onReceivedSslError:  error" + sslError.toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.log("url:" + url);
                // Links ending in .apk go to a VIEW intent in the BROWSABLE category so another
                // app handles them, and returning true keeps the WebView on its current page.
                if (url.endsWith(".apk")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    intent.addCategory(Intent.CATEGORY_BROWSABLE);

                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);

                    startActivity(intent);
                    return true;
                }
                try {

                    // This custom scheme is also handed to an installed app; if startActivity
                    // throws, the catch returns false and the WebView loads the URL itself.
                    if (url.startsWith("alipays://")) {

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);

                        return true;
                    }
                } catch (final Exception e) {
                    return false;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

        };
        return mWebViewClient;
    }

    public void initData2() {
        // Read here because initView uses this value for its blank check, its image settings and
        // loadUrl.
        url = getIntent().getStringExtra("url");
        Log.e("--url-->", String.valueOf(url));

        setupStatusBar();
        setupTitleBar();
        showLoading();
    }

    public void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progressbar_);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        webView = (WebView) findViewById(R.id.webview_);
        loadingView = findViewById(R.id.ivLoading);
        progressBar.setMax(100);
        // Inflates the error view into errorLayout once; the returned flag gates the layout swap
        // in showPageContent.
        errorViewAdded = addErrorView(errorLayout);

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.addJavascriptInterface(new JsBridge(), "fbsandroid");

        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                onProgress(newProgress);

            }
        });

        webView.setWebViewClient(createWebViewClient());

        // A blank or missing url leaves the WebView unloaded.
        if (!StringUtils.isBlank(url)) {
            // URLs ending in jpg or png get a single-column layout, a wide viewport and overview
            // mode so the image is scaled to the screen width, and mixed content is allowed.
            if (url.endsWith("jpg") || url.endsWith("png")) {
                webView.getSettings().setBlockNetworkImage(false);

                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webView.getSettings().setUseWideViewPort(true);

                webView.getSettings().setLoadWithOverviewMode(true);
            }


            // The client and chrome client set here are the ones in effect when loadUrl runs,
            // since each set call replaces the previous one.
            webView.setWebViewClient(createWebViewClient());
            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView webView, int newProgress) {
                    super.onProgressChanged(webView, newProgress);
                    onProgress(newProgress);
                }

                @Override
                public void onReceivedTitle(WebView webView, String title) {
                    super.onReceivedTitle(webView, title);
                    // Image URLs never set a title; other pages use the WebView's title only while
                    // shouldShowTitle is true.
                    if (!url.endsWith("jpg") && !url.endsWith("png")) {
                        if (shouldShowTitle) {

                            setTitleText(webView.getTitle());
                        }
                    }
                }
            });

            webView.loadUrl(url);
        }
    }


    /**
     * Inflates without a parent and then adds the view to group, so it takes group's default
     * layout params; the return value is always true.
     */
    public  boolean addErrorView(ViewGroup group) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_error, null);
        group.addView(view);
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.web_full_screen_fragment;
    }

    @Override
    protected void initViews() {
        initData2();
        initView();
    }
}
