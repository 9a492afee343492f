/*
 * Binds and releases the two views of RankTabFragment. The constructor looks up both required
 * views in the source view and assigns them to the target's fields, and unbind clears those
 * fields.
 */
package com.live.fox.ui.rank;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.view.tab.SimpleRankTabLayout;

public class RankTabFragment_ViewBinding implements Unbinder {
    private RankTabFragment target;

    public RankTabFragment_ViewBinding(RankTabFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_, "field 'tabLayout'", SimpleRankTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RankTabFragment target = this.target;
        // A second unbind throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
