/*
 * Feeds a pager with fragments and tab titles kept in two parallel lists. The lists are filled
 * through the constructor or through addFragment followed by refreshTabs. getCount follows the
 * fragment list, and getPageTitle reads the title at the same position.
 */
package com.live.fox.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final List<T> fragments = new ArrayList<>(); // 有多少个Tab页的数据源
    private final List<CharSequence> titles = new ArrayList<>(); // 有多少个Tab页的数据源

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabFragmentAdapter(FragmentManager fm, List<T> fragments, List<CharSequence> names) {
        super(fm);
        this.fragments.clear();
        this.titles.clear();
        this.fragments.addAll(fragments);
        this.titles.addAll(names);
    }

    /**
     * 得到当前Adapter中有多少个Tab页面
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 得到这个Tab页的标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Any non-empty title list must be at least as long as the fragment list, since positions
        // index both lists. An empty title list falls back to the superclass title.
        if(titles.size() != 0) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }

    public void addFragment(T fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /** Redraws the tabs after the lists changed. */
    public void refreshTabs() {
        // Must be called after addFragment so the pager re-reads getCount and the titles.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Returns the live list, so edits made through it change the titles shown after refreshTabs.
     */
    public List<CharSequence> getTitles() {
        return titles;
    }
}
