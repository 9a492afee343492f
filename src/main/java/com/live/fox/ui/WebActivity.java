/*
 * Screen that shows either a URL or an HTML string from the intent in a WebView, with a progress
 * bar and an error panel inflated into an error container. onCreate reads the extras, and
 * initWebView then enables scripting and DOM storage, installs clients and loads. A non-blank url
 * is loaded directly, with image-fitting settings when it ends in jpg or png; otherwise the source
 * HTML is loaded with no base URL. Page start, finish and error callbacks share the loadFailed
 * flag, which decides at page finish whether the page or the error panel is shown. Links ending in
 * .apk go to an external browser, and one custom scheme is handed to the system.
 */
package com.live.fox.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.live.fox.R;
import com.live.fox.base.BaseActivity;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.LogUtils;

public class WebActivity extends BaseActivity {

    WebView webView;
    ProgressBar progressBar;
    LinearLayout errorLayout;

    private String url;
    private String source;
    private String title;

    /**
     * Not assigned in this class; it gates both setTitle calls.
     */
    boolean titleEnabled;
    private boolean errorViewAdded;
    /**
     * Cleared on page start, set by showErrorView and read at page finish to pick the visible
     * view.
     */
    protected boolean loadFailed;

    /**
     * Runs at page finish: a failure recorded since the page started keeps the error panel up,
     * otherwise the page is shown.
     */
    private void showWebOrError() {
        if (loadFailed)
            showErrorView();
        else {
            webView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    private void showErrorView() {
        loadFailed = true;
        // Without an inflated error view the failure is still recorded, but neither view changes.
        if (errorViewAdded) {
            webView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showProgress(int newProgress) {
        updateProgress(true, newProgress);
    }

    private void updateProgress(boolean allowDone, int newProgress) {
        // The bar hides at 100 or when allowDone is false. Example: 40 shows the bar at 40%, and
        // 100 hides it.
        progressBar.setVisibility((allowDone && newProgress < 100) ? View.VISIBLE : View.GONE);
        progressBar.setProgress(newProgress);
    }

    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showWebOrError();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Resetting here means a failure from an earlier load does not hide the new page
                // at finish.
                loadFailed = false;
               webView.setVisibility(View.VISIBLE);
            }

            /**
             * 6.0以前
             * @param view
             * @param errorCode
             * @param description
             * @param failingUrl
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.debug("onReceivedError222  " + ":errorCode " + errorCode + "====>description:" + description);
                showErrorView();
            }

            /**
             * 6.0以上 error错误时匹配到的上述方法可能不准确，因此这里增加一个onReceivedError 方法
             * @param view
             * @param request
             * @param error
             */
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                super.onReceivedError(view, request, error);
                // This newer error callback only forces progress to 100, which hides the bar; it
                // does not set loadFailed, so the page still shows at finish.
                showProgress(100);
                LogUtils.debug("onReceivedError111:" + "====>getErrorCode:" + error.getErrorCode());
                LogUtils.debug("onReceivedError111:" + "==>getDescription:" + error.getDescription());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // 证书错误时拒绝加载
                handler.cancel();
                LogUtils.debug("onReceivedSslError:" + "  error" + error.toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                /*重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边。*/
                LogUtils.debug("url:" + url);
                // URLs ending in .apk go to a browsable activity and are not loaded in the
                // WebView.
                if (url.endsWith(".apk")) {
                    //给一个默认的浏览器打开连接地址
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivity(intent);
                    return true;
                }
                try {
                    // This scheme is handed to the system; if starting it throws, returning false
                    // lets the WebView handle the URL itself.
                    if (url.startsWith("alipays://")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // Other URLs fall through to the default handling inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }

    public void readIntentExtras() {
        url = getIntent().getStringExtra("url");
        source = getIntent().getStringExtra("source");
        title = getIntent().getStringExtra("title");
    }

    public void initWebView() {
        progressBar = (ProgressBar) findViewById(R.id.progressbar_);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        webView = (WebView) findViewById(R.id.webview_);
        progressBar.setMax(100);
        // addErrorView always returns true once inflation succeeds, so errorViewAdded is then
        // true.
        errorViewAdded = addErrorView(errorLayout);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//js 打开 window.open();

        // Both branches below replace clients set here: the url branch installs a fresh pair, and
        // the HTML branch swaps the WebViewClient.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                showProgress(newProgress);

            }
        });
        webView.setWebViewClient(createWebViewClient());

        if (!StringUtils.isBlank(url)) {
            // URLs ending in jpg or png get network images enabled, mixed content allowed and a
            // wide, zoomed-out single-column layout so the image fits.
            if (url.endsWith("jpg") || url.endsWith("png")) {
                webView.getSettings().setBlockNetworkImage(false);
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);   //支持http https访问
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                if (titleEnabled) {
                    setTitle(title);
                }
            }
            // Replaces both clients set above. The replacement chrome client still reports progress.
            webView.setWebViewClient(createWebViewClient());
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    showProgress(newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // Page titles are applied only for non-image URLs and only when titleEnabled
                    // is set.
                    if (!url.endsWith("jpg") && !url.endsWith("png")) {
                        if (titleEnabled) {
                            setTitle(view.getTitle());
                        }
                    }
                }
            });
            webView.loadUrl(url);
        } else {
            LogUtils.debug(source);
            // With a null base URL the content gets about:blank as its base, so relative links do
            // not resolve against any site.
            webView.loadDataWithBaseURL(null, source, "text/html;charset=utf-8", "utf-8", null);
            // This client replaces the one from createWebViewClient, so page-finish, error and
            // .apk handling do not apply to the HTML branch; other links load in this same view.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        if (url.startsWith("alipays://")) {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }


                    } catch (Exception e) {

                        return false;

                    }
                    view.loadUrl(url);
                    return true;
                }
            });

        }

    }

    public boolean addErrorView(ViewGroup root) {
        // Inflated with no parent and then added, so the root layout parameters from view_error
        // are not applied.
        View errorView = LayoutInflater.from(this).inflate(R.layout.view_error, null);
        root.addView(errorView);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_fragment);
        // Extras must be read first because initWebView branches on url and source.
        readIntentExtras();
        initWebView();
    }
}
