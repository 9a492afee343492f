/*
 * Binds a recommended live-room card from a bean with room, anchor, activity and lottery
 * sub-objects. The room's ad flag splits the card into two layouts. Ad cards hide the status and
 * toy badges and the viewer count, and show a team panel filled from text split on " VS ". Normal
 * rooms show a scrolling label, a paid-access status icon, the live title and the anchor's
 * signature. Covers and lottery icons load through GlideUtils.loadCachedOrUrlImage with an id key
 * and a default drawable. The activity is kept only to pass its WindowManager to the scrolling
 * label.
 */
package com.live.fox.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.view.AutoScrollTextView;

public class RecommendLiveListAdapter extends BaseQuickAdapter<LiveListV2Entity.ListDataVosBean, BaseViewHolder> {

    /**
     * Its only use is supplying the WindowManager when the marquee label is initialised.
     */
    private Activity activity;
    public RecommendLiveListAdapter(Activity activity) {
        super(R.layout.item_recommend_live);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListV2Entity.ListDataVosBean item) {
        // A null entry binds nothing, so the recycled view keeps its previous content.
        if (item == null) {
            return;
        }
        ImageView mLiveStatus = helper.getView(R.id.layout_living);
        ImageView ivGif = helper.getView(R.id.ivGif);
        helper.getView(R.id.vView);

        // Only the first two lotteries get an icon. In this helper, setGone's flag means visible,
        // so true shows the view. Sizes other than 1 or 2 hide both icon views.
        helper.setGone(R.id.ivLottery1, false);
        helper.setGone(R.id.ivLottery2, false);
        if (item.getLiveListRoomLotterys() != null && item.getLiveListRoomLotterys().size() > 0) {
            //彩种logo
            switch (item.getLiveListRoomLotterys().size()) {
                case 2:
                    helper.setGone(R.id.ivLottery1, true);
                    helper.setGone(R.id.ivLottery2, true);

                    // Each icon load passes the group "gameList", the lottery id as a string, the
                    // icon URL and fbs_defalt_logo as the default drawable.
                    GlideUtils.loadCachedOrUrlImage(mContext,"gameList", String.valueOf(item.getLiveListRoomLotterys().get(0).getId()),item.getLiveListRoomLotterys().get(0).getLorretyIcon()
                            , R.drawable.fbs_defalt_logo, helper.getView(R.id.ivLottery1));

                    GlideUtils.loadCachedOrUrlImage(mContext,"gameList", String.valueOf(item.getLiveListRoomLotterys().get(1).getId()),item.getLiveListRoomLotterys().get(1).getLorretyIcon()
                            , R.drawable.fbs_defalt_logo, helper.getView(R.id.ivLottery2));
                    break;
                case 1:
                    helper.setGone(R.id.ivLottery1, true);

                    GlideUtils.loadCachedOrUrlImage(mContext,"gameList", String.valueOf(item.getLiveListRoomLotterys().get(0).getId()),item.getLiveListRoomLotterys().get(0).getLorretyIcon()
                            , R.drawable.fbs_defalt_logo, helper.getView(R.id.ivLottery1));
                    break;
            }
        }

        // The list GIF is reloaded on every bind, with disk caching turned off.
        Glide.with(mContext).asGif().load(R.drawable.ic_live_list).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivGif);
        //福袋
        helper.setGone(R.id.ivFd, item.getLiveListActivityInfoVO().getIsLuckBag() == 1);
        //转盘
        helper.setGone(R.id.ivTurn, item.getLiveListActivityInfoVO().getIsActivityRoulette() == 1);
        //rq
        helper.setText(R.id.tv_num, NumberFormatUtils.trimTrailingZeros(item.getLiveListRoomBaseVO().getRq()));
        // In the ad branch, the INVISIBLE set on the PK layer does not last, because the isPking
        // check further down runs for ads too and sets it again.
        if (item.getLiveListRoomBaseVO().getIsAd() == 1) {
            mLiveStatus.setVisibility(View.GONE);
            helper.getView(R.id.layout_pking).setVisibility(View.INVISIBLE);
            helper.getView(R.id.iv_joytd).setVisibility(View.GONE);
            helper.getView(R.id.relTeam).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.relTeam).setVisibility(View.GONE);

            //走马灯
            AutoScrollTextView tvLtop = helper.getView(R.id.tvLtop);
            // The label row is shown only for a non-empty label, yet the marquee is initialised
            // and started in both cases, with a full-width space appended to the text.
            helper.setGone(R.id.lLtop, !TextUtils.isEmpty(item.getLiveListRoomBaseVO().getLiveRoomLabel()));
            tvLtop.init(mContext, activity.getWindowManager(), item.getLiveListRoomBaseVO().getLiveRoomLabel() + "　");
            tvLtop.startScroll();

