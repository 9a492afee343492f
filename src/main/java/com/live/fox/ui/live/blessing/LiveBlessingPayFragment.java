package com.live.fox.ui.live.blessing;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.rxcommon.base.base.ActionBarFragment;

/**
 * Payment sheet of a lucky bag: the amount (tvMoney) and a password box (etPass), closed by its
 * close button.
 */
public class LiveBlessingPayFragment extends ActionBarFragment {
    TextView tvMoney;
    EditText etPass;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_blessing_pay;
    }

    @Override
    protected void isParentInvisible() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            dismiss();
        }
    }
}
