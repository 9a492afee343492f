/*
 * Connects FacebookChooseActivity to its layout. It assigns the tips list and sends debounced
 * clicks on the back, registered, new and skip views to the activity's onClick. unbind may run
 * only once; it clears the list field and removes all four listeners.
 */
package com.live.fox.ui.login;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class FacebookChooseActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a second unbind finds null and throws IllegalStateException.
     */
    private FacebookChooseActivity target;

    private View ivBackView;

    private View layRegisteredView;

    private View layNewView;

    private View laySkipView;

    public FacebookChooseActivity_ViewBinding(final FacebookChooseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the layout has no view with this id or the view is
        // not a RecyclerView.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // The four clickable views have no fields on the activity; they are kept here only so
        // unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layRegistered, "method 'onClick'");
        layRegisteredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layNew, "method 'onClick'");
        layNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.laySkip, "method 'onClick'");
        laySkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FacebookChooseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rv = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        layRegisteredView.setOnClickListener(null);
        layRegisteredView = null;
        layNewView.setOnClickListener(null);
        layNewView = null;
        laySkipView.setOnClickListener(null);
        laySkipView = null;
    }
}
