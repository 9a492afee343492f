/*
 * Forwards every click on a view unchanged to the WebEventHandler given at construction.
 */
package com.live.fox.ui.webbridge;

import android.view.View;

/**
 * 代理点击事件
 */
public final class DelegatingClickListener implements View.OnClickListener {

    private final WebEventHandler target;

    public DelegatingClickListener(WebEventHandler target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.handleClick(v);
    }
}
