/*
 * Singleton factory for ConvenientBanner pages. Each createHolder call builds a new
 * LiveListFragment.BannerHolder, so the one shared INSTANCE can serve every banner.
 */
package com.live.fox.ui.chat;

import com.live.fox.ui.home.LiveListFragment;

public final class BannerViewHolderCreator implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {
    public static final BannerViewHolderCreator INSTANCE = new BannerViewHolderCreator();

    private BannerViewHolderCreator() {
    }

    @Override
    public final Object createHolder() {
        return new LiveListFragment.BannerHolder();
    }
}
