/*
 * Binds LivePreviewActivity's views by id and routes clicks on the follow button, the notice
 * button and the back arrow to the activity's onClick, undoing all of it on unbind.
 */
package com.live.fox.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LivePreviewActivity_ViewBinding implements Unbinder {
    private LivePreviewActivity target;

    /**
     * The clicked views are kept here so unbind can detach their listeners. ivAback is only wired
     * for clicks and has no field on the activity.
     */
    private View tvFollowView;
    private View tvNoticeView;
    private View ivAbackView;

    public LivePreviewActivity_ViewBinding(LivePreviewActivity target, View source) {
        this.target = target;

         target.rvTab = Utils.findRequiredViewAsType(source, R.id.rvTab, "field 'rvTab'", RecyclerView.class);
         target.vpPreview = Utils.findRequiredViewAsType(source, R.id.vpPreview, "field 'vpPreview'", ViewPager.class);
        // The view is looked up once, cast for the field, and kept uncast for the listener. The
        // lookup throws if the id is missing.
        View view = Utils.findRequiredView(source, R.id.tvFollow, "field 'tvFollow' and method 'onClick'");
         target.tvFollow = Utils.castView(view, R.id.tvFollow, "field 'tvFollow'", TextView.class);
        tvFollowView = view;
        // DebouncingOnClickListener forwards a click to onClick through doClick and filters out
        // repeated clicks that arrive right after it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNotice, "field 'tvNotice' and method 'onClick'");
         target.tvNotice = Utils.castView(view, R.id.tvNotice, "field 'tvNotice'", TextView.class);
        tvNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
         // vEmpty is bound as a plain View, so no type check is made for it.
         target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
         target.llBtn = Utils.findRequiredViewAsType(source, R.id.llBtn, "field 'llBtn'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivAback, "method 'onClick'");
        ivAbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LivePreviewActivity target = this.target;
        // target is nulled first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTab = null;
        target.vpPreview = null;
        target.tvFollow = null;
        target.tvNotice = null;
        target.vEmpty = null;
        target.llBtn = null;

        // Listeners are removed, so the views no longer refer to the activity through them.
        tvFollowView.setOnClickListener(null);
        tvFollowView = null;
        tvNoticeView.setOnClickListener(null);
        tvNoticeView = null;
        ivAbackView.setOnClickListener(null);
        ivAbackView = null;
    }
}
