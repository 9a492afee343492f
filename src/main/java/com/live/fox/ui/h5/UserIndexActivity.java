/*
 * Shows a web page in a WebView under a header bar, with an optional share action. Callers use
 * start to pack the title, url and share flag into the intent. onCreate pulls the title and flag
 * through readIntent, then initViews builds the header, loads the url and installs a WebViewClient
 * that hides the loading image, sends payment-app links to outside apps and keeps every other link
 * in the WebView. Back presses step through the WebView history before leaving.
 */
package com.live.fox.ui.h5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarHelper;

public class UserIndexActivity extends BaseHeadActivity {

    String title;
    boolean shareEnabled = false;
    private WebView webView;
    private ImageView loadingView;

    /**
     * The extra keys "title", "url" and "share" must match the ones read back in readIntent and
     * initViews; AppState.externalLaunch is set here, as it is before payment links are opened
     * below.
     */
    public static void start(Context context, String title, String url, boolean share) {
        AppState.externalLaunch = true;
        Intent intent = new Intent(context, UserIndexActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("share", share);
        context.startActivity(intent);
    }

    private H5WebChromeClient jsBridge;

    public void initViews() {
        StatusBarUtils.applyStatusBarStyle(this);
        StatusBarHelper.setLightStatusBar(this, false);
        if (!shareEnabled) {
            setHeaderBasic(title, true, true);
        } else {
            setHeaderWithSubtitle(title, true, getString(R.string.share), true);
            getRightText().setOnClickListener(UserIndexClickListener.INSTANCE);
        }
        webView = (WebView) findViewById(R.id.webview);
        loadingView = (ImageView) findViewById(R.id.ivLoading);
        // The url is not kept in a field, so onShareClick later reads it again from the intent.
        String url = getIntent().getStringExtra("url");
        LogUtils.log(url);

        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.log("onPageFinished" + "url:" + url);
                super.onPageFinished(view, url);
                // Hides both the layout's loading image and the base class's loading indicator;
                // this runs for every finished page, including later navigations.
                loadingView.setVisibility(View.GONE);
                hideLoading();
            }



            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书无效时拒绝加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.log("shouldOverrideUrlLoading" + "url:" + url);
                try {
                    // 支付类 scheme 交给外部应用打开
                    if (url.startsWith("alipays://") || url.startsWith("weixin://") || url.startsWith("alipayqr://")) {
                        AppState.externalLaunch = true;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }

                // Any other url, for example a plain https link, loads in this same WebView, and
                // returning true stops the system from also opening it elsewhere.
                view.loadUrl(url);

                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The version check guards WebResourceRequest.getUrl, which exists from API 21;
                // the super call returns null, so the WebView fetches the resource normally.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    LogUtils.log("shouldInterceptRequest" + "url:" + request.getUrl());
                }
                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    /** The share text in the header: shares the page's url through the system share sheet. */
    static void onShareClick(View view) {
        // The cast requires the clicked view to belong to an Activity. The shared text is the
        // "url" extra the page was opened with, not the page shown after later navigation.
        android.app.Activity activity = (android.app.Activity) view.getContext();
        new com.live.fox.utils.ShareHelper.ShareIntentBuilder(activity)
                .setContentType("text/plain")
                .setTextContent(activity.getIntent().getStringExtra("url"))
                .build().share();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        // readIntent must run before initViews, because initViews builds the header from title and
        // shareEnabled.
        readIntent(getIntent());
        initViews();
    }

    public void readIntent(Intent intent) {
        if (intent != null) {
            title = intent.getStringExtra("title");
            shareEnabled = intent.getBooleanExtra("share", false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (jsBridge != null) {
            jsBridge.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // With web history present, back returns to the previous page; only on the first page does
        // the normal back action close the activity.
        if (webView != null && webView.canGoBack()) {
            String str = "";
            if (StringUtils.isBlank(str)) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }
}
