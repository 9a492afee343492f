/*
 * Links KjFragment2's four view fields to views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KjFragment2_ViewBinding implements Unbinder {
    private KjFragment2 target;

    public KjFragment2_ViewBinding(KjFragment2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name appears only in that error.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_, "field 'rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
        target.llCheckError = Utils.findRequiredViewAsType(source, R.id.llCheckError, "field 'llCheckError'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        KjFragment2 target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.rv = null;
        target.refreshLayout = null;
        target.tvRetry = null;
        target.llCheckError = null;
    }
}
