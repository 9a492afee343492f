/*
 * Shows a screen of game records for one user, split into four tabs, each a GameRecordFragment.
 * Every fragment gets its tab index from 0 to 3 and the same uid, lottery name and record type.
 * start packs these values into Intent extras. onCreate reads them back into fields and only then
 * calls setupViews, so the fields are set before the fragments are built. A shared AppState flag
 * is raised whenever the screen is opened through start.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.adapter.TabPagerAdapter;
import com.live.fox.base.BaseFragment;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.ui.mine.activity.gamerecord.GameRecordFragment;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StatusBarUtils2;
import com.live.fox.view.tab.SimpleTabLayout;

public class MyTouzuRecordActivity extends BaseHeadActivity{
    private SimpleTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * This array has four slots, and the title loop below indexes it by each title's position. The
     * array and pageTitles must stay the same length or the loop fails.
     */
    BaseFragment[] fragments = new BaseFragment[4];
    TabPagerAdapter<BaseFragment> adapter;
    private long uid;
    private String lotteryName;
    private int recordType;

    private void setupViews() {
        StatusBarUtils.setupStatusBar(this);
        StatusBarUtils2.setLightMode(this, false);
        setHeadTitle(getString(R.string.tzjl), true, true);
        tabLayout = (SimpleTabLayout) findViewById(R.id.tabLayout_);
        viewPager = (ViewPager) findViewById(R.id.viewpager_);

        // The first argument is the tab index, which matches the order of pageTitles below.
        fragments[0] = GameRecordFragment.newInstance(0, uid, lotteryName, recordType);
        fragments[1] = GameRecordFragment.newInstance(1, uid, lotteryName, recordType);
        fragments[2] = GameRecordFragment.newInstance(2, uid, lotteryName, recordType);
        fragments[3] = GameRecordFragment.newInstance(3, uid, lotteryName, recordType);
        adapter = new TabPagerAdapter<>(getSupportFragmentManager());
        String[] pageTitles = new String[]{getString(R.string.transaction_income_all)
                , getString(R.string.weikaijiang), getString(R.string.shibai)
                , getString(R.string.zhongjiang)};
        // Fragments and titles are added in pairs, so the tab order follows the array order.
        for (int i = 0; i < pageTitles.length; i++) {
            adapter.addFragment(fragments[i], pageTitles[i]);
        }

        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    public static void start(Context context, long uid, String lotteryName, int recordType) {
        // The flag is set here rather than in onCreate, so it is raised only when the screen is
        // opened through this method.
        AppState.recordPageOpened = true;
        Intent intent = new Intent(context, MyTouzuRecordActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("lotteryName", lotteryName);
        intent.putExtra("type", recordType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myanclist_activity);
        // Clearing FLAG_SECURE lets this window be captured in screenshots and shown on non-secure
        // displays.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        Intent intent=getIntent();
        // If there is no Intent, or an extra is absent, the defaults apply: uid is 0, lotteryName
        // is null and recordType is 0.
        if (intent != null) {
            uid = intent.getLongExtra("uid", 0);
            lotteryName = intent.getStringExtra("lotteryName");
            recordType = intent.getIntExtra("type", 0);
        }
        setupViews();
    }
}
