package com.live.fox.ui.chat;

import java.util.List;

public final class MVChildBannerClickListener implements com.bigkoo.convenientbanner.d.b {
    private final MVChildFragment fragment;
    private final List adverts;

    public MVChildBannerClickListener(MVChildFragment mVChildFragment, List list) {
        this.fragment = mVChildFragment;
        this.adverts = list;
    }

    @Override
    public final void a(int i) {
        this.fragment.onBannerClick(this.adverts, i);
    }
}
