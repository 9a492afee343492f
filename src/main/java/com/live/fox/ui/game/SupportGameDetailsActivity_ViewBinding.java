/*
 * Binds SupportGameDetailsActivity's six view fields by id, Butterknife style, and clears them
 * again on unbind.
 */
package com.live.fox.ui.game;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;

public class SupportGameDetailsActivity_ViewBinding implements Unbinder {
    private SupportGameDetailsActivity target;

    public SupportGameDetailsActivity_ViewBinding(SupportGameDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, naming
        // the field in the message.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_, "field 'progressBar'", ProgressBar.class);
        target.vError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'vError'", LinearLayout.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        target.ivCloseH5 = Utils.findRequiredViewAsType(source, R.id.ivCloseH5, "field 'ivCloseH5'", ImageView.class);
        target.relLoading = Utils.findRequiredViewAsType(source, R.id.relLoading, "field 'relLoading'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SupportGameDetailsActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.progressBar = null;
        target.vError = null;
        target.ivBg = null;
        target.ivCloseH5 = null;
        target.relLoading = null;
    }
}
