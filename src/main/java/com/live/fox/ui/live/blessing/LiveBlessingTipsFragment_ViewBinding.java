/*
 * Binds the tips fragment's tvContent field from the layout and routes ivClose clicks to the
 * fragment's onClick through a debounced listener. unbind nulls the field, removes the listener,
 * and throws IllegalStateException if called twice.
 */
package com.live.fox.ui.live.blessing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveBlessingTipsFragment_ViewBinding implements Unbinder {
    private LiveBlessingTipsFragment target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View viewIvClose;

    public LiveBlessingTipsFragment_ViewBinding(final LiveBlessingTipsFragment target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        LiveBlessingTipsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeat unbind hits the guard.
        this.target =null;

        target.tvContent = null;

        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
