/*
 * Exposes methods to page JavaScript through @JavascriptInterface. Each named method logs its
 * message and forwards it to the JsCallback with a fixed event code, so the host tells the calls
 * apart by number: onLoaded 0, funcRecharge 1, openRule 2, onReady 3, onClose 4, funcShowRecord 5,
 * leadRecharge 6, closeGame 8, playVoice 9, openLudan 10, reload 9999.
 */
package com.live.fox.ui.webbridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.live.fox.utils.LogUtils;

public class JsBridge {

    private JsCallback listener;

    /**
     * Calls arrive on the WebView's JavaScript bridge thread, not the main thread, so
     * implementations must post any view work to the UI thread.
     */
    public interface JsCallback {
        void onEvent(int event, String msg);
    }

    public JsBridge(Context context, JsCallback listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void onJsCalled(int event, String msg) {
        // When no listener is set, the call is dropped without notice.
        if (listener != null) {
            listener.onEvent(event, msg);
        }
    }

    @JavascriptInterface
    public void onLoaded(String msg) {
        LogUtils.log("onLoaded " + msg);
        if (listener != null) {
            listener.onEvent(0, msg);
        }
    }

    @JavascriptInterface
    public void funcRecharge(String msg) {
        LogUtils.log("funcRecharge " + msg);
        if (listener != null) {
            listener.onEvent(1, msg);
        }
    }

    @JavascriptInterface
    public void openRule(String msg) {
        LogUtils.log("openRule " + msg);
        if (listener != null) {
            listener.onEvent(2, msg);
        }
    }

    @JavascriptInterface
    public void onReady(String msg) {
        LogUtils.log("onReady " + msg);
        if (listener != null) {
            listener.onEvent(3, msg);
        }
    }

    @JavascriptInterface
    public void onClose(String msg) {
        LogUtils.log("onClose " + msg);
        if (listener != null) {
            listener.onEvent(4, msg);
        }
    }

    @JavascriptInterface
    public void funcShowRecord(String msg) {
        LogUtils.log("funcShowRecord " + msg);
        if (listener != null) {
            listener.onEvent(5, msg);
        }
    }

    @JavascriptInterface
    public void leadRecharge(String msg) {
        LogUtils.log("leadRecharge " + msg);
        if (listener != null) {
            listener.onEvent(6, msg);
        }
    }

    @JavascriptInterface
    public void closeGame(String msg) {
        LogUtils.log("closeGame " + msg);
        if (listener != null) {
            listener.onEvent(8, msg);
        }
    }

    @JavascriptInterface
    public void playVoice(String msg) {
        LogUtils.log("playVoice " + msg);
        if (listener != null) {
            listener.onEvent(9, msg);
        }
    }

    @JavascriptInterface
    public void openLudan(String msg) {
        LogUtils.log("openLudan " + msg);
        if (listener != null) {
            listener.onEvent(10, msg);
        }
    }

    @JavascriptInterface
    public void reload() {
        if (listener != null) {
            // reload carries no message, so it sends an empty string with code 9999.
            listener.onEvent(9999, "");
        }
    }

    @JavascriptInterface
    public void androidRecharge(int type, String amount) {
        // Both androidRecharge overloads only log and send no event to the listener.
        LogUtils.log(type + "," + amount);
    }

    @JavascriptInterface
    public void androidRecharge() {
        LogUtils.log("androidRecharge");
    }


}
