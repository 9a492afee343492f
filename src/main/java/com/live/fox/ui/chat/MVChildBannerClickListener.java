/*
 * Ties a banner page click to the advert list that was shown, calling
 * MVChildFragment.onBannerClick with that list and the clicked page index.
 */
package com.live.fox.ui.chat;

import java.util.List;

public final class MVChildBannerClickListener implements com.bigkoo.convenientbanner.listener.OnItemClickListener {
    private final MVChildFragment fragment;
    private final List adverts;

    public MVChildBannerClickListener(MVChildFragment fragment, List list) {
        this.fragment = fragment;
        this.adverts = list;
    }

    @Override
    public final void onItemClick(int i) {
        this.fragment.onBannerClick(this.adverts, i);
    }
}
