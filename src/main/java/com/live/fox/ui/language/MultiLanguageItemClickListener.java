/*
 * Forwards each adapter row tap, with its arguments unchanged, to
 * MultiLanguageActivity.onLanguageSelected, using the activity reference it was built with.
 */
package com.live.fox.ui.language;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MultiLanguageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final MultiLanguageActivity activity;

    // コンストラクタ
    public MultiLanguageItemClickListener(MultiLanguageActivity activityMultiLanguage) {
        this.activity = activityMultiLanguage;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.activity.onLanguageSelected(adapter, view, position);
    }
}
