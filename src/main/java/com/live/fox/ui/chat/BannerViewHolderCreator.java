package com.live.fox.ui.chat;

import com.live.fox.ui.home.LiveListFragment;

public final class BannerViewHolderCreator implements com.bigkoo.convenientbanner.c.a_2 {
    public static final BannerViewHolderCreator INSTANCE = new BannerViewHolderCreator();

    private BannerViewHolderCreator() {
    }

    @Override
    public final Object a() {
        return new LiveListFragment.BannerHolder();
    }
}
