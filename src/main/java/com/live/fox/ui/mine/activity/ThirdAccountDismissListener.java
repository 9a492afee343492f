package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

public final  class ThirdAccountDismissListener implements TipDialog2.ButtonClickListener {

    // 0. 唯一实例
    public static final ThirdAccountDismissListener INSTANCE =
            new ThirdAccountDismissListener();

    // 1. 覆写接口方法，委托给 ThirdAccountActivity
    @Override
    public final void onClick(View view, TipDialog2 dialog) {
        // Holds no state, so one instance serves every dialog; view and dialog pass unchanged to
        // onCancelClick.
        ThirdAccountActivity.onCancelClick(view, dialog);
    }

    // 2. 私有构造，防止外部 new
    private ThirdAccountDismissListener() {
    }
}
