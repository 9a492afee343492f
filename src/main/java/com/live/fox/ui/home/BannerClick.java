package com.live.fox.ui.home;

import com.live.fox.entity.Advert;

import java.util.List;

/**
 * Sends a tap on the hot page's banner to HotFragment.onBannerClick with the banner's adverts.
 */
public final class BannerClick implements com.bigkoo.convenientbanner.listener.OnItemClickListener {
    private final HotFragment fragment;
    private final List<Advert> adverts;

    public BannerClick(HotFragment fragment, List<Advert> adverts) {
        this.fragment = fragment;
        this.adverts = adverts;
    }

    @Override
    public void onItemClick(int position) {
        fragment.onBannerClick(adverts, position);
    }
}
