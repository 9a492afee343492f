/*
 * Connects BalanceCenterActivity's view fields to the inflated layout and routes taps on five
 * views to the activity's onClick. The constructor looks up each id in source, casts the view to
 * the field type, and keeps its own reference to each clickable view. unbind sets every activity
 * field to null and removes those five listeners. A lookup throws when an id is missing or the
 * view has a different type, so the layout must contain every id used here.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class BalanceCenterActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which marks the bindings as cleared.
     */
    private BalanceCenterActivity target;

    public BalanceCenterActivity_ViewBinding(BalanceCenterActivity target, View source) {
        this.target = target;

        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.ivAutoHide = Utils.findRequiredViewAsType(source, R.id.ivAutoHide, "field 'ivAutoHide'", ImageView.class);
        target.rvBalance = Utils.findRequiredViewAsType(source, R.id.rvBalance, "field 'rvBalance'", RecyclerView.class);
        target.ivAutoBack = Utils.findRequiredViewAsType(source, R.id.ivAutoBack, "field 'ivAutoBack'", ImageView.class);
        target.ivCenter = Utils.findRequiredViewAsType(source, R.id.ivCenter, "field 'ivCenter'", ImageView.class);
        // One local is reused for each clickable view: it is found without a type first, then cast
        // when the activity has a matching field.
        View view;
        view = Utils.findRequiredView(source, R.id.tvTop, "field 'tvTop' and method 'onClick'");
        target.tvTop = Utils.castView(view, R.id.tvTop, "field 'tvTop'", TextView.class);
        viewTvTop = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its reset,
        // so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vCline = Utils.findRequiredView(source, R.id.vCline, "field 'vCline'");
        view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onClick'");
        target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
        viewTvBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivQh, "field 'ivQh' and method 'onClick'");
        target.ivQh = Utils.castView(view, R.id.ivQh, "field 'ivQh'", ImageView.class);
        viewIvQh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llEt = Utils.findRequiredViewAsType(source, R.id.llEt, "field 'llEt'", LinearLayout.class);
        target.vBtn = Utils.findRequiredView(source, R.id.vBtn, "field 'vBtn'");
        // The field tvRightdes is bound from the id tv_rightdes, and et below is bound from et_.
        target.tvRightdes = Utils.findRequiredViewAsType(source, R.id.tv_rightdes, "field 'tvRightdes'", TextView.class);
        target.llList = Utils.findRequiredViewAsType(source, R.id.llList, "field 'llList'", LinearLayout.class);
        target.rvNums = Utils.findRequiredViewAsType(source, R.id.rvNums, "field 'rvNums'", RecyclerView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et_, "field 'et'", EditText.class);
        target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
        target.llNums = Utils.findRequiredViewAsType(source, R.id.llNums, "field 'llNums'", LinearLayout.class);
        target.tvTrun = Utils.findRequiredViewAsType(source, R.id.tvTrun, "field 'tvTrun'", TextView.class);
        target.llTurn = Utils.findRequiredViewAsType(source, R.id.llTurn, "field 'llTurn'", LinearLayout.class);
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", TextView.class);
        target.llService = Utils.findRequiredViewAsType(source, R.id.llService, "field 'llService'", LinearLayout.class);
        target.vLineList = Utils.findRequiredView(source, R.id.vLineList, "field 'vLineList'");
        // ivAback and tvBackAll have no activity field. Only their click handlers are bound, and
        // their views are kept here for unbind.
        view = Utils.findRequiredView(source, R.id.ivAback, "method 'onClick'");
        viewIvAback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBackAll, "method 'onClick'");
        viewTvBackAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BalanceCenterActivity target = this.target;
        // A second call finds target null and throws, so each binding can be unbound only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so the guard above trips on any later call.
        this.target = null;

        target.tvMoney = null;
        target.ivAutoHide = null;
        target.rvBalance = null;
        target.ivAutoBack = null;
        target.ivCenter = null;
        target.tvTop = null;
        target.vCline = null;
        target.tvBtn = null;
        target.llRight = null;
        target.ivQh = null;
        target.llEt = null;
        target.vBtn = null;
        target.tvRightdes = null;
        target.llList = null;
        target.rvNums = null;
        target.et = null;
        target.vLine = null;
        target.tvAll = null;
        target.llNums = null;
        target.tvTrun = null;
        target.llTurn = null;
        target.tvService = null;
        target.llService = null;
        target.vLineList = null;

        // Listeners are removed through the saved references. At this point the activity fields
        // are already null, and ivAback and tvBackAll never had fields.
        viewTvTop.setOnClickListener(null);
        viewTvTop = null;
        viewTvBtn.setOnClickListener(null);
        viewTvBtn = null;
        viewIvQh.setOnClickListener(null);
        viewIvQh = null;
        viewIvAback.setOnClickListener(null);
        viewIvAback = null;
        viewTvBackAll.setOnClickListener(null);
        viewTvBackAll = null;
    }

    /**
     * Views whose click listeners this binding set; they are kept only so unbind can remove those
     * listeners.
     */
    private View viewTvTop;
    private View viewTvBtn;
    private View viewIvQh;
    private View viewIvAback;
    private View viewTvBackAll;
}
