/*
 * Shows each user's avatar in a rounded image, substituting a fixed drawable when the user's
 * chatHide is "1".
 */
package com.live.fox.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.User;
import com.live.fox.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PkGiftAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    Context context;
    public PkGiftAdapter(List<User> data,Context context) {
        super(R.layout.adapter_pkgift_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        RoundedImageView imageView = helper.getView(R.id.rivA);
        // TextUtils.equals treats a null chatHide as not equal, so such users get their avatar
        // loaded.
        if(TextUtils.equals(item.chatHide,"1")){
            imageView.setImageResource(R.drawable.ic_shenmi);
        }else {
            // Uses the context passed to the constructor, not the adapter's mContext.
            GlideUtils.loadImageDefault(context,item.getAvatar(),imageView);
        }
    }
}
