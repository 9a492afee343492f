/*
 * Moves LiveListFragment's view pager to the tab position picked in a TabSelectDialog, keeping the
 * dialog and the pager in step.
 */
package com.live.fox.ui.home;

import com.live.fox.dialog.TabSelectDialog;

class LiveListTabListener implements TabSelectDialog.OnTabSelectListener {

    final LiveListFragment fragment;

    LiveListTabListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int position) {
        fragment.viewPager.setCurrentItem(position);
    }
}
