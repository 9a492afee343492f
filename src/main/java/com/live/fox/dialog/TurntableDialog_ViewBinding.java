/*
 * Connects TurntableDialog to its layout by routing clicks on the ivJoin and ivClose views to the
 * dialog's onClick, which switches on the view id. unbind removes both click listeners and clears
 * the references. It may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.live.fox.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class TurntableDialog_ViewBinding implements Unbinder {
    private TurntableDialog target;

    private View joinView;

    private View closeView;

    public TurntableDialog_ViewBinding(final TurntableDialog target, View source) {
        this.target = target;


        joinView = Utils.findRequiredView(source, R.id.ivJoin, "method 'onClick'");
        // The debouncing listener ignores a click that arrives before the main thread has
        // processed the previous one, so a quick repeat tap reaches onClick only once.
        joinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        closeView = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TurntableDialog target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;



        joinView.setOnClickListener(null);
        joinView = null;
        closeView.setOnClickListener(null);
        closeView = null;

    }
}
