/*
 * A Runnable that holds one WsEntity.DataBean and, when run, passes it to updatePreview on the
 * stored HomeFragment.
 */
package com.live.fox.ui.home;

import com.live.fox.entity.WsEntity;

public final class HomeWsRunnable implements Runnable {
    private final HomeFragment fragment;
    private final WsEntity.DataBean data;

    public HomeWsRunnable(HomeFragment fragment, WsEntity.DataBean data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void run() {
        fragment.updatePreview(data);
    }
}
