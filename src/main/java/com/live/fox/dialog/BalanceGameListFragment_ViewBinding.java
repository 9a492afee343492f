/*
 * Connects BalanceGameListFragment to its layout. The constructor fills the fragment's rvList
 * field and routes clicks on the tvCancel view to the fragment's onClick, and unbind reverses
 * both. unbind may run only once, because a second call finds target already null and throws
 * IllegalStateException.
 */
package com.live.fox.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class BalanceGameListFragment_ViewBinding implements Unbinder {
    private BalanceGameListFragment target;

    private View cancelView;

    public BalanceGameListFragment_ViewBinding(final BalanceGameListFragment target, View source) {
        this.target = target;


        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        cancelView = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
        // The debouncing listener ignores a click that arrives before the main thread has
        // processed the previous one, so a quick repeat does not call onClick twice.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BalanceGameListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what marks these bindings as released for any later unbind
        // call.
        this.target = null;


        target.rvList = null;

        cancelView.setOnClickListener(null);
        cancelView = null;

    }
}
