/*
 * Binds live-room cells for a section adapter. Normal items go through convert to bindLiveItem,
 * and head items go through convertHead, which draws a banner from the anchors list and wires its
 * tap to openAnchor. bindLiveItem branches on isAd. Ads show a team or title block split on " VS
 * ". Regular rooms show the scrolling label, toy mark, room-type badge, nickname and signature.
 * Every cell also gets up to two lottery icons, a viewer count and a cover image.
 */
package com.live.fox.ui.search;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.Anchor;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.JumpUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.view.AutoScrollTextView;

import java.util.List;

public class SearchLiveAdapter extends BaseSectionQuickAdapter<LiveListV2Entity.ListDataVosBean, BaseViewHolder> {

    /**
     * Banner data read by convertHead and openAnchor by banner index; convertHead returns early
     * while it is null.
     */
    List<Anchor> anchors;
    /**
     * Supplies the window manager that the scrolling label needs in bindLiveItem.
     */
    Activity activity;

    public SearchLiveAdapter(Activity activity, List<LiveListV2Entity.ListDataVosBean> data) {
        // The first layout is used for normal items and the second for section heads.
        super(R.layout.item_liveroom, R.layout.item_liveroomlist_adbanner,data);
        this.activity = activity;
    }

    /**
     * The position comes from HeadClickListener. A null anchor or blank jump URL does nothing.
     * Open way 1 goes to JumpUtils.openUrl, and any other value goes to
     * FragmentContentActivity.startWithUrl.
     */
    public void openAnchor(int pos, View view){
        Anchor anchor = anchors.get(pos);
        if (anchor ==null) return;
        if (StringUtils.isBlank(anchor.getJumpUrl())) return;
        if(anchor.getOpenWay() == 1){
            JumpUtils.openUrl(mContext,anchor.getJumpUrl());
        }else {
            FragmentContentActivity.startWithUrl(mContext,"",anchor.getJumpUrl());
        }
    }

    protected void bindLiveItem(BaseViewHolder helper, LiveListV2Entity.ListDataVosBean item) {
        if (item==null)return;
        ImageView img = helper.getView(R.id.layout_living);
        ImageView ivGif = helper.getView(R.id.ivGif);
        // Both lottery icons are hidden first so a recycled holder never keeps icons from a
        // previous room.
        helper.setGone(R.id.ivLottery1,false);
        helper.setGone(R.id.ivLottery2,false);
        if (item.getLiveListRoomLotterys()!=null&&item.getLiveListRoomLotterys().size()>0){
            // One lottery shows the first icon and two show both; three or more match no case, so
            // both stay hidden.
            switch (item.getLiveListRoomLotterys().size()){
                case 1:
                    helper.setGone(R.id.ivLottery1,true);
                    GlideUtils.loadCachedOrUrlImage(mContext, "gameList", String.valueOf(item.getLiveListRoomLotterys().get(0).getId()), item.getLiveListRoomLotterys().get(0).getLorretyIcon(), R.drawable.fbs_defalt_logo, helper.getView(R.id.ivLottery1));
                    break;
                case 2:
                    helper.setGone(R.id.ivLottery1,true);
                    helper.setGone(R.id.ivLottery2,true);
                    GlideUtils.loadCachedOrUrlImage(mContext, "gameList", String.valueOf(item.getLiveListRoomLotterys().get(0).getId()), item.getLiveListRoomLotterys().get(0).getLorretyIcon(), R.drawable.fbs_defalt_logo, helper.getView(R.id.ivLottery1));
                    GlideUtils.loadCachedOrUrlImage(mContext, "gameList", String.valueOf(item.getLiveListRoomLotterys().get(1).getId()), item.getLiveListRoomLotterys().get(1).getLorretyIcon(), R.drawable.fbs_defalt_logo, helper.getView(R.id.ivLottery2));
                    break;
            }
        }

        // The list GIF is loaded with disk caching turned off.
        Glide.with(mContext).asGif().load(R.drawable.ic_live_list).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivGif);
        helper.setText(R.id.tv_num, NumberFormatUtils.trimTrailingZeros(item.getLiveListRoomBaseVO().getRq()));
        // Ad cells hide the room-type badge, PK layout, toy mark and label bar, and show the team
        // block instead.
        if (item.getLiveListRoomBaseVO().getIsAd() ==1){
            img.setVisibility(View.GONE);
            helper.getView(R.id.layout_pking).setVisibility(View.INVISIBLE);
            helper.getView(R.id.iv_joytd).setVisibility(View.INVISIBLE);
            helper.getView(R.id.relTeam).setVisibility(View.VISIBLE);
            helper.setGone(R.id.lLtop,false);
        }else {
            helper.getView(R.id.relTeam).setVisibility(View.GONE);
            AutoScrollTextView tvLtop = helper.getView(R.id.tvLtop);
            // The label bar shows only for a non-empty label; the text gets a trailing full-width
            // space before scrolling starts.
            helper.setGone(R.id.lLtop,(!TextUtils.isEmpty(item.getLiveListRoomBaseVO().getLiveRoomLabel())));
            tvLtop.initScrollText(mContext,activity.getWindowManager(),item.getLiveListRoomBaseVO().getLiveRoomLabel()+"　");
            tvLtop.startScroll();

            if (item.getLiveListRoomBaseVO().getToy() ==1){
                helper.getView(R.id.iv_joytd).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.iv_joytd).setVisibility(View.GONE);
            }


