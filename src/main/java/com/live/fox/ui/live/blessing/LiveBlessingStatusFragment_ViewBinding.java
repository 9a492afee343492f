/*
 * Binds the status fragment's views from the inflated layout into its package-private fields. It
 * routes clicks on tvPre, tvKnow and ivClose to the fragment's onClick through
 * DebouncingOnClickListener, which ignores rapid repeat clicks. The findRequired calls throw if an
 * id is missing or the view has the wrong type; the description strings name the field in that
 * error. unbind reverses the binding: it nulls the fields and removes the three listeners.
 */
package com.live.fox.ui.live.blessing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveBlessingStatusFragment_ViewBinding implements Unbinder {
    private LiveBlessingStatusFragment target;

    /**
     * Kept so unbind can remove the click listeners; ivClose has no field on the target, so this
     * is its only reference.
     */
    private View viewIvClose;
    private View viewTvPre;
    private View viewTvKnow;

    public LiveBlessingStatusFragment_ViewBinding(final LiveBlessingStatusFragment target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", ImageView.class);
        // tvPre is both a field and a click target, so it is found once, then cast and given a
        // listener.
        View view = Utils.findRequiredView(source, R.id.tvPre, "field 'tvPre' and method 'onClick'");
        target.tvPre = Utils.castView(view, R.id.tvPre, "field 'tvPre'", TextView.class);
        viewTvPre = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvKnow, "field 'tvKnow' and method 'onClick'");
        target.tvKnow = Utils.castView(view, R.id.tvKnow, "field 'tvKnow'", TextView.class);
        viewTvKnow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // ivClose is only a click target; nothing is stored on the fragment.
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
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
        LiveBlessingStatusFragment target = this.target;
        // A second unbind fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the views, so any later call reaches the guard above.
        this.target = null;

        target.tvContent = null;
        target.tvTips = null;
        target.ivContent = null;
        target.tvPre = null;
        target.tvTime = null;
        target.tvKnow = null;

        // Removing the listeners drops the anonymous classes' hold on the fragment.
        viewTvPre.setOnClickListener(null);
        viewTvPre = null;
        viewTvKnow.setOnClickListener(null);
        viewTvKnow = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