            if (item.getLiveListRoomBaseVO().getToy() == 1) {
                helper.getView(R.id.iv_joytd).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_joytd).setVisibility(View.GONE);
            }

            Drawable drawable = null;
            // Room type picks the status icon: 0 hides it; 1 shows ic_times; 2 shows ic_frequency;
            // 3 shows a lock. Any other type leaves visibility as it was, while drawable stays
            // null.
            switch (item.getLiveListRoomBaseVO().getType()) {
                case 0: //免费
                    mLiveStatus.setVisibility(View.GONE);
                    break;
                case 1: //计次
                    drawable = ContextCompat.getDrawable(mContext,R.drawable.ic_times);
                    mLiveStatus.setVisibility(View.VISIBLE);
                    break;
                case 2: //计时
                    mLiveStatus.setVisibility(View.VISIBLE);
                    drawable = ContextCompat.getDrawable(mContext,R.drawable.ic_frequency);
                    break;
                case 3: //密码
                    mLiveStatus.setVisibility(View.VISIBLE);
                    drawable = ContextCompat.getDrawable(mContext,R.drawable.ic_live_room_lock);
                    break;
            }
            // This runs for every type, so type 0 or an unknown type clears any icon left on the
            // recycled view.
            mLiveStatus.setImageDrawable(drawable);
        }

        //pk
        if (item.getLiveListRoomBaseVO().isPking()) {
            // This check comes after the ad branch, so it alone decides whether the PK layer ends
            // up visible.
            helper.getView(R.id.layout_pking).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.layout_pking).setVisibility(View.GONE);
        }
        //签名
        TextView njname = helper.getView(R.id.tv_sign);
        TextView nickName = helper.getView(R.id.tv_nickname);
        // For ads, msg is always the default sign string, which is then split for team names. For
        // normal rooms, it is the anchor's signature, or the default when the signature is blank.
        String msg = "";
        if(item.getLiveListRoomBaseVO().getIsAd()==1){
            helper.getView(R.id.tv_num).setVisibility(View.GONE);
            helper.getView(R.id.tv_nickname).setVisibility(View.GONE);
            msg = mContext.getString(R.string.index_live_user_sign);
        }else{
            helper.getView(R.id.tv_num).setVisibility(View.VISIBLE);
            nickName.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_nickname,item.getLiveListRoomBaseVO().getLiveTitle());
            nickName.setSelected(true);
            // A repeat limit of -1 makes the title marquee loop without end.
            nickName.setMarqueeRepeatLimit(-1); //跑马灯
            if(StringUtils.isBlank(item.getLiveListAnchorInfoVO().getSignature())){
                msg = mContext.getString(R.string.index_live_user_sign);
            }else{
                msg = item.getLiveListAnchorInfoVO().getSignature();
            }
        }

        if(item.getLiveListRoomBaseVO().getIsAd()==1){
            ImageView iv_cover = helper.getView(R.id.iv_cover);
            // The ad cover is keyed by anchor id under the "live" group but loads the room's
            // livePicUrl.
            GlideUtils.loadCachedOrUrlImage(mContext,"live", String.valueOf(item.getLiveListAnchorInfoVO().getAnchorId()),item.getLiveListRoomBaseVO().getLivePicUrl()
                    , R.drawable.img_default, helper.getView(R.id.iv_cover));

            // 以 " VS " 分隔两队名称
            if(msg.contains(" VS ")){
                njname.setVisibility(View.GONE);
                helper.getView(R.id.tvTeam2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tvVs).setVisibility(View.VISIBLE);
                // Example: msg "A VS B" gives indexOf 1, so team1 is "A"; team2 starts at 1 + 4,
                // the length of " VS ", giving "B".
                String team1 = msg.substring(0,msg.indexOf(" VS "));
                String team2 = msg.substring(team1.length()+4);
                helper.setText(R.id.tvTeam1,team1);
                helper.setText(R.id.tvTeam2,team2);
            }else{
                // Without the separator, the whole text goes into the first team field, and the VS
                // mark and second team are hidden.
                helper.setText(R.id.tvTeam1,msg);
                helper.getView(R.id.tvTeam2).setVisibility(View.GONE);
                helper.getView(R.id.tvVs).setVisibility(View.GONE);
            }
        }else{
            // Visibility depends on the nickname rather than on msg, so the default sign text
            // shows whenever a nickname exists. The cover that follows uses livePicUrl for
            // auto-live rooms and the anchor avatar otherwise.
            if (TextUtils.isEmpty(item.getLiveListAnchorInfoVO().getNickname())) {
                njname.setVisibility(View.GONE);
            } else {
                njname.setVisibility(View.VISIBLE);
                njname.setText(msg);
            }
            //获取封面
            GlideUtils.loadCachedOrUrlImage(mContext,"live", String.valueOf(item.getLiveListAnchorInfoVO().getAnchorId()),item.getLiveListRoomBaseVO().getIsAutoLive()==1?item.getLiveListRoomBaseVO().getLivePicUrl():item.getLiveListAnchorInfoVO().getAvatar()
                    , R.drawable.img_default, helper.getView(R.id.iv_cover));
        }
    }
}
