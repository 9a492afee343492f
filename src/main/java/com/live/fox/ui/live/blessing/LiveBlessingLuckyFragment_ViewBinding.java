/*
 * Connects LiveBlessingLuckyFragment to its inflated layout: it stores the count label and the
 * winners list in the fragment's fields. It routes debounced clicks on the close view to the
 * fragment's onClick, and unbind clears both fields and the listener.
 */
package com.live.fox.ui.live.blessing;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveBlessingLuckyFragment_ViewBinding implements Unbinder {
    private LiveBlessingLuckyFragment target;

    private View ivCloseView;

    public LiveBlessingLuckyFragment_ViewBinding(final LiveBlessingLuckyFragment luckFragment, View source) {
        this.target = luckFragment;

        View view;
        luckFragment.tvNums =
                Utils.findRequiredViewAsType(source, R.id.tvNums, "field 'tvNums'", TextView.class);
        // Throws if the id is missing or the view is not a RecyclerView.
        luckFragment.rvLucky = Utils.findRequiredViewAsType(source, R.id.rvLucky, "field 'rvLucky'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");

        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                luckFragment.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LiveBlessingLuckyFragment luckFragment = this.target;
        if (luckFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        luckFragment.tvNums = null;
        luckFragment.rvLucky = null;


        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
