/*
 * Hosts a ProgressWebView that shows either a remote URL or an inline HTML string from the
 * fragment arguments, with an optional title bar and an error layout. onCreateView reads the
 * arguments into fields first; initViews then wires the views, the "android" JsBridge and a
 * WebViewClient, and starts the load. The client's callbacks share showError and pageFinished: a
 * page start clears the error, a load error sets it, and page finish applies it to the visibility
 * of the web view and error layout. After the first finished page, links to APKs or openinstall
 * URLs, and any link when toWebMode is non-zero, go to an external app.
 */
package com.live.fox.ui.jsbridge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.AppState;
import com.live.fox.base.BaseFragment;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarUtils2;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.ProgressWebView;

public class WebFragment extends BaseFragment {

    ProgressWebView webView;
    ImageView backButton;
    RelativeLayout titleBar;
    TextView titleView;
    LinearLayout errorLayout;
    private String url;
    private String source;

    /**
     * Read from the isShowTitle argument. It controls both the title bar and whether page titles
     * replace its text.
     */
    boolean showTitle = false;
    // 0：当前WebView内加载  非0：交给外部浏览器打开
    int toWebMode = 0;
    /**
     * Stays false until the first onPageFinished, and until then shouldOverrideUrlLoading leaves
     * every URL to the WebView. Nothing sets it back to false.
     */
    boolean pageFinished = false;
    /**
     * Set by load errors and cleared at each page start; refreshVisibility applies it once the
     * page finishes.
     */
    protected boolean showError;// 是否显示异常
    /**
     * Only when this is true does showErrorView swap the views; otherwise it just records the
     * flag.
     */
    private boolean errorViewAdded;// 错误布局是否已添加

