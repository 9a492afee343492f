/*
 * Connects TransactionActivity2's layout views to its package-private fields and sends clicks on
 * the retry, back, type and time views to the activity's onClick through debouncing listeners.
 * Build it with the activity and the root view once the layout is inflated; until then the
 * activity's view fields are null. unbind clears those fields and detaches the listeners, and a
 * second call throws IllegalStateException.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.view.listview.PullStickyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TransactionActivity2_ViewBinding implements Unbinder {
    private TransactionActivity2 target;

    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    private View timeView;
    private View typeView;
    private View retryView;
    private View backView;

    public TransactionActivity2_ViewBinding(final TransactionActivity2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // message names the field.
        target.filterType = Utils.findRequiredViewAsType(source, R.id.filterType, "field 'filterType'", TextView.class);
        target.filterTime = Utils.findRequiredViewAsType(source, R.id.filterTime, "field 'filterTime'", TextView.class);
        target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", PullStickyListView.class);
        target.relEmpty = Utils.findRequiredViewAsType(source, R.id.relEmpty, "field 'relEmpty'", RelativeLayout.class);
        // tvRetry is both a field and a click target, so it is looked up once, then cast and given
        // a listener.
        View view = Utils.findRequiredView(source, R.id.tvRetry, "field 'tvRetry' and method 'onClick'");
        target.tvRetry = Utils.castView(view, R.id.tvRetry, "field 'tvRetry'", TextView.class);
        retryView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous
        // one has been processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.llCheckError = Utils.findRequiredViewAsType(source, R.id.llCheckError, "field 'llCheckError'", LinearLayout.class);
        // The id refresh_refresh_layout fills refreshLayout, and common_title_title fills title.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.common_title_title, "field 'title'", TextView.class);
        // The back view has no field; it is bound only for its click.
        backView = Utils.findRequiredView(source, R.id.common_title_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        typeView = Utils.findRequiredView(source, R.id.layType, "method 'onClick'");
        typeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        timeView = Utils.findRequiredView(source, R.id.layTime, "method 'onClick'");
        timeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


    }

    @Override
    public void unbind() {
        TransactionActivity2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any later unbind call hits the check above and throws.
        this.target = null;

        target.filterType = null;
        target.filterTime = null;
        target.rvRecord = null;
        target.relEmpty = null;
        target.tvRetry = null;
        target.llCheckError = null;
        target.refreshLayout = null;
        target.title = null;

        // Removing the listeners stops these views from holding a reference to the activity
        // through the anonymous listeners.
        retryView.setOnClickListener(null);
        retryView = null;
        backView.setOnClickListener(null);
        backView = null;
        typeView.setOnClickListener(null);
        typeView = null;
        timeView.setOnClickListener(null);
        timeView = null;

    }
}
