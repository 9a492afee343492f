/*
 * Binds LiveListFragment's five view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.live.fox.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveListFragment_ViewBinding implements Unbinder {
    private LiveListFragment target;

    public LiveListFragment_ViewBinding(LiveListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field text goes into that error message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.layMore = Utils.findRequiredViewAsType(source, R.id.layMore, "field 'layMore'", LinearLayout.class);
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LiveListFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.layMore = null;
        target.ll_title = null;
    }
}
