/*
 * Relays each item click from a BaseQuickAdapter list to the LanguageDialogFragment given at
 * construction.
 */
package com.live.fox.ui.language;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class DialogItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final LanguageDialogFragment dialog;

    public DialogItemClickListener(LanguageDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter, view and position pass through unchanged, so the dialog receives the
        // position exactly as the adapter reported it.
        dialog.onLanguageSelected(adapter, view, position);
    }
}
