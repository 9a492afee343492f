/*
 * Binds each MultiplexImage to one cell by loading its path into the iv_ ImageView through
 * GlideUtils.
 */
package com.live.fox.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.pickphoto.MultiplexImage;
import com.live.fox.utils.GlideUtils;

public class ImageAdapter extends BaseQuickAdapter<MultiplexImage, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, MultiplexImage item) {
        GlideUtils.loadImageWithDefaults(mContext,item.getPath(), (ImageView)helper.getView(R.id.iv_));
    }

    /**
     * Protected, so only subclasses or classes in this package can create the adapter; 0 is passed
     * as the layout id.
     */
    protected ImageAdapter() {
        super(0);
    }
}
