/*
 * Binds the same sectioned room-card list as a finished-list variant that also builds its own
 * banner headers. setDataWithBanners must run first: it parses banner entries from stored JSON
 * into anchors, inserts header placeholders into the given list, keeps that list as listData and
 * hands it to the base adapter. convert then fills each card from the item's room, anchor and
 * activity sub-objects and uses listData to find the last row. convertHead maps each header's
 * position back to an anchors index, and onAnchorClick opens the jump URL of the entry at such an
 * index.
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
import com.live.fox.utils.GsonUtils;
import com.live.fox.utils.JumpUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.view.AutoScrollTextView;

import java.util.List;

public class LiveListFinishAdapter extends BaseSectionQuickAdapter<LiveListV2Entity.ListDataVosBean, BaseViewHolder> {
    /**
     * Supplies the WindowManager needed to initialize the scrolling room label.
     */
    Activity activity;
    /**
     * Filled only by setDataWithBanners. A call that parses nothing keeps the previous entries.
     */
    List<Anchor> anchors;
    /**
     * The list last passed to setDataWithBanners, including inserted headers. convert reads its
     * size to detect the last row.
     */
    List<LiveListV2Entity.ListDataVosBean> listData;

    public LiveListFinishAdapter(Activity activity, List<LiveListV2Entity.ListDataVosBean> list) {
        super(R.layout.item_finish_liveroom, R.layout.item_liveroomlist_adbanner, list);
        this.activity = activity;
    }

    /**
     * Opens the jump URL of the banner entry at pos, with openWay 1 going to JumpUtils.openUrl and
     * any other value to FragmentContentActivity. A null entry or blank URL does nothing.
     */
    public void onAnchorClick(int pos, View v) {
        Anchor anchor = anchors.get(pos);
        if (anchor == null || StringUtils.isBlank(anchor.getJumpUrl())) return;
        if (anchor.getOpenWay() == 1) {
            JumpUtils.openUrl(mContext, anchor.getJumpUrl());
        } else {
            FragmentContentActivity.startWithUrl(mContext, "", anchor.getJumpUrl());
        }
    }

    /**
     * Only type 1 adds banners. Any other type, or blank stored content, passes data through
     * unchanged. The list is changed in place, so the caller's list ends up holding the header
     * placeholders as well.
     */
    public void setDataWithBanners(int type, List<LiveListV2Entity.ListDataVosBean> data) {
        int position = 0;
        // The size before insertion, kept only for the log line comparing it with the size
        // afterwards.
        int old = data.size();
        if (type == 1) {
            // Banner entries come from the JSON array stored under "content" in the "ad_banner2"
            // preferences and are parsed into a fresh anchors list.
            String content = SpUtils.getInstance("ad_banner2").getString("content");
            LogUtils.log("二级Banner:" + content);
            if (!StringUtils.isBlank(content)) {
                anchors = GsonUtils.parseList(content, Anchor[].class);
                // Insert a banner placeholder after every seventh item
                for (int i = 0; i < anchors.size(); i++) {
                    // Every parsed entry is tagged with room type 2 before any placeholder is
                    // inserted.
                    anchors.get(i).setRoomType(2);
                    // Targets are 6, 13, 20 and so on. Because each insert shifts later rows, rows
                    // 0 to 5 come first, the header sits at 6, six rows fill 7 to 12 and the next
                    // header sits at 13, which gives one header per six rows.
                    position = 7 * (i + 1) - 1;
                    // The bound uses the current size, which grows with each insert. For example,
                    // with 10 rows, the header at 6 is inserted (size 11), but 13 > 10, so the
                    // second header is skipped even though anchors keeps its entry.
                    if (position <= data.size() - 1)
                        data.add(position, new LiveListV2Entity.ListDataVosBean(true));
                }
            }
        }
        LogUtils.log("size变化: " + old + ", " + data.size());
        // Stored before setNewData so convert, run during the refresh, already sees the updated
        // list.
        listData = data;
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListV2Entity.ListDataVosBean item) {
        ImageView ivV2 = helper.getView(R.id.layout_living);
        ImageView ivGif = helper.getView(R.id.ivGif);
        View vView = helper.getView(R.id.vView);
        // Both lottery slots are removed first so recycled views never keep icons from a previous
        // item. A list longer than two therefore leaves both hidden.
        helper.setGone(R.id.ivLottery1, false);
        helper.setGone(R.id.ivLottery2, false);
        if (item.getLiveListRoomLotterys() != null && item.getLiveListRoomLotterys().size() > 0) {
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
        }
        // Reloaded on every bind, with DiskCacheStrategy.NONE keeping the animation out of Glide's
        // disk cache.
        Glide.with(mContext).asGif().load(R.drawable.ic_live_list).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivGif);
        // setGone(id, true) shows the view, so each icon appears only when its flag equals 1.
        helper.setGone(R.id.ivFd, item.getLiveListActivityInfoVO().getIsLuckBag() == 1);
        helper.setGone(R.id.ivTurn, item.getLiveListActivityInfoVO().getIsActivityRoulette() == 1);
        helper.setText(R.id.tv_num, NumberFormatUtils.formatWithCommas(item.getLiveListRoomBaseVO().getRq()));

        // Ad rows hide the badge and toy icon and show the team panel. The later PK check
        // overrides the INVISIBLE set on layout_pking for every row.
        if (item.getLiveListRoomBaseVO().getIsAd() == 1) {
            ivV2.setVisibility(View.GONE);
            helper.getView(R.id.layout_pking).setVisibility(View.INVISIBLE);
            helper.getView(R.id.iv_joytd).setVisibility(View.GONE);
            helper.getView(R.id.relTeam).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.relTeam).setVisibility(View.GONE);
            AutoScrollTextView tvLtop = helper.getView(R.id.tvLtop);
            // The label strip is visible only for a non-empty label, and the appended full-width
            // space separates repeats of the scrolling text.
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
            // Types 0 to 3 set the badge. An unlisted type keeps the view's visibility and clears
            // its image, because drawable stays null.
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
        // Default signature. Only a non-ad row with a non-blank anchor signature replaces it.
        String signature = mContext.getString(R.string.index_live_user_sign);
        if (item.getLiveListRoomBaseVO().getIsAd() == 1) {
            helper.getView(R.id.tv_num).setVisibility(View.GONE);
            helper.getView(R.id.tv_nickname).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_num).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_nickname).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_nickname, item.getLiveListRoomBaseVO().getLiveTitle());
            // A TextView marquee runs only while selected. A repeat limit of -1 makes it scroll
            // without end.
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
            // For "Red VS Blue", indexOf(" VS ") is 3, so team1 is "Red" and team2 is the
            // substring from 3 + 4 = 7, "Blue". Text without "VS" fills only tvTeam1 and hides the
            // second team and separator.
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
            // INVISIBLE keeps the signature line's space when the nickname is empty, so cards keep
            // the same height.
            if (TextUtils.isEmpty(item.getLiveListAnchorInfoVO().getNickname())) {
                tvSign.setVisibility(View.INVISIBLE);
            } else {
                tvSign.setVisibility(View.VISIBLE);
                tvSign.setText(signature);
            }
        }

        // An empty URL shows the bundled default. Otherwise the cover loads under the "live" group
        // keyed by the anchor id, with the same default as fallback.
        if (TextUtils.isEmpty(item.getLiveListRoomBaseVO().getLivePicUrl())) {
            helper.setImageResource(R.id.iv_cover, R.drawable.img_default);
        } else {
            GlideUtils.loadCachedOrUrlImage(mContext, "live", String.valueOf(item.getLiveListAnchorInfoVO().getAnchorId()), item.getLiveListRoomBaseVO().getLivePicUrl(), R.drawable.img_default, (ImageView) helper.getView(R.id.iv_cover), new Transformation[0]);
        }
        tvSign.setSelected(true);
        // Compares the adapter position with the last index of listData, so vView appears only on
        // the final row and stays hidden until setDataWithBanners has run.
        if (listData != null && helper.getAdapterPosition() == listData.size() - 1) {
            vView.setVisibility(View.VISIBLE);
        } else {
            vView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, LiveListV2Entity.ListDataVosBean item) {
        // Without parsed banner entries, header rows keep whatever image and listener the recycled
        // view already had.
        if (anchors == null) return;
        // pos = (position + 1) / 7 - 1, so headers inserted at 6 and 13 map to anchors 0 and 1. A
        // missing list or an out-of-range index leaves the header unbound.
        int pos = (helper.getLayoutPosition() + 1) / 7 - 1;
        if (pos < 0 || pos > anchors.size() - 1) return;
        // Loads the entry's content image with rounded corners and binds a click listener holding
        // this adapter and the resolved index.
        GlideUtils.loadRoundedCornerImage(mContext, anchors.get(pos).getContent(), (ImageView) helper.getView(R.id.iv_));
        helper.getView(R.id.iv_).setOnClickListener(new LiveListFinishAdapterClickListener(this, pos));
    }
}
