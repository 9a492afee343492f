/*
 * Shows the five noble grades as tabs over a ViewPager, with one NobleBadgeFactory page per grade.
 * initViews requests the VIP info list from AdvertRepository. It builds the pages, the pager
 * adapter and the tab selection only when the callback reports code 0. Any other code shows the
 * message as a toast and leaves the pager without an adapter. The header, tab and pager views are
 * package-visible fields that NobleActivity_ViewBinding can assign.
 */
package com.live.fox.ui.mine.activity.noble;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.api2.AdvertRepository;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.VipInfo;
import com.live.fox.rxcommon.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NobleActivity extends BaseActivity {

    /**
     * Holds the list from the last successful response.
     */
    List<VipInfo> vipList;

    /**
     * Pages for grades 1 to 5 in tab order; the pager adapter reads its size and entries.
     */
    private final List<NobleBadgeFactory> fragments = new ArrayList<>();

    TabLayout tabLayout;
    ViewPager vp;
    ImageView ivHeadLeft;
    TextView tvHeadTitle;


    /**
     * Tab selector taken from the "badge" extra, defaulting to 6 when the extra is absent; it is
     * read inside the response callback.
     */
    private int badgeLevel;

    public static void start(Activity context) {
        AppState.internalNavigation = true;
        Intent intent = new Intent(context, NobleActivity.class);
        context.startActivity(intent);
    }

    /**
     * Like start, but adds the "badge" extra that initViews turns into the initially selected tab.
     */
    public static void startWithBadge(Activity context, int level) {
        AppState.internalNavigation = true;
        Intent intent = new Intent(context, NobleActivity.class);
        intent.putExtra("badge", level);
        context.startActivity(intent);
    }

    public void onBackClick(View v) {
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_noble;
    }

    @Override
    protected void initViews() {

        initWindow();

        initStatusBar();

        initHeader();
        tvHeadTitle.setText(getString(R.string.becomeNobel));
        ivHeadLeft.setOnClickListener(new NobleBackClickListener(this));

        // Read before the request is sent, so the callback sees the value.
        badgeLevel = getIntent().getIntExtra("badge", 6);
        AdvertRepository.getInstance().getVipInfoList(new ResultCallback<List<VipInfo>>() {
            @Override
            public void onResult(int code, String msg, List<VipInfo> vipInfos) {
                if (code == 0) {
                    vipList = vipInfos;

                    String[] tabTitles = {
                            getString(R.string.grade_gold),
                            getString(R.string.grade_platinum),
                            getString(R.string.grade_diamond),
                            getString(R.string.grade_master),
                            getString(R.string.grade_king),};

                    vp = findViewById(R.id.vp);


                    // Makes one page per grade for i = 1..5, matching the five titles so that
                    // getPageTitle(position) stays in bounds.
                    for (int i = 1; i <= 5; i++) {
                        NobleBadgeFactory factory = NobleBadgeFactory.create(i);
                        fragments.add(factory);
                    }
                    vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public int getCount() {
                            return fragments.size();
                        }

                        @Override
                        public CharSequence getPageTitle(int position) {
                            return tabTitles[position];
                        }

                        @Override
                        public Fragment getItem(int position) {
                            return fragments.get(position);
                        }
                    });
                    // setupWithViewPager creates the tabs from getPageTitle, so the selection
                    // below must come after it. Example: badge 8 gives index 8 - 6 = 2, the
                    // grade_diamond tab.
                    tabLayout.setupWithViewPager(vp);
                    // badge 6 (the default) maps to the first tab
                    tabLayout.selectTab(tabLayout.getTabAt(badgeLevel - 6));
                } else {
                    // On failure no pages or tabs are built, and the server message is shown as
                    // is.
                    showToast(false, msg);
                }
            }
        });
    }

    /**
     * Intentionally empty; data loading happens in initViews.
     */
    @Override
    protected void loadData() {
    }
}
