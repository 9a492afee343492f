/*
 * Shows a four-tab ranking screen. initViews styles the status bar and header, then finds the tab
 * strip and ViewPager. initTabs fills the pager with one RankTabFragment per title, passing types
 * 1 to 4 in title order, and links the strip to the pager.
 */
package com.live.fox.ui.rank;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.adapter.TabFragmentAdapter;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.view.tab.SimpleRankTabLayout;

public class RankActivity extends BaseHeadActivity {

    private SimpleRankTabLayout tabLayout;
    private ViewPager viewPager;
    TabFragmentAdapter adapter;

    private void initTabs() {
        String[] titles = {getString(R.string.liveBan), getString(R.string.conBan), getString(R.string.PKBan), getString(R.string.gameBan)};
        adapter = new TabFragmentAdapter<>(getSupportFragmentManager());
        for (int i = 0; i < titles.length; i++) {
            // The type is the title index plus one, so liveBan gets 1, conBan 2, PKBan 3 and
            // gameBan 4; reordering the titles changes which type each tab loads.
            adapter.addFragment(RankTabFragment.newInstance(i + 1), titles[i]);
        }
        // A limit of 4 with only 4 pages keeps every page retained once created, so switching tabs
        // does not tear pages down and rebuild them.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    public void initViews() {
        StatusBarUtils.setup(this);
        StatusBarHelper.setLightMode(this, false);
        setHeaderWithLine(getString(R.string.rankBan), true, false, true);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpage);
        initTabs();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.rank_activity);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
