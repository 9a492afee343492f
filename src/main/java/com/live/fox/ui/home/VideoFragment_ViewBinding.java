/*
 * Binds VideoFragment's view pager, refresh layout, the two hand-guide images and their container
 * from the root view into its package-visible fields. findRequiredViewAsType fails at once if a
 * view is missing or has another type. unbind nulls all five fields. VideoFragment.initViews looks
 * up the same five ids, so both paths fill the same fields.
 */
package com.live.fox.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoFragment_ViewBinding implements Unbinder {
    private VideoFragment target;

    public VideoFragment_ViewBinding(VideoFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivLocus = Utils.findRequiredViewAsType(source, R.id.ivLocus, "field 'ivLocus'", ImageView.class);
        target.ivHand = Utils.findRequiredViewAsType(source, R.id.ivHand, "field 'ivHand'", ImageView.class);
        target.layHand = Utils.findRequiredViewAsType(source, R.id.layHand, "field 'layHand'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VideoFragment target = this.target;
        // The first unbind clears target, so calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.refreshLayout = null;
        target.ivLocus = null;
        target.ivHand = null;
        target.layHand = null;
    }
}
