/*
 * WebView that clears the menu of every action mode it starts. Both startActionMode overloads pass
 * their result through clearMenu, so text selection shows an empty options bar.
 */
package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.webkit.WebView;

public class PastWebView extends WebView {
    public PastWebView(Context context) {
        super(context);
    }

    public PastWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //去除选中时弹出来选项栏
    private ActionMode clearMenu(ActionMode mode) {
        // A null mode is returned unchanged; otherwise the same mode is returned with an empty
        // menu.
        if (mode != null) {
            Menu menu = mode.getMenu();
            menu.clear();
        }
        return mode;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        ActionMode mode = super.startActionMode(callback);
        return clearMenu(mode);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ActionMode mode = super.startActionMode(callback, type);
        return clearMenu(mode);
    }
}
