/*
 * Binds each LanguageItem to an item_language row: Glide loads the item's flag Drawable into the
 * flag ImageView, and the title becomes the row text.
 */
package com.live.fox.ui.language;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;

/**
 * 支持的语言适配器类。
 */
public class LanguageAdapter extends BaseQuickAdapter<LanguageItem, BaseViewHolder> {
    public LanguageAdapter() {
        // The row layout is fixed here, and the rows come from addData calls made by the screen
        // that owns the adapter.
        super(R.layout.item_language);
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageItem item) {

        ImageView imageFlag = (ImageView) helper.getView(R.id.language_country_flag);
        Glide.with(mContext)
                .load(item.getFlag())
                .into(imageFlag);
        helper.setText(R.id.language_country_title, item.getTitle());
    }
}
