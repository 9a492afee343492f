/*
 * Connects LiveBlessingInFragment to its inflated layout. The constructor looks up six text views
 * by id and stores them in the fragment's fields. It attaches debouncing click listeners to the
 * close, rule and confirm views, each forwarding to the fragment's onClick. unbind reverses all of
 * this and may run only once.
 */
package com.live.fox.ui.live.blessing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveBlessingInFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private LiveBlessingInFragment target;

    private View ivCloseView;
    private View ivRuleView;
    private View tvConfirmView;

    public LiveBlessingInFragment_ViewBinding(final LiveBlessingInFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // TextView; the quoted description goes into the error message.
        target.tvPreNums = Utils.findRequiredViewAsType(source, R.id.tvPreNums, "field 'tvPreNums'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
        target.tvNums = Utils.findRequiredViewAsType(source, R.id.tvNums, "field 'tvNums'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        ivCloseView = view;
        // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);

            }
        });
        view = Utils.findRequiredView(source, R.id.ivRule, "method 'onClick'");
        ivRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);

            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);

            }
        });
    }

    @Override
    public void unbind() {
        LiveBlessingInFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPreNums = null;
        target.tvTime = null;
        target.tvAllMoney = null;
        target.tvNums = null;
        target.tvContent = null;
        target.tvStatus = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        ivRuleView.setOnClickListener(null);
        ivRuleView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
