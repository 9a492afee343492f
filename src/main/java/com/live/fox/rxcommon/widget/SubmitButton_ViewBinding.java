/*
 * Fills and clears SubmitButton's indicator, label and clickable container fields for ButterKnife;
 * bind(this) in SubmitButton passes the button itself, so the lookups search its inflated
 * children.
 */
package com.live.fox.rxcommon.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;

public class SubmitButton_ViewBinding implements Unbinder {
    private SubmitButton target;

    public SubmitButton_ViewBinding(SubmitButton submitButton, View view) {
        this.target = submitButton;
        submitButton.avLoading = Utils.findRequiredViewAsType(view, R.id.loading, "field 'avLoading'", ProgressBar.class);
        submitButton.tvSubmit = Utils.findRequiredViewAsType(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        submitButton.llSubmit = Utils.findRequiredViewAsType(view, R.id.llSubmit, "field 'llSubmit'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SubmitButton submitButton = this.target;
        // A second unbind throws because target is nulled on the first; the button's fields are
        // nulled after it so it no longer holds its views.
        if (submitButton == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        submitButton.avLoading = null;
        submitButton.tvSubmit = null;
        submitButton.llSubmit = null;
    }
}
