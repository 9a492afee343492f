/*
 * Serves prebuilt ViewGroups as ViewPager pages with matching titles. instantiateItem adds the
 * page view to the container and returns the view itself as the page key, which isViewFromObject
 * checks by identity. destroyItem removes that same view again.
 */
package com.live.fox.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class GiftPageViewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    private List<ViewGroup> pages = null;
    /**
     * Read by position, so it needs at least as many entries as there are pages.
     */
    private final List<String> titles;

    public GiftPageViewPagerAdapter(List<ViewGroup> pages
            , List<String> titles) {

        this.pages = pages;
        this.titles = titles;
    }


    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the ViewPager destroy and re-instantiate all pages
        // whenever notifyDataSetChanged is called.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page view must have no parent when it is added, which holds because destroyItem
        // removes it before it can be instantiated again.
        container.addView(pages.get(position));
        return pages.get(position);
    }

}
