/*
 * Connects LiveBlessingPayFragment to its inflated layout: it stores the tvMoney text view and the
 * etPass edit text in the fragment's fields. It sends debounced clicks on the close view to the
 * fragment's onClick, and unbind clears both fields and that listener.
 */
package com.live.fox.ui.live.blessing;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveBlessingPayFragment_ViewBinding implements Unbinder {
    private LiveBlessingPayFragment target;

    private View ivCloseView;

    public LiveBlessingPayFragment_ViewBinding(final LiveBlessingPayFragment blessingPayFragment, View source) {
        this.target = blessingPayFragment;

        View view;
        blessingPayFragment.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
                // Throws if the id is missing or the view is not an EditText.
                blessingPayFragment.etPass = Utils.findRequiredViewAsType(source, R.id.etPass, "field 'etPass'", EditText.class);

        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");

        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                blessingPayFragment.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LiveBlessingPayFragment blessingPayFragment = this.target;
        if (blessingPayFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        blessingPayFragment.tvMoney = null;
        blessingPayFragment.etPass = null;


        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
