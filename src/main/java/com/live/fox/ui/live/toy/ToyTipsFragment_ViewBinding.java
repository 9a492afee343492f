/*
 * Connects a ToyTipsFragment to its layout: the constructor finds the required close view and
 * sends its debounced clicks to the fragment's onClick. unbind removes that listener and drops the
 * references, and it may be called only once after construction.
 */
package com.live.fox.ui.live.toy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class ToyTipsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a second unbind finds it null and throws
     * IllegalStateException.
     */
    private ToyTipsFragment target;

    private View ivCloseView;

    public ToyTipsFragment_ViewBinding(final ToyTipsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ToyTipsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
