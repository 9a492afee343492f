/*
 * Binds RankFragment's tab layout and view pager from the given root view into its fields.
 * findRequiredViewAsType fails at once if either view is missing or of another type, and unbind
 * clears both fields again.
 */
package com.live.fox.ui.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.view.tab.SimpleRankTabLayout;

public class RankFragment_ViewBinding implements Unbinder {
    private RankFragment target;

    public RankFragment_ViewBinding(RankFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SimpleRankTabLayout.class);
        target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RankFragment target = this.target;
        // target is nulled by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewpage = null;
    }
}
