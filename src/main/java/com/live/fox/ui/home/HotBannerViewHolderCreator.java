/*
 * Stateless factory shared through INSTANCE: each createHolder call returns a new
 * HotFragment.BannerHolder, and the private constructor allows no other instances.
 */
package com.live.fox.ui.home;

public final class HotBannerViewHolderCreator implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {
    public static final HotBannerViewHolderCreator INSTANCE = new HotBannerViewHolderCreator();

    private HotBannerViewHolderCreator() {
    }

    @Override
    public final Object createHolder() {
        return new HotFragment.BannerHolder();
    }
}
