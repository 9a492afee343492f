package com.live.fox.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Tab pages of a ViewPager with their titles; the same pager as TabFragmentAdapter.
 */
public class TabPagerAdapter<T extends Fragment> extends TabFragmentAdapter<T> {

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
