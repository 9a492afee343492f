package com.live.fox.ui.webbridge;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.live.fox.utils.LogUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.ProgressWebView;

/**
 * The web page of the generic container (FragmentContentActivity): ui.jsbridge.WebFragment's
 * page with the full web bridge registered as "android". Page calls close the screen (onClose,
 * closeGame), reload the page (reload) or refresh the signed-in user (anything else); the back
 * button steps back through the page's history before it closes the screen.
 */
public class WebEventHandler extends com.live.fox.ui.jsbridge.WebFragment {
    private ProgressWebView webView;

    /** showTitle: show the title bar with the page's title. */
    public static WebEventHandler newInstance(String url, boolean showTitle) {
        WebEventHandler fragment = new WebEventHandler();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("isShowTitle", showTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        webView = rootView.findViewById(com.live.fox.R.id.webview_);
        webView.addJavascriptInterface(new JsBridge(getActivity(), this::onBridgeEvent), "android");
        webView.setPageLoadListener(new WebPageListener(this));
        rootView.findViewById(com.live.fox.R.id.ivBack).setOnClickListener(new DelegatingClickListener(this));
    }

    /** A bridge call; it arrives on the WebView's thread, so the work is posted to the page. */
    private void onBridgeEvent(int event, String msg) {
        webView.post(() -> {
            if (!isAdded()) {
                return;
            }
            if (event == 4 || event == 8) {
                requireActivity().finish();
            } else if (event == 9999) {
                webView.reload();
            } else if (UserManager.isLogin()) {
                UserManager.refresh();
            }
        });
    }

    public void handleClick(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            requireActivity().finish();
        }
    }

    /** The page finished loading: logged, and the signed-in user is refreshed (a page may change the balance). */
    public void handlePageEvent(WebView view, String url) {
        LogUtils.log("page loaded " + url);
        if (UserManager.isLogin()) {
            UserManager.refresh();
        }
    }
}
