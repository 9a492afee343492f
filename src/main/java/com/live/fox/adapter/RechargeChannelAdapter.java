/*
 * Binds payment-channel rows. The item's check flag drives both the tick image and the row
 * checkbox. The logs value toggles a recommend badge and sets the left logo's image level. The
 * header image comes from the channel image URL through Glide when one is present; otherwise the
 * channel type number is used as the image level.
 */
package com.live.fox.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.RechargeChannel;

public class RechargeChannelAdapter extends BaseQuickAdapter<RechargeChannel, BaseViewHolder> {

    public RechargeChannelAdapter() {
        super(R.layout.item_recharge_channel);
    }
    @Override
    protected void convert(BaseViewHolder helper, RechargeChannel item) {

        ImageView mSelectPic = helper.getView(R.id.item_recharged_select);


        final boolean isCheck = item.isCheck();
        mSelectPic.setVisibility(isCheck ? View.VISIBLE : View.GONE);
        final String name = item.getName();
        helper.setText(R.id.tv_name, name);
        // A TextView must be selected before a marquee ellipsize will scroll, so this lets long
        // channel names move.
        helper.getView(R.id.tv_name).setSelected(true);



        ImageView mProvideLogo = helper.getView(R.id.iv_left); // 渠道名称左边的图片
        ImageView ivHot = helper.getView(R.id.ivRecommend); // hot

        if (!TextUtils.isEmpty(item.getLogs())) {
            if (item.getLogs().equals("2")) {
                ivHot.setVisibility(View.VISIBLE);
            } else {
                ivHot.setVisibility(View.GONE);
            }
            // Logs is parsed as a decimal, so "2" both shows the hot badge and becomes image level
            // 2 for the left logo; a non-numeric value makes parseInt throw.
            mProvideLogo.setImageLevel(Integer.parseInt(item.getLogs()));
        } else {
            // With no logs value, only the badge is reset, and the left logo keeps whatever level
            // the recycled view last had.
            ivHot.setVisibility(View.GONE);
        }

        ImageView mPayImg_List_Item = helper.getView(R.id.item_recharged_back_logo); // 渠道头部图片
        CheckBox layoutItem = helper.getView(R.id.item_recharge_bg); // 全局
        layoutItem.setChecked(item.isCheck());
        if (TextUtils.isEmpty(item.getChannelImage())) {
            // Without an image URL, the channel type number is applied as the header view's image
            // level.
            mPayImg_List_Item.setImageLevel(item.getType());
        } else {
            Glide.with(mContext).load(item.getChannelImage()).into(mPayImg_List_Item);
        }
    }
}
