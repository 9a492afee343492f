/*
 * Connects BetFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and wires the collection icon and the more text to
 * BetFragment.onClick through debounced listeners. unbind undoes this once by clearing the fields
 * and the listeners. After that, BetFragment's callbacks find null views and stop updating.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class BetFragment_ViewBinding implements Unbinder {
    private BetFragment target;

    /**
     * Kept so that unbind can remove the click listeners from the same views.
     */
    private View collectionView;
    private View moreView;

    public BetFragment_ViewBinding(BetFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // the layout or the view has a different type.
        target.ivHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
        target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
        target.ivAway = Utils.findRequiredViewAsType(source, R.id.ivAway, "field 'ivAway'", ImageView.class);
        target.tvAway = Utils.findRequiredViewAsType(source, R.id.tvAway, "field 'tvAway'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.ivCollection, "field 'ivCollection' and method 'onClick'");
        target.ivCollection = Utils.castView(view, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
        collectionView = view;
        // DebouncingOnClickListener ignores a repeat click that arrives while an earlier one is
        // still being dispatched, so a quick double tap toggles the collection only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners call the same onClick, which tells the two views apart by id.
                target.onClick(v);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClick'");
        target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rgOdd = Utils.findRequiredViewAsType(source, R.id.rgOdd, "field 'rgOdd'", RadioGroup.class);
        target.rvBet = Utils.findRequiredViewAsType(source, R.id.rvBet, "field 'rvBet'", RecyclerView.class);
        target.layNoOdd = Utils.findRequiredViewAsType(source, R.id.layNoOdd, "field 'layNoOdd'", LinearLayout.class);
        target.layData = Utils.findRequiredViewAsType(source, R.id.layData, "field 'layData'", LinearLayout.class);
        target.layEmpty = Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BetFragment target = this.target;
        // A second unbind throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what makes the layData null checks in BetFragment's callbacks
        // drop late server responses.
        target.ivHome = null;
        target.tvHome = null;
        target.ivAway = null;
        target.tvAway = null;
        target.ivCollection = null;
        target.tvTime = null;
        target.tvMore = null;
        target.rgOdd = null;
        target.rvBet = null;
        target.layNoOdd = null;
        target.layData = null;
        target.layEmpty = null;

        // The listeners are removed so the views no longer hold a reference back to the fragment.
        collectionView.setOnClickListener(null);
        collectionView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
