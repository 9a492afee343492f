/*
 * Connects LiveProfitActivity to its layout. The constructor looks up six views by id and stores
 * them in the activity's fields, then routes five clickable views to the activity's onClick
 * through debouncing listeners. Every lookup uses a required-view helper, which throws if the id
 * is missing or the type is wrong, so a field is never left null. unbind undoes this once: it
 * clears the target, nulls the activity's view fields and detaches and forgets each click view. A
 * second call to unbind throws IllegalStateException.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveProfitActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private LiveProfitActivity target;
    /**
     * The click views are kept only so unbind can remove their listeners.
     */
    private View backView;
    private View exchangeRuleView;
    private View withdrawRuleView;
    private View convertMoneyView;
    private View withdrawView;

    public LiveProfitActivity_ViewBinding(final LiveProfitActivity target, View source) {
        this.target = target;
        target.tvMl = Utils.findRequiredViewAsType(source, R.id.tv_ml, "field 'tvMl'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.rbJb = Utils.findRequiredViewAsType(source, R.id.rbJb, "field 'rbJb'", RadioButton.class);
        target.rbTx = Utils.findRequiredViewAsType(source, R.id.rbTx, "field 'rbTx'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_, "field 'viewPager'", ViewPager.class);
        // The description string is used in the error message when the view is missing.
        View view = Utils.findRequiredView(source, R.id.ivAback, "method 'onClick'");
        backView = view;
        // The debouncing listener ignores clicks that arrive before it re-enables after a handled
        // click, so a quick double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes on the clicked view so that onClick can switch on its id.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_dhgz, "method 'onClick'");
        exchangeRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_txgz, "method 'onClick'");
        withdrawRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_convertmoney, "method 'onClick'");
        convertMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lie_profit_withdraw, "method 'onClick'");
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local and null-checked so that a repeated unbind fails at once instead of
        // touching views that are already cleared.
        LiveProfitActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvMl = null;
            target.tvMoney = null;
            target.rbJb = null;
            target.rbTx = null;
            target.rg = null;
            target.viewPager = null;
            // Each listener is removed before its field is dropped, so the views no longer hold
            // listeners that reference the activity.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.exchangeRuleView.setOnClickListener(null);
            this.exchangeRuleView = null;
            this.withdrawRuleView.setOnClickListener(null);
            this.withdrawRuleView = null;
            this.convertMoneyView.setOnClickListener(null);
            this.convertMoneyView = null;
            this.withdrawView.setOnClickListener(null);
            this.withdrawView = null;
        }
    }
}
