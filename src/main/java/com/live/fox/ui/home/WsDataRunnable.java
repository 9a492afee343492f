/*
 * Runnable that hands one WsEntity.DataBean, fixed at construction, to HomeFragment.updatePreview
 * when run, so the update can be queued.
 */
package com.live.fox.ui.home;

import com.live.fox.entity.WsEntity;

public final class WsDataRunnable implements Runnable {

    private final HomeFragment fragment;
    private final WsEntity.DataBean data;

    public WsDataRunnable(HomeFragment fragment, WsEntity.DataBean data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void run() {
        fragment.updatePreview(data);
    }
}
