/*
 * Shows the user's transactions as one tab per transaction type, with a single time filter applied
 * across all tabs. loadFilters fetches the filter entries, and a null or empty reply closes the
 * screen. setupFilters splits them: entries with queryType 1 become TransactionFragment tabs, the
 * rest become options in FilterDialogFragment, and the first option sets the initial filterType.
 * When an option is chosen, onFilterSelected stores its type in the static filterType and resets
 * and reloads every fragment.
 */
package com.live.fox.ui.mine.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.adapter.TabFragmentAdapter;
import com.live.fox.api2.HttpClient;
import com.live.fox.base.BaseActivity;
import com.live.fox.base.BaseFragment;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.FilterDialogFragment;
import com.live.fox.entity.FilterDialogEntity;
import com.live.fox.entity.FilterItemEntity;
import com.live.fox.utils.StatusBarUtil;
import com.live.fox.view.tab.SimpleTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TransactionActivity extends BaseActivity {
    private ViewPager viewPager;
    private TabFragmentAdapter<BaseFragment> pagerAdapter;
    private SimpleTabLayout tabLayout;
    private TextView filterTimeView;
    /**
     * Static and public, so one value is shared by every instance and reachable without one. It is
     * set in setupFilters and on each filter selection.
     */
    public static int filterType;
    /**
     * View whose arrow updateArrow changes. showTimeDialog or onFilterSelected must set it before
     * updateArrow runs.
     */
    private TextView selectedView;
    private FilterDialogFragment filterDialog;

    /**
     * Carries the time options and the anchor position into the dialog's arguments.
     */
    private final FilterDialogEntity filterDialogEntity = new FilterDialogEntity();
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<CharSequence> titles = new ArrayList<>();

    /**
     * The reply code is ignored; only whether the list has entries decides between closing and
     * building the screen.
     */
    private void loadFilters() {
        HttpClient.getInstance().getTransactionFilters(new ResultCallback<List<FilterItemEntity>>() {
            @Override
            public void onResult(int code, String msg, List<FilterItemEntity> result) {
                if (result == null || result.size() == 0) {
                    finish();
                } else {
                    setupFilters(result);
                }
            }
        });
    }

    private void bindFilterClick() {
        filterTimeView.setOnClickListener(new TransactionClickListener(this));
    }

    private void setupFilters(List<FilterItemEntity> filterItems) {
        filterDialog = new FilterDialogFragment();
        // queryType 1 entries become tabs, the rest fill the time filter dialog
        List<FilterItemEntity> typeList = new ArrayList<>();
        List<FilterItemEntity> timeList = new ArrayList<>();
        for (FilterItemEntity entity : filterItems) {
            // Example: entries A(queryType 1), B(queryType 1), C(queryType 2) give tabs A and B
            // and a dialog holding only C, so filterType starts as C's type.
            if (entity.getQueryType() == 1) {
                typeList.add(entity);
            } else {
                timeList.add(entity);
            }
        }
        // Without time options there is nothing to filter by, so the screen closes before any tab
        // is built.
        if (timeList.isEmpty()) {
            finish();
            return;
        }
        filterType = timeList.get(0).getType();

        for (int i = 0; i < typeList.size(); i++) {
            titles.add(typeList.get(i).getName());
            fragments.add(TransactionFragment.newInstance(typeList.get(i).getType()));
        }
        // Built only after titles and fragments are filled, because refreshTabs draws the tabs
        // from them.
        pagerAdapter = new TabFragmentAdapter<>(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        pagerAdapter.refreshTabs();

        filterDialogEntity.setFilterItems(timeList);
        Bundle bundle = new Bundle();
        bundle.putParcelable("filter dialog position", filterDialogEntity);
        filterDialog.setArguments(bundle);
        // The filter label starts with the first option, matching the initial filterType.
        filterTimeView.setText(timeList.get(0).getName());
        filterTimeView.setVisibility(View.VISIBLE);
    }

    public void onFilterClick(View v) {
        goBack();
    }

    public void savePosition(TextView filterTimeView) {
        // getBottom is the view's bottom edge in pixels relative to its parent, not to the screen.
        filterDialogEntity.setPosition(filterTimeView.getBottom());
    }

    public void onFilterSelected(FilterItemEntity entity) {
        selectedView = filterTimeView;
        String name = entity.getName();
        filterTimeView.setText(name);
        filterDialog.dismiss();

        for (int i = 0; i < fragments.size(); i++) {
            TransactionFragment fragment;
            // Each list entry came from TransactionFragment.newInstance, so the cast holds;
            // entries that are null are skipped.
            if ((fragment = (TransactionFragment) fragments.get(i)) != null) {
                filterType = entity.getType();
                fragment.resetAndReload();
            }
        }

    }

    /**
     * Does nothing until setupFilters has created the dialog. The parameter is ignored and the
     * field view is used instead.
     */
    public void showTimeDialog(View filterTimeView) {
        if (filterDialog != null) {
            selectedView = this.filterTimeView;
            filterDialog.show(getSupportFragmentManager(), "time dialog");
        }
    }

    public void updateArrow(boolean show) {
        // true shows the white down arrow; false shows the plain solid arrow.
        final Drawable drawable = ContextCompat.getDrawable(this, show ?
                R.drawable.ic_arrow_down_solid_white :
                R.drawable.ic_arrow_solid );

        selectedView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        StatusBarUtil.initStatusBar(this, false);
        findViewById(R.id.common_title_back).setOnClickListener(new TransactionSecondClickListener(this));

        final TextView tvTitle = findViewById(R.id.common_title_title);
        tvTitle.setText(getString(R.string.transaction_title));
        filterTimeView = findViewById(R.id.transaction_filter_time);
        tabLayout = findViewById(R.id.tabLayout_);
        viewPager = findViewById(R.id.viewpager_);

        tabLayout = findViewById(R.id.tabLayout_);
        viewPager = findViewById(R.id.viewpager_);
        // Started after the views are found, since the callback fills viewPager, tabLayout and
        // filterTimeView.
        loadFilters();
        bindFilterClick();
        // Posting defers the task until the title view has been attached and laid out.
        tvTitle.post(new TransactionTextUpdateTask(this, tvTitle));

    }


}
