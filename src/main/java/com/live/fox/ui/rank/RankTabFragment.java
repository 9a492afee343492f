/*
 * Shows one board kind as four tabs, each an AnchorRankFragment for the same type with a different
 * period. newInstance stores the type in the fragment arguments. When the fragment becomes
 * visible, isUserVisible reads the type back, picks the tab titles, fills the pager adapter and
 * links the tab strip to the ViewPager.
 */
package com.live.fox.ui.rank;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.adapter.TabFragmentAdapter;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.view.tab.SimpleRankTabLayout;

public class RankTabFragment extends LoadingActionBarFragment {

    @BindView(R.id.tabLayout_)
    SimpleRankTabLayout tabLayout;

    @BindView(R.id.viewpager_)
    ViewPager viewPager;

    TabFragmentAdapter<LoadingActionBarFragment> pagerAdapter;

    String[] tabTitles;
    int type;

    public static RankTabFragment newInstance(int type) {
        // Sets a process-wide flag in AppState whenever an instance is created here.
        AppState.rankTabOpened = true;
        RankTabFragment fragment = new RankTabFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.anchorrank_tab_fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void isUserVisible() {
        // Falls back to 0 when the argument is absent.
        type = getArguments().getInt("type", 0);
        initViews();
    }

    private void initViews() {
        tabLayout = getContentView().findViewById(R.id.tabLayout_);
        viewPager = getContentView().findViewById(R.id.viewpager_);
        pagerAdapter = new TabFragmentAdapter<LoadingActionBarFragment>(getChildFragmentManager());
        // Types 1, 3 and 4 share the same four titles; type 2 swaps the last one for the total
        // title.
        switch (type) {
            case 1:
                tabTitles = new String[]{getString(R.string.erban),
                        getString(R.string.yesBan),
                        getString(R.string.weekBan),
                        getString(R.string.yueban)};
                break;
            case 2:
                tabTitles = new String[]{getString(R.string.erban),
                        getString(R.string.yesBan),
                        getString(R.string.weekBan),
                        getString(R.string.totalBan)};
                break;
            case 3:
            case 4:
                tabTitles = new String[]{getString(R.string.erban),
                        getString(R.string.yesBan),
                        getString(R.string.weekBan),
                        getString(R.string.yueban)};
                break;
        }
        addPages();
        // Keeps one page on each side of the current tab in memory.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Tab order is not period order: tabs 0 to 3 pass rankType 1, 4, 2 and 3. So the second tab
     * holds period 4 and the last tab holds period 3.
     */
    private void addPages() {
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 0) {
                pagerAdapter.addFragment(AnchorRankFragment.newInstance(type, 1), tabTitles[i]);
            } else if (i == 1) {
                pagerAdapter.addFragment(AnchorRankFragment.newInstance(type, 4), tabTitles[i]);
            } else if (i == 2) {
                pagerAdapter.addFragment(AnchorRankFragment.newInstance(type, 2), tabTitles[i]);
            } else if (i == 3) {
                pagerAdapter.addFragment(AnchorRankFragment.newInstance(type, 3), tabTitles[i]);
            }
        }

    }

}
