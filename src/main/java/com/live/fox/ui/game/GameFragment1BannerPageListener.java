/*
 * Banner page callback that hands GameFragment1.onBannerClick the list captured at construction
 * plus the clicked page index, so the handler reads from that same list.
 */
package com.live.fox.ui.game;

import java.util.List;

public final class GameFragment1BannerPageListener implements com.bigkoo.convenientbanner.listener.OnItemClickListener {

    private final GameFragment1 fragment;
    private final List list;

    public GameFragment1BannerPageListener(GameFragment1 gameFragment1, List list) {
        this.fragment = gameFragment1;
        this.list = list;
    }

    @Override
    public final void onItemClick(int i) {
        fragment.onBannerClick(list, i);
    }
}
