package com.live.fox.ui.mine;

import android.view.View;

import com.live.fox.adapter.s.MenuAdapter2;

/**
 * Hands clicks on the mine page's second menu list to MineFragment2.onMenu2ItemClick.
 */
public final class MineFragmentItemClickListener implements MenuAdapter2.OnItemClickListener {
    private final MineFragment2 fragment;

    public MineFragmentItemClickListener(MineFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int pos) {
        fragment.onMenu2ItemClick(view, pos);
    }
}
