/*
 * Adapter click listener that forwards each row tap, with its arguments unchanged, to the owning
 * LanguageDialogFragment's onLanguageSelected. It keeps the fragment reference for its whole
 * lifetime.
 */
package com.live.fox.ui.language;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LanguageDialogItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LanguageDialogFragment dialogFragment;

    // コンストラクタ
    public LanguageDialogItemClickListener(LanguageDialogFragment languageDialogFragment) {
        this.dialogFragment = languageDialogFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.dialogFragment.onLanguageSelected(adapter, view, position);
    }
}
