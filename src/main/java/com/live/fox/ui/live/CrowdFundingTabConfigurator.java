/*
 * Tab strategy for a TabLayoutMediator that leaves each tab's setup to
 * LiveCrowdFundingGiftFragment's configureTab, passing the tab and its position index.
 */
package com.live.fox.ui.live;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class CrowdFundingTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    private final LiveCrowdFundingGiftFragment fragment;

    public CrowdFundingTabConfigurator(LiveCrowdFundingGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        this.fragment.configureTab(tab, i);
    }
}
