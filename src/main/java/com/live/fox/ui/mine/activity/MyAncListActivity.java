/*
 * Shows two swipeable tabs for one user id: an anchor list and live statistics. The id comes from
 * the launching intent and is passed to both fragments when they are created. Each fragment is
 * paired with its tab title by index in the adapter, and the tab strip follows the ViewPager. The
 * three view fields are filled by MyAncListActivity_ViewBinding.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.adapter.TabFragmentAdapter;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.mine.activity.s2.AnchorListFragment;
import com.live.fox.ui.mine.activity.s2.LiveStatsFragment;
import com.live.fox.view.tab.SimpleTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyAncListActivity extends BaseActivity {

    ImageView ivBack;
    SimpleTabLayout tabLayout;
    ViewPager viewPager;

    TabFragmentAdapter<Fragment> fragmentAdapter;
    List<Fragment> fragments = new ArrayList<>();

    long uid;

    /**
     * Sets the in-app navigation flag before launching, then passes the user id under the "uid"
     * extra that initViews reads back.
     */
    public static void start(Context context, long uid) {
        AppState.inAppNavigation = true;
        context.startActivity(new Intent(context, MyAncListActivity.class).putExtra("uid", uid));
    }

    @Override
    protected void loadData() {

    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.myanclist_activity;
    }

    @Override
    protected void initViews() {
        // Clearing FLAG_SECURE lets this window be captured in screenshots and shown in the
        // recent-apps preview.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // If there is no intent or no "uid" extra, uid keeps the default 0 and both fragments are
        // built with 0.
        if (getIntent() != null)
            uid = getIntent().getLongExtra("uid", 0);

        fragments.add(AnchorListFragment.newInstance(uid));
        fragments.add(LiveStatsFragment.newInstance(uid));

        fragmentAdapter = new TabFragmentAdapter<>(getSupportFragmentManager());
        String[] titles = {getString(R.string.anchorList), getString(R.string.liveRecord)};
        // Pairs fragments and titles by position, so the lists must keep the same order and
        // length: fragment 0 (anchor list) gets the anchorList title and fragment 1 gets
        // liveRecord.
        for (int i=0; i<titles.length; i++) {
            fragmentAdapter.addFragment(fragments.get(i), titles[i]);
        }
        viewPager.setAdapter(fragmentAdapter);

        tabLayout.setViewPager(viewPager);
        ivBack.setOnClickListener(new MyAncListClickListener(this));
    }
}
