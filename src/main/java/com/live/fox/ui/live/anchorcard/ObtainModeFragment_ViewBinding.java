/*
 * Binds three clickable views of ObtainModeFragment's layout to its single onClick method with
 * ButterKnife, and releases them on unbind. The constructor needs the inflated root view. unbind
 * may run only once, since a second call throws.
 */
package com.live.fox.ui.live.anchorcard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class ObtainModeFragment_ViewBinding implements Unbinder {
    private ObtainModeFragment target;

    private View viewTvCancel;
    private View viewTvLj;
    private View viewTvGift;

    public ObtainModeFragment_ViewBinding(final ObtainModeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the bound method, if the id is absent from the layout,
        // so all three ids must exist in it.
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
        viewTvCancel = view;
        // The debouncing wrapper filters rapid repeat taps, so one quick double tap does not reach
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLj, "method 'onClick'");
        viewTvLj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGift, "method 'onClick'");
        viewTvGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching the listeners stops the views from keeping the anonymous classes, and through
        // them the fragment, reachable after unbind.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvLj.setOnClickListener(null);
        viewTvLj = null;
        viewTvGift.setOnClickListener(null);
        viewTvGift = null;
    }
}
