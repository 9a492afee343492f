/*
 * Binds a sectioned live-room list in which ordinary rows show a room card and header rows show a
 * banner image. For each content row, convert reads the item's room, anchor and activity
 * sub-objects and sets the card's badges, texts and images, and ad rows (isAd == 1) swap the
 * anchor text for a team panel. convertHead turns a header's layout position into an index into
 * anchors, loads that entry's image and attaches a click listener built with the index.
 * onAnchorClick takes such an index and opens the entry's jump URL, so both paths depend on
 * anchors holding entries in the order headers appear.
 */
package com.live.fox.ui.home;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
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

public class LiveListAdapter extends BaseSectionQuickAdapter<LiveListV2Entity.ListDataVosBean, BaseViewHolder> {
    /**
     * Used only for its WindowManager when the scrolling room label is initialized in convert.
     */
    Activity activity;
    /**
     * Banner entries indexed by the position convertHead computes; while this is null every header
     * is left unbound.
     */
    List<Anchor> anchors;

    public LiveListAdapter(Activity activity, List<LiveListV2Entity.ListDataVosBean> list) {
        super(R.layout.item_liveroom, R.layout.item_liveroomlist_adbanner, list);
        this.activity = activity;
    }

    /**
     * Looks up the banner entry at index i and opens its jump URL. A null entry or a blank URL
     * does nothing.
     */
    public void onAnchorClick(int i, View view) {
        Anchor anchor = anchors.get(i);
        if (anchor == null || StringUtils.isBlank(anchor.getJumpUrl())) {
            return;
        }
        // An openWay of 1 hands the URL to JumpUtils.openUrl; any other value opens it inside
        // FragmentContentActivity with an empty first string argument.
        if (anchor.getOpenWay() == 1) {
            JumpUtils.openUrl(mContext, anchor.getJumpUrl());
        } else {
            FragmentContentActivity.startWithUrl(mContext, "", anchor.getJumpUrl());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListV2Entity.ListDataVosBean item) {
        ImageView ivV2 = helper.getView(R.id.layout_living);
        ImageView ivGif = helper.getView(R.id.ivGif);
        View vView = helper.getView(R.id.vView);
        // setGone(id, true) shows a view and false removes it. One lottery shows only the first
        // icon slot and two fill both slots, each loaded under the "gameList" group keyed by the
        // lottery id.
        if (item.getLiveListRoomLotterys() != null && item.getLiveListRoomLotterys().size() > 0) {
            // A list longer than two falls to default and changes neither icon slot.
            switch (item.getLiveListRoomLotterys().size()) {
                case 1:
                    helper.setGone(R.id.ivLottery1, true);
                    helper.setGone(R.id.ivLottery2, false);
                    GlideUtils.loadCachedOrUrlImage(mContext, "gameList", String.valueOf(item.getLiveListRoomLotterys().get(0).getId()), item.getLiveListRoomLotterys().get(0).getLorretyIcon(), R.drawable.fbs_defalt_logo, (ImageView) helper.getView(R.id.ivLottery1), new Transformation[0]);
                    break;
                case 2:
                    helper.setGone(R.id.ivLottery1, true);
                    helper.setGone(R.id.ivLottery2, true);
                    GlideUtils.loadCachedOrUrlImage(mContext, "gameList", String.valueOf(item.getLiveListRoomLotterys().get(0).getId()), item.getLiveListRoomLotterys().get(0).getLorretyIcon(), R.drawable.fbs_defalt_logo, (ImageView) helper.getView(R.id.ivLottery1), new Transformation[0]);
                    GlideUtils.loadCachedOrUrlImage(mContext, "gameList", String.valueOf(item.getLiveListRoomLotterys().get(1).getId()), item.getLiveListRoomLotterys().get(1).getLorretyIcon(), R.drawable.fbs_defalt_logo, (ImageView) helper.getView(R.id.ivLottery2), new Transformation[0]);
                    break;
                default:
                    break;
            }
        } else {
            // With no lotteries both icon slots are removed, so the layout reserves no space for
            // them.
            helper.setGone(R.id.ivLottery1, false);
            helper.setGone(R.id.ivLottery2, false);
        }


        // The animated indicator is reloaded on every bind, and DiskCacheStrategy.NONE keeps Glide
        // from writing it to the disk cache.
        Glide.with(mContext).asGif().load(R.drawable.ic_live_list).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivGif);

        // Each icon is shown only when its flag equals 1; any other value removes it.
        helper.setGone(R.id.ivFd, item.getLiveListActivityInfoVO().getIsLuckBag() == 1);
        helper.setGone(R.id.ivTurn, item.getLiveListActivityInfoVO().getIsActivityRoulette() == 1);

        helper.setText(R.id.tv_num, NumberFormatUtils.formatWithCommas(item.getLiveListRoomBaseVO().getRq()));

        // Ad rows hide the room badge, toy icon and label strip and show the team panel. The
        // INVISIBLE set on layout_pking here is replaced by the PK check further down, which runs
        // for every row.
        if (item.getLiveListRoomBaseVO().getIsAd() == 1) {
            ivV2.setVisibility(View.GONE);
            helper.getView(R.id.layout_pking).setVisibility(View.INVISIBLE);
            helper.getView(R.id.iv_joytd).setVisibility(View.GONE);
            helper.getView(R.id.relTeam).setVisibility(View.VISIBLE);
            helper.setGone(R.id.lLtop, false);
        } else {
            helper.getView(R.id.relTeam).setVisibility(View.GONE);
            AutoScrollTextView tvLtop = helper.getView(R.id.tvLtop);
            // The label strip is shown only for a non-empty label. The trailing full-width space
            // separates repeats of the scrolling text.
            helper.setGone(R.id.lLtop, !TextUtils.isEmpty(item.getLiveListRoomBaseVO().getLiveRoomLabel()));
            tvLtop.initScrollTextView(mContext, activity.getWindowManager(), item.getLiveListRoomBaseVO().getLiveRoomLabel() + "　");
            tvLtop.startScroll();
            if (item.getLiveListRoomBaseVO().getToy() == 1) {
                helper.getView(R.id.iv_joytd).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_joytd).setVisibility(View.GONE);
            }

            // Room type badge
            int type = item.getLiveListRoomBaseVO().getType();
            Drawable drawable = null;
            // Types 1 to 3 pick a badge drawable and show the view, and 0 hides it. Any other type
            // leaves the view's visibility unchanged and, because drawable stays null, clears its
            // image.
            switch (type) {
                case 0:
                    ivV2.setVisibility(View.GONE);
                    break;
                case 1:
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_times);
                    ivV2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_frequency);
                    ivV2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_live_room_lock);
                    ivV2.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            ivV2.setImageDrawable(drawable);
        }

        //PK标识
        if (item.getLiveListRoomBaseVO().isPking()) {
            helper.getView(R.id.layout_pking).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.layout_pking).setVisibility(View.GONE);
        }
        TextView tvSign = helper.getView(R.id.tv_sign);
        TextView tvTodayStudio = helper.getView(R.id.tv_nickname);
        // Starts as the default signature string. Only non-ad rows can replace it with the
        // anchor's own non-blank signature.
        String signature = mContext.getString(R.string.index_live_user_sign);
        // Ad rows hide the viewer count and the title. Other rows show the title as a marquee that
        // repeats without limit, which needs setSelected(true) to run.
        if (item.getLiveListRoomBaseVO().getIsAd() == 1) {
            helper.getView(R.id.tv_num).setVisibility(View.GONE);
            helper.getView(R.id.tv_nickname).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_num).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_nickname).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_nickname, item.getLiveListRoomBaseVO().getLiveTitle());
            tvTodayStudio.setSelected(true);
            tvTodayStudio.setMarqueeRepeatLimit(-1);
            if (StringUtils.isBlank(item.getLiveListAnchorInfoVO().getSignature())) {
                signature = mContext.getString(R.string.index_live_user_sign);
            } else {
                signature = item.getLiveListAnchorInfoVO().getSignature();
            }
        }

        if (item.getLiveListRoomBaseVO().getIsAd() == 1) {
            ImageView ivAvatar = helper.getView(R.id.iv_cover);
            // The text is split around " VS ". For example, "Red VS Blue" gives indexOf = 3, so
            // team1 = "Red" and team2 starts at 3 + 4 = 7, giving "Blue". Text without "VS" goes
            // whole into tvTeam1, and the second team and separator are hidden.
            if (signature.contains("VS")) {
                tvSign.setVisibility(View.GONE);
                helper.getView(R.id.tvTeam2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tvVs).setVisibility(View.VISIBLE);
                String team1 = signature.substring(0, signature.indexOf(" VS "));
                String team2 = signature.substring(team1.length() + 4);
                helper.setText(R.id.tvTeam1, team1);
                helper.setText(R.id.tvTeam2, team2);
            } else {
                helper.setText(R.id.tvTeam1, signature);
                helper.getView(R.id.tvTeam2).setVisibility(View.GONE);
                helper.getView(R.id.tvVs).setVisibility(View.GONE);
            }
        } else {
            // The check is on the nickname, but the text shown is the signature chosen above.
            if (TextUtils.isEmpty(item.getLiveListAnchorInfoVO().getNickname())) {
                tvSign.setVisibility(View.GONE);
            } else {
                tvSign.setVisibility(View.VISIBLE);
                tvSign.setText(signature);
            }
        }

        // An empty cover URL shows the bundled default. Otherwise the image is loaded under the
        // "live" group keyed by the anchor id, with the same default as fallback.
        if (TextUtils.isEmpty(item.getLiveListRoomBaseVO().getLivePicUrl())) {
            helper.setImageResource(R.id.iv_cover, R.drawable.img_default);
        } else {
            GlideUtils.loadCachedOrUrlImage(mContext, "live", String.valueOf(item.getLiveListAnchorInfoVO().getAnchorId()), item.getLiveListRoomBaseVO().getLivePicUrl(), R.drawable.img_default, (ImageView) helper.getView(R.id.iv_cover), new Transformation[0]);
        }
        tvSign.setSelected(true);
        // vView is shown only on the row at the last layout position and is hidden on every
        // recycled row elsewhere.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            vView.setVisibility(View.VISIBLE);
        } else {
            vView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, LiveListV2Entity.ListDataVosBean item) {
        if (anchors == null) return;
        // Integer division maps positions 6 to 11 to entry 0 and 12 to 17 to entry 1. Positions 0
        // to 5 give -1, and an index past the end of anchors also returns without binding.
        int pos = helper.getLayoutPosition() / 6 - 1;
        if (pos < 0 || pos > anchors.size() - 1) return;
        GlideUtils.loadDefaultImage(mContext, anchors.get(pos).getContent(), (ImageView) helper.getView(R.id.iv_));
        helper.getView(R.id.iv_).setOnClickListener(new LiveListAdapterClickListener(this, pos));
    }
}
