/*
 * Forwards a banner tap to HotFragment.onBannerClick, together with the item list captured at
 * construction, so the fragment can look up the entry at the tapped index.
 */
package com.live.fox.ui.home;

import java.util.List;

public final class HotFragmentBannerClickListener implements com.bigkoo.convenientbanner.listener.OnItemClickListener {
    private final HotFragment fragment;
    private final List items;

    public HotFragmentBannerClickListener(HotFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void onItemClick(int i) {
        fragment.onBannerClick(items, i);
    }
}
