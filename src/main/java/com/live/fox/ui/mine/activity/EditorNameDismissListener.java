package com.live.fox.ui.mine.activity;

import android.view.View;

import com.live.fox.dialog.TipDialog2;

// 单例监听器
public final class EditorNameDismissListener implements TipDialog2.ButtonClickListener {

    // 0. 唯一实例
    public static final EditorNameDismissListener INSTANCE =
            new EditorNameDismissListener();

    // 1. 覆写接口方法，委托给 EditorNameActivity
    @Override
    public final void onClick(View view,
                              com.live.fox.dialog.TipDialog2 dialog) {
        // Holds no state, so one instance can serve every dialog; view and dialog pass unchanged
        // to EditorNameActivity.onCancelClick.
        EditorNameActivity.onCancelClick(view, dialog);
    }

    // 2. 私有构造，防止外部 new
    private EditorNameDismissListener() {
    }
}
