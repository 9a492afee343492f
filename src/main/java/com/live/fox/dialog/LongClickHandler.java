/*
 * Single shared listener that hands each long-click to WebViewDialog.handleLongClick and returns
 * its result as the consumed flag.
 */
package com.live.fox.dialog;

import android.view.View;

public final class LongClickHandler implements View.OnLongClickListener {

    public static final LongClickHandler INSTANCE = new LongClickHandler();

    private LongClickHandler() {
        // 私有构造，禁止外部new
    }

    @Override
    public final boolean onLongClick(View view) {
        return WebViewDialog.handleLongClick(view); // 转交静态方法
    }
}
