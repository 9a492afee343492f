/*
 * Opens a two-page anchor ranking screen. start() sets AppState.anchorRankOpened, passes the
 * anchor id as the "anchorId" extra and launches the activity. onCreate reads that id back (0 if
 * absent) and builds an erban page of type 1 and a yueban page of type 2 for it. initViews then
 * places both pages in a ViewPager driven by a tab strip and wires the close button.
 */
package com.live.fox.ui.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.adapter.TabFragmentAdapter;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.view.tab.SimpleTabLayout;
import com.live.fox.AppState;

public class AnchorRankActivity extends BaseHeadActivity {

    /**
     * Slot order follows the title order in initViews; both hold two entries, so adding a title
     * without enlarging this array throws ArrayIndexOutOfBoundsException in the adapter loop.
     */
    Fragment[] fragments = new Fragment[2];
    AnchorRankPageFragment erbanFragment;
    AnchorRankPageFragment yuebanFragment;
    TabFragmentAdapter<Fragment> adapter;
    private SimpleTabLayout tabLayout;
    private ViewPager viewPager;
    long anchorId = 0;

    private void initViews() {
        StatusBarUtils.setup(this);
        StatusBarHelper.setImmersive(this, true);
        StatusBarHelper.setLightMode(this, true);
        setToolbarVisible(false);
        tabLayout = findViewById(R.id.tabLayout_);
        viewPager = findViewById(R.id.viewpager_);
        // Copies the references created in onCreate, so initViews must run after both newInstance
        // calls or the adapter receives null pages.
        fragments[0] = erbanFragment;
        fragments[1] = yuebanFragment;
        adapter = new TabFragmentAdapter<>(getSupportFragmentManager());
        String[] titles = {getString(R.string.erban), getString(R.string.yueban)};
        for (int i = 0; i < titles.length; i++) {
            adapter.addFragment(fragments[i], titles[i]);
        }
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        findViewById(R.id.ivClose).setOnClickListener(new CloseClickListener(this));
    }

    public static void start(Context mContext, long id) {
        // The flag is set before the activity is launched, and nothing in this class clears it.
        AppState.anchorRankOpened = true;
        Intent intent = new Intent(mContext, AnchorRankActivity.class);
        intent.putExtra("anchorId", id);
        mContext.startActivity(intent);
    }

    public void onCloseClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.anchorrank_activity);
        anchorId = getIntent().getLongExtra("anchorId", 0);
        erbanFragment = AnchorRankPageFragment.newInstance(1, anchorId);
        yuebanFragment = AnchorRankPageFragment.newInstance(2, anchorId);
        initViews();
    }
}
