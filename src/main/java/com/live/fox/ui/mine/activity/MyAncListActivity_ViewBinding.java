/*
 * Links the three view fields of MyAncListActivity to views in the inflated layout and clears them
 * again on unbind. The constructor sets all three fields, and unbind may run only once.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.view.tab.SimpleTabLayout;

public class MyAncListActivity_ViewBinding implements Unbinder {

    private MyAncListActivity target;

    /**
     * Each lookup uses the given id and type and reports the named field if the view cannot be
     * bound; the tab layout and pager use the ids tabLayout_ and viewpager_.
     */
    public MyAncListActivity_ViewBinding(MyAncListActivity target, View source) {
        this.target = target;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_, "field 'tabLayout'", SimpleTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyAncListActivity target = this.target;
        // A second unbind throws because target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
