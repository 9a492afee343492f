/*
 * Shows withdrawal records in two tabs, one per fragment, inside a ViewPager bound to a tab strip.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.adapter.TabFragmentAdapter;
import com.live.fox.base.BaseFragment;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.view.tab.SimpleTabLayout;

/**
 * 提现记录页面
 *
 */
public class MoneyOutRecordActivity extends BaseHeadActivity {

    private SimpleTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Page fragments, indexed in the same order as the tab titles in initViews.
     */
    BaseFragment[] fragments = new BaseFragment[2];
    TabFragmentAdapter<BaseFragment> adapter;
    
    private void initViews() {
        StatusBarUtils.applyStyle(this);
        StatusBarHelper.setStatusBarMode(this,false);
        setHeaderBasic(getString(R.string.souyijixian),true,true);
        setTitleText(getString(R.string.withdrawals_record));
        tabLayout = (SimpleTabLayout) findViewById(R.id.tabLayout_);
        viewPager = (ViewPager) findViewById(R.id.viewpager_);
        // Both fragments are created with the argument 3; index 0 pairs with the first title and
        // index 1 with the second in the loop below.
        fragments[0] = MoneyOutFragments.newInstance(3);
        fragments[1] = MoneyOutRecordFragment.newInstance(3);
        adapter = new TabFragmentAdapter<>(getSupportFragmentManager());
        String[] titles = new String[]{getString(R.string.xianjintixiazn),getString(R.string.duihuangjinbi)};
        for (int i = 0; i < titles.length; i++) {
            adapter.addFragment(fragments[i],titles[i]);
        }
        // The pager gets its adapter first, then the tab strip is attached to that pager.
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);

    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moneyoutrecord_activity);
        // Clears the secure window flag for this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        initViews();
    }
}
