/*
 * Bridge object that WebFragment registers under the JavaScript name "android", so page scripts
 * can call its annotated methods. Each named entry point forwards its string to the single
 * JsCallback with a fixed type code, so one callback can dispatch all page events by number.
 * onJsCalled lets the page pick the code itself. When the callback is null, nothing is forwarded.
 */
package com.live.fox.ui.jsbridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.live.fox.utils.LogUtils;

/**
 * Android活动与H5交互接口
 *
 */
public class JsBridge {

    /**
     * Receives every forwarded call. It may be null, and each forwarding method checks for that
     * first.
     */
    private JsCallback listener;

    public JsBridge(Context ctx, JsCallback listener) {
        this.listener = listener;
    }

    // 页面已载完成
    @JavascriptInterface
    public void onLoaded(String data) {
        LogUtils.log("onLoaded " + data);
        // Copied into a local before the null check so that the check and the call use the same
        // reference.
        JsCallback jsCallback = listener;
        if (jsCallback != null) {
            jsCallback.onResult(0, data);
        }
    }

    // 打开充值界面
    @JavascriptInterface
    public void funcRecharge(String data) {
        LogUtils.log("funcRecharge " + data);
        JsCallback jsCallback = listener;
        if (jsCallback != null) {
            jsCallback.onResult(1, data);
        }
    }

    @JavascriptInterface
    public void androidRecharge() {
        LogUtils.log("androidRecharge");
    }



    // 打开规则说明界面
    @JavascriptInterface
    public void openRule(String data) {
        LogUtils.log("openRule " + data);
        JsCallback jsCallback = listener;
        if (jsCallback != null) {
            jsCallback.onResult(2, data);
        }
    }

    @JavascriptInterface
    public void onReady(String data) {
        LogUtils.log("onReady " + data);
        JsCallback jsCallback = listener;
        if (jsCallback != null) {
            jsCallback.onResult(3, data);
        }
    }

    // 关闭界面
    @JavascriptInterface
    public void onClose(String data) {
        LogUtils.log("onClose " + data);
        JsCallback jsCallback = listener;
        if (jsCallback != null) {
            jsCallback.onResult(4, data);
        }
    }

    // 打开流水记录界面
    @JavascriptInterface
    public void funcShowRecord(String data) {
        LogUtils.log("funcShowRecord " + data);
        JsCallback jsCallback = listener;
        if (jsCallback != null) {
            jsCallback.onResult(5, data);
        }
    }

    @JavascriptInterface
    public void leadRecharge(String data) {
        Object[] messages = {"leadRecharge " + data};
        LogUtils.log(messages);
        JsCallback jsCallback = listener;
        if (jsCallback != null) {
            jsCallback.onResult(6, data);
        }
    }

    /**
     * Forwards code 9999 with an empty string, since the page passes no argument here.
     */
    @JavascriptInterface
    public void reload() {
        JsCallback jsCallback = listener;
        if (jsCallback != null) {
            jsCallback.onResult(9999, "");
        }
    }

    // 关闭游戏
    @JavascriptInterface
    public void closeGame(String data) {
        LogUtils.log("closeGame " + data);
        JsCallback jsCallback = listener;
        if (jsCallback != null) {
            jsCallback.onResult(8, data);
        }
    }

    @JavascriptInterface
    public void playVoice(String data) {
        LogUtils.log("playVoice " + data);
        JsCallback jsCallback = listener;
        if (jsCallback != null) {
            jsCallback.onResult(9, data);
        }
    }

    /**
     * Generic entry point where the page supplies the type code, so it can reach any code,
     * including ones the named methods also send.
     */
    @JavascriptInterface
    public void onJsCalled(int type, String data) {
        JsCallback jsCallback = listener;
        if (jsCallback != null) {
            jsCallback.onResult(type, data);
        }
    }

    @JavascriptInterface
    public void androidRecharge(int w, String urlStr) {
        LogUtils.log(w + "," + urlStr);
    }

    public interface JsCallback {

        /**
         * type identifies the entry point: 0 onLoaded through 9 playVoice, 9999 reload, or any
         * value via onJsCalled. content is the page's string argument. It is invoked on the
         * WebView's JavaScript thread, not the UI thread.
         */
        void onResult(int type, String content);
    }
}