    /**
     * Stores url and isShowTitle as arguments so they survive fragment recreation; readArguments
     * reads them back in onCreateView.
     */
    public static WebFragment newInstance(String url, boolean isShowTitle) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("isShowTitle", isShowTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from onPageFinished. It keeps the error layout if an error arrived during the load;
     * otherwise it shows the web view and hides the error layout.
     */
    private void refreshVisibility() {
        if (showError) {
            showErrorView();
        } else {
            webView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Records the error even when the layout cannot be swapped, so a later refreshVisibility still
     * sees it.
     */
    private void showErrorView() {
        showError = true;
        if (errorViewAdded) {
            webView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.web_fragment, container, false);
        readArguments(getArguments());
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Teardown order: stop loading, remove the bridge so pages can no longer call it, detach
        // from the parent, then destroy. The WebView is removed from the view hierarchy before
        // destroy.
        if (webView != null) {
            webView.stopLoading();
            webView.removeJavascriptInterface("android");
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Missing keys fall back to defaults: empty url and source, title shown, and toWebMode 0 (load
     * in this WebView). A null bundle leaves the fields as they were.
     */
    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            url = bundle.getString("url", "");
            source = bundle.getString("source", "");
            bundle.getString("title", "");
            showTitle = bundle.getBoolean("isShowTitle", true);
            toWebMode = bundle.getInt("isToWeb", 0);
        }
    }

    // 显示对应的title
    public void onReceivedTitle(WebView view, String title) {
        // Skips URLs containing .jpg or .png, and skips everything while the title bar is hidden.
        // The text shown comes from view.getTitle(), not the title argument.
        if (!url.contains(".jpg") && !url.contains(".png") && showTitle) {
            Object[] messages = {"OnReceivedTitle:" + view.getTitle()};
            LogUtils.log(messages);
            titleView.setText(view.getTitle());
        }
    }

    /**
     * 添加错误布局界面
     */
    public boolean addErrorView(ViewGroup llErrorView) {
        // Inflates with no parent and then adds the view, so it gets the container's default
        // layout params. The returned true is stored by initViews in errorViewAdded.
        llErrorView.addView(LayoutInflater.from(getActivity()).inflate(R.layout.view_error, null));
        return true;
    }

    public void onBackClick(View v) {
        requireActivity().finish();
    }

    public void initViews(View rootView) {
        StatusBarUtils2.setStatusBarMode(requireActivity(), false);
        webView = rootView.findViewById(R.id.webview_);
        errorLayout = rootView.findViewById(R.id.ll_error);
        titleBar = rootView.findViewById(R.id.relTit);
        backButton = rootView.findViewById(R.id.ivBack);
        titleView = rootView.findViewById(R.id.tv_head_title);
        // With the title bar shown, its text starts as the activities string until a page title
        // arrives through onReceivedTitle.
        if (showTitle) {
            titleBar.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.activities));
            backButton.setOnClickListener(new BackClickListener(this));
        } else {
            titleBar.setVisibility(View.GONE);
        }
        // Added once here, before any load, so showErrorView can swap views when an error arrives.
        errorViewAdded = addErrorView(errorLayout);

        // 得到WebView的Settings
        WebSettings webSettings = webView.getSettings();
        // android调用JS方法
        webView.getSettings().setJavaScriptEnabled(true);
        // Every bridge call, whatever its type, only logs and refreshes the user through
        // UserManager. It runs on the WebView's JavaScript thread.
        webView.addJavascriptInterface(new JsBridge(getActivity(), new JsBridge.JsCallback() {

            @Override
            public void onResult(int type, String data) {
                LogUtils.log("isLoadFinish，" + type + "，" + data);
                UserManager.refresh();
            }
        }), "android");
        // 打开WebSettings的localStorage的接口，--H5可以使用localStorage操作
        webSettings.setDomStorageEnabled(true);
        // 允许JS自动打开窗口(主要是针对调用window.open方法)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // This client is set again before a URL load; the inline-HTML branch replaces it with one
        // that only routes link loading.
        webView.setWebViewClient(createWebViewClient());

        if (!StringUtils.isEmpty((CharSequence) url)) {
            // URLs ending in jpg or png get settings that load network images, allow mixed content
            // and fit the content to the screen width.
            if (url.endsWith("jpg") || url.endsWith("png")) {
                webView.getSettings().setBlockNetworkImage(false);
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setLoadWithOverviewMode(true);
            }
            webView.setWebViewClient(createWebViewClient());
            webView.loadUrl(url);
            // The title listener is registered only for URL loads, so inline HTML keeps the
            // initial title text.
            webView.setOnReceivedTitle(new ReceivedTitleListener(this));
        } else {
            LogUtils.log(source);
            // html   mimeType  encoding
            webView.loadDataWithBaseURL(null, source, "text/html;charset=utf-8", "utf-8", null);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        if (url.startsWith("alipays://")) {
                            AppState.openedExternally = true;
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
            });// 只限制本webview内
        }

    }

    /**
     * Each call builds a new client, but all of them share this fragment's showError, pageFinished
     * and toWebMode fields.
     */
    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Set before refreshVisibility; from here on, link clicks can be routed outside.
                pageFinished = true;
                LogUtils.log("isLoadFinish" + pageFinished);
                refreshVisibility();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.log("startUrl:" + url);
                // Each new page clears the previous error, so one failed load does not hide later
                // pages. The web view is made visible only while the fragment is attached.
                showError = false;
                if (isAdded()) webView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Object[] messages = {"errorCode:" + errorCode + "|failingUrl:" + failingUrl};
                LogUtils.log(messages);
                // Marks the error so that onPageFinished keeps the error layout instead of the web
                // view.
                showErrorView();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Calling super keeps the default behaviour, which passes main-frame errors on to
                // the older overload above.
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancels the load on any SSL error instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Object[] messages = {"url:" + url + ", isToWeb" + toWebMode};
                LogUtils.log(messages);
                LogUtils.log("isLoadFinish" + pageFinished);
                // Example: during the first load pageFinished is false, so even an .apk URL is
                // left to the WebView. After that, the same URL starts an ACTION_VIEW intent with
                // the BROWSABLE category.
                if (pageFinished == false) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else if (url.endsWith(".apk") || url.contains("openinstall")) {
                    AppState.openedExternally = true;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // A non-zero toWebMode, read from isToWeb, sends every later link to an external
                // browser and returns true so this WebView does not load it.
                if (toWebMode != 0) {
                    AppState.openedExternally = true;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // Returning super's default keeps the link inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }
}
