/*
 * Shows the ranking screen as four tabs in a ViewPager, each a RankTabFragment. initView runs when
 * the fragment becomes visible: it finds the views, sets up the status bar, title bar and status
 * bar colour, and then builds the tabs.
 */
package com.live.fox.ui.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.live.fox.R;
import com.live.fox.adapter.TabFragmentAdapter;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.ui.rank.RankTabFragment;
import com.live.fox.view.tab.SimpleRankTabLayout;

public class RankFragment extends LoadingActionBarFragment {
    @BindView(R.id.tabLayout)
    SimpleRankTabLayout tabLayout;

    TabFragmentAdapter pagerAdapter;
    @BindView(R.id.viewpage)
    ViewPager viewpage;


    public static RankFragment newInstance() {
        return new RankFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rank_activity;
    }

    /**
     * Tab i gets RankTabFragment.newInstance(i + 1), so the four tabs receive the values 1 to 4 in
     * label order.
     */
    private void initTabs() {
        String[] tabs = new String[]{
                getString(R.string.liveBan),
                getString(R.string.conBan),
                getString(R.string.PKBan),
                getString(R.string.gameBan),
        };
        pagerAdapter = new TabFragmentAdapter<>(getChildFragmentManager());
        for (int i = 0; i < tabs.length; i++) {
            pagerAdapter.addFragment(RankTabFragment.newInstance(i + 1), tabs[i]);
        }
        // Keeps one page on each side of the current one alive.
        viewpage.setOffscreenPageLimit(1);
        viewpage.setAdapter(pagerAdapter);
        // The tab layout is attached after the adapter is set, so it can read the tab titles.
        tabLayout.setViewPager(viewpage);
    }


    @Override
    protected void isUserVisible() {
        initView(getContentView());
    }

    public void initView(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewpage = view.findViewById(R.id.viewpage);
        setupStatusBar();
        setupTitleBar();
        setStatusBarColor(getResources().getColor(R.color.colorFF9FB0));
        initTabs();
    }

    @Override
    protected void loadData() {
    }
}
