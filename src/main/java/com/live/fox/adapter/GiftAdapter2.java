/*
 * Binds a list of Gift objects into grid cells that show a cover image, a name, a check icon, a
 * tag image and either a count or a coin value. selectGift and onBindViewHolder share each Gift's
 * status: status 1 shows the check icon in a cell. A cell is also marked selected when its gid
 * matches the one GiftSendManager holds and that gift type is 0. Each cell's click listener is
 * built from this adapter, the position and the gift. dispatchItemClick then passes the click to
 * the registered OnItemClickListener, if any.
 */
package com.live.fox.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.live.fox.R;
import com.live.fox.entity.Gift;
import com.live.fox.svga.GiftSendManager;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;

import java.util.List;

public class GiftAdapter2 extends RecyclerView.Adapter<GiftAdapter2.GiftViewHolder> {

    private final List<Gift> gifts;
    /**
     * Taken from gifts.size() once in the constructor and never updated, so the item count ignores
     * later changes to the list; onBindViewHolder hides any cell whose position is past the list's
     * current end.
     */
    private int itemCount;
    private final Context context;
    private final LayoutInflater inflater;
    private GiftAdapter2.OnItemClickListener itemClickListener;
    private String title;

    public GiftAdapter2(Context context, List<Gift> gifts, String title, boolean showNumber) {
        this.gifts = gifts;
        this.itemCount = gifts.size();
        this.context = context;
        this.title = title;
        this.showNumber = showNumber;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * When true, the value text shows the gift count and the logo is hidden; when false, it shows
     * the formatted gold coin value and the logo is visible.
     */
    private boolean showNumber;
    /**
     * Sets status 0 on every gift, then gives the one at position the given status, so at most one
     * gift keeps a non-zero status; position must be inside the list or get throws, and every cell
     * is rebound afterwards.
     */
    public void selectGift(int position, int status) {
        Log.d("ttttttt", title);
        for (Gift gift : gifts) {
            gift.setStatus(0);
        }
        gifts.get(position).setStatus(status);
        notifyDataSetChanged();
    }

    /**
     * Caches the cell's child views once per inflated cell; the free text and the fourth tag view
     * are looked up but not kept.
     */
    static class GiftViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        ImageView giftImage;
        TextView nameText;
        TextView valueText;
        ImageView selectIcon;
        TextView tag1Text;
        TextView tag2Text;
        TextView tag3Text;
        ImageView logoImage;
        ImageView tagImage;
        public GiftViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_item_gift_panel_root);
            giftImage = itemView.findViewById(R.id.iv_item_gift_panel_gift);
            nameText = itemView.findViewById(R.id.tv_item_gift_panel_name);
            valueText = itemView.findViewById(R.id.tv_item_gift_panel_value);
            TextView freeText = itemView.findViewById(R.id.tv_item_gift_panel_free);
            selectIcon = itemView.findViewById(R.id.iv_select);
            tag1Text = itemView.findViewById(R.id.tv_item_tag1);
            tag2Text = itemView.findViewById(R.id.tv_item_tag2);
            tag3Text = itemView.findViewById(R.id.tv_item_tag3);
            TextView tag4Text = itemView.findViewById(R.id.tv_item_tag4);
            logoImage = itemView.findViewById(R.id.ivLogo);
            tagImage = itemView.findViewById(R.id.ivTag);
        }
    }


    // 定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position, Gift data);
    }


    @SuppressLint("NotifyDataSetChanged")
    public void dispatchItemClick(@SuppressLint("RecyclerView") int position, Gift gift, View itemView) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(itemView, position, gift);
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(GiftViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Guards against a list that has shrunk below the fixed item count: the extra cell is
        // hidden instead of reading past the list, and the next line makes recycled cells visible
        // again.
        if (position >= gifts.size()) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        // getItemId returns the position itself, so this reads gifts.get(position).
        Gift gift = gifts.get((int) getItemId(position));

        // Marks the gift that GiftSendManager holds, with type 0, as selected.
        if (gift.getGid() == GiftSendManager.ins().getGid() && GiftSendManager.ins().getGiftType() == 0) {
            holder.rootLayout.setSelected(true);
        }else {
            holder.rootLayout.setSelected(false);
        }
        // Clears the previous image first, so a recycled cell does not show another gift's cover
        // while the new one loads.
        holder.giftImage.setImageResource(0);

        LogUtils.log("image-" + gift.getCover());

        // Loads the cover through GlideUtils with "gift" and the gid as cache arguments, showing
        // img_default as the placeholder.
        GlideUtils.loadCachedImage(holder.giftImage.getContext(), "gift"
                , String.valueOf(gift.getGid())
                , gift.getCover()
                , R.drawable.img_default, holder.giftImage, new Transformation[0]);

        // Only status 1 shows the check; INVISIBLE rather than GONE keeps the icon's space in the
        // layout.
        if(gift.getStatus() == 1){
            holder.selectIcon.setVisibility(View.VISIBLE);
        }else {
            holder.selectIcon.setVisibility(View.INVISIBLE);
        }

        holder.nameText.setText(gift.getGname());
        holder.nameText.setSelected(true);


        // All three tag texts are always hidden here, whatever the gift's tags hold.
        holder.tag1Text.setVisibility(View.GONE);
        holder.tag2Text.setVisibility(View.GONE);
        holder.tag3Text.setVisibility(View.GONE);
        LogUtils.log("礼物的位置" + position + " ," + gift.getTags());
        // Both branches set visibility because holders are recycled: a cell that last showed a
        // gift with tag "7" must be reset for one without it.
        if (gift.getTags().contains("7")) {
            holder.tagImage.setVisibility(View.VISIBLE);
        } else {
            holder.tagImage.setVisibility(View.GONE);
        }

        if(showNumber){
            holder.logoImage.setVisibility(View.GONE);
        }else {
            holder.logoImage.setVisibility(View.VISIBLE);
        }

        if(showNumber){
            // For example, a gift with num 3 shows "3 " followed by the R.string.an text.
            holder.valueText.setText(gift.getNum() + " " +  context.getString(R.string.an));
        }else {
            holder.valueText.setText(NumberFormatUtils.trimTrailingZeros(gift.getGoldCoin()));

        }


        // A new listener is made on every bind, so it carries this bind's position and gift.
        holder.itemView.setOnClickListener(new GiftClickListener(this, position, gift));
    }


    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public GiftAdapter2.GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; the parent is
        // passed only for layout parameters.
        View itemView = inflater.inflate(R.layout.item_crowding_item_gift_panel, parent, false);
        return new GiftAdapter2.GiftViewHolder(itemView);
    }

    public void setOnItemClickListener(GiftAdapter2.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
