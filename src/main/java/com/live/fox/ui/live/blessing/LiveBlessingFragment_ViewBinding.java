/*
 * Wires LiveBlessingFragment's view fields and click handlers to its inflated layout with
 * ButterKnife. Ten views are assigned to package-visible fields on the fragment. Seven views
 * (confirm, close and the five option rows) route clicks to the fragment's single onClick, which
 * switches on the view id. unbind reverses both steps, nulling the fields and removing the
 * listeners, and throws if the bindings were already cleared.
 */
package com.live.fox.ui.live.blessing;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveBlessingFragment_ViewBinding implements Unbinder {
    private LiveBlessingFragment target;

    /**
     * These keep the clickable views only so unbind can detach their listeners; ivClose and the
     * five rows are not stored on the fragment itself.
     */
    private View viewTvConfirm;
    private View viewIvClose;
    private View viewRelPreNums;
    private View viewRelPre;
    private View viewRelJoin;
    private View viewRelQi;
    private View viewRelTime;

    public LiveBlessingFragment_ViewBinding(final LiveBlessingFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup both finds the view and checks its class. A missing id or a view of another
        // type fails here at bind time, not later inside the fragment.
        target.tvPreNums = Utils.findRequiredViewAsType(source, R.id.tvPreNums, "field 'tvPreNums'", TextView.class);
        target.tvPre = Utils.findRequiredViewAsType(source, R.id.tvPre, "field 'tvPre'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvTypeContent = Utils.findRequiredViewAsType(source, R.id.tvTypeContent, "field 'tvTypeContent'", TextView.class);
        target.etTj = Utils.findRequiredViewAsType(source, R.id.etTj, "field 'etTj'", EditText.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
        target.relTj = Utils.findRequiredViewAsType(source, R.id.relTj, "field 'relTj'", RelativeLayout.class);
        target.tvQnum = Utils.findRequiredViewAsType(source, R.id.tvQnum, "field 'tvQnum'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        // tvConfirm is both a field and a click target, so it is looked up once as a plain View.
        // It is then cast for the field and kept as a View for the listener.
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        // The debouncing listener filters rapid repeat taps, which guards against one quick double
        // tap on confirm reaching submitBlessing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivClose and the row views have no fields on the fragment, so only the method binding is
        // made for them.
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relPreNums, "method 'onClick'");
        viewRelPreNums = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relPre, "method 'onClick'");
        viewRelPre = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relJoin, "method 'onClick'");
        viewRelJoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relQi, "method 'onClick'");
        viewRelQi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relTime, "method 'onClick'");
        viewRelTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying the target to a local lets the field be cleared first. A second unbind then sees
        // null and throws, while the rest of this call can still reach the fragment.
        LiveBlessingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the view tree; fragment code that
        // touches them after unbind gets null.
        target.tvPreNums = null;
        target.tvPre = null;
        target.tvType = null;
        target.tvTypeContent = null;
        target.etTj = null;
        target.tvCoin = null;
        target.relTj = null;
        target.tvQnum = null;
        target.tvTime = null;
        target.tvConfirm = null;

        // Removing the listeners breaks the link from the views back to the anonymous classes that
        // capture the fragment.
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewRelPreNums.setOnClickListener(null);
        viewRelPreNums = null;
        viewRelPre.setOnClickListener(null);
        viewRelPre = null;
        viewRelJoin.setOnClickListener(null);
        viewRelJoin = null;
        viewRelQi.setOnClickListener(null);
        viewRelQi = null;
        viewRelTime.setOnClickListener(null);
        viewRelTime = null;
    }
}
