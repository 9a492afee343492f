/*
 * Binds TzFragment's four view fields from the inflated layout by id and clears them again on
 * unbind, which may run only once.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TzFragment_ViewBinding implements Unbinder {
    private TzFragment target;

    public TzFragment_ViewBinding(TzFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has another type, so the
        // layout must contain all four views.
        target.rv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_, "field 'rv'", RecyclerView.class);
        target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvRetry = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
        target.llCheckError = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llCheckError, "field 'llCheckError'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TzFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.refreshLayout = null;
        target.tvRetry = null;
        target.llCheckError = null;
    }
}
