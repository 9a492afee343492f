/*
 * Serves a fixed set of fragments as ViewPager pages; the list is copied at construction, so later
 * edits to the caller's list do not change the pages.
 */
package com.live.fox.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class GiftFragmentPagerAdapter<T extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    private final List<T> fragments = new ArrayList<>();

    public GiftFragmentPagerAdapter(FragmentManager fm, List<T> fragments){
        super(fm);
        this.fragments.clear();
        this.fragments.addAll(fragments);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance for a position each time.
        return fragments.get(position);
    }


}