            Drawable drawable = null;
            // Type 0 hides the badge, and types 1, 2 and 3 show it with their drawable. Any other
            // type clears the image and leaves visibility as the recycled view had it.
            switch (item.getLiveListRoomBaseVO().getType()) {
                case 0:
                    img.setVisibility(View.GONE);
                    break;
                case 1:
                    img.setVisibility(View.VISIBLE);
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_times);
                    break;
                case 2:
                    img.setVisibility(View.VISIBLE);
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_frequency);
                    break;
                case 3:
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_live_room_lock);
                    img.setVisibility(View.VISIBLE);
                    break;
            }
            img.setImageDrawable(drawable);
        }

        if (item.getLiveListRoomBaseVO().isPking()) {
            helper.getView(R.id.layout_pking).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.layout_pking).setVisibility(View.GONE);
        }
        TextView tvSign = helper.getView(R.id.tv_sign);
        // Ads use the nickname as team text; regular rooms use the signature, falling back to the
        // nickname when it is blank.
        String tmp;
        if (item.getLiveListRoomBaseVO().getIsAd()==1){
            helper.getView(R.id.tv_num).setVisibility(View.GONE);
            helper.getView(R.id.tv_nickname).setVisibility(View.GONE);
            tmp = item.getLiveListAnchorInfoVO().getNickname();
        }else {
            helper.getView(R.id.tv_num).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_nickname).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_nickname, item.getLiveListAnchorInfoVO().getNickname());

            if (StringUtils.isBlank(item.getLiveListAnchorInfoVO().getSignature())) {
                tmp = item.getLiveListAnchorInfoVO().getNickname();
            } else {
                tmp = item.getLiveListAnchorInfoVO().getSignature();
            }

        }

        if (item.getLiveListRoomBaseVO().getIsAd()==1){
            ImageView ivCover = helper.getView(R.id.iv_cover);

            // Splits at the first " VS ": "Team A VS Team B" has it at index 6, so team1 is "Team
            // A" and team2 starts at 6+4=10, giving "Team B".
            if (tmp.contains(" VS ")){
                tvSign.setVisibility(View.GONE);
                helper.getView(R.id.tvTeam2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tvVs).setVisibility(View.VISIBLE);

                String team1 = tmp.substring(0, tmp.indexOf(" VS "));
                String team2 = tmp.substring(team1.length() + 4);
                helper.setText(R.id.tvTeam1, team1);
                helper.setText(R.id.tvTeam2, team2);


            }else{
                // Without " VS " the whole text goes to tvTeam1 and the second team and VS marks
                // are hidden.
                helper.setText(R.id.tvTeam1, tmp);
                helper.getView(R.id.tvTeam2).setVisibility(View.GONE);
                helper.getView(R.id.tvVs).setVisibility(View.GONE);
            }

        }else {
            // An empty nickname hides the sign line even when a signature exists.
            if (TextUtils.isEmpty(item.getLiveListAnchorInfoVO().getNickname())) {
                tvSign.setVisibility(View.GONE);
            } else {
                tvSign.setVisibility(View.VISIBLE);
                tvSign.setText(tmp);
            }
        }

        // The cover load is keyed by the "live" tag plus the anchor id, for ads and regular rooms
        // alike.
        GlideUtils.loadCachedOrUrlImage(mContext, "live", String.valueOf(item.getLiveListAnchorInfoVO().getAnchorId()), item.getLiveListRoomBaseVO().getLivePicUrl(), R.drawable.img_default, helper.getView(R.id.iv_cover));
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListV2Entity.ListDataVosBean item) {
        bindLiveItem(helper,item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, LiveListV2Entity.ListDataVosBean item) {
        if (anchors==null)return;
        // every sixth position carries a banner head
        int pos = helper.getLayoutPosition() / 6 - 1;
        // Layout positions 0 to 5 give -1 and are skipped; position 6 gives banner 0 and 12 gives
        // banner 1. A result past the last banner is skipped as well.
        if (pos < 0||pos>anchors.size()-1) return;
        GlideUtils.loadRoundedCornerImage(mContext,anchors.get(pos).getContent(),(ImageView) helper.getView(R.id.iv_));
        // A new listener is bound on each bind, so the tap uses the banner index computed for this
        // position.
        helper.getView(R.id.iv_).setOnClickListener(new HeadClickListener(this, pos));
    }

}
