/*
 * Renders live-room chat rows, choosing by sprot type which areas show: a banner block (99), HTML
 * with asynchronously loaded images (8), a gift-styled line (7), a name-plus-message line with two
 * tappable spans (9), or plain text otherwise. VIP badges on a protocol 9 message add corner
 * images and a bordered background before the type branch, which may replace that background.
 */
package com.live.fox.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.ChatEntity;
import com.live.fox.entity.User;
import com.live.fox.utils.GlideUtils;

import java.util.List;

public class LiveRoomChatAdapter extends BaseQuickAdapter<ChatEntity, BaseViewHolder> {
    public LiveRoomChatAdapter(List<ChatEntity> data) {
        super(R.layout.item_live_chat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChatEntity entity) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tv_message = helper.getView(R.id.tv_message);
        // Needed so the ClickableSpans built for type 9 receive taps; without a LinkMovementMethod
        // the spans are drawn but never fire.
        tv_message.setMovementMethod(LinkMovementMethod.getInstance());
        // Shadow radius is 1dp in pixels and the offset a third of it: at density 3, that is
        // radius 3px and a 1px shift right and down.
        float density = mContext.getResources().getDisplayMetrics().density;
        float radius = 1.0f * density ;
        float dx = radius/3;
        int shadowColor = ContextCompat.getColor(mContext, R.color.black);
        tvName.setShadowLayer(radius, dx, dx, shadowColor);
        tv_message.setShadowLayer(radius, dx, dx, shadowColor);
        // The shadow is set before this check, so a row with no entity or no user gets nothing
        // else.
        if (entity==null || entity.getUser()==null)
            return;
        final User user = entity.getUser();
        // A user counts as VIP when the badge list holds any value from 6 to 10; a null list means
        // not VIP.
        final boolean isVip = user.getBadgeList()!=null && (user.getBadgeList().contains(6) || user.getBadgeList().contains(7) || user.getBadgeList().contains(8) || user.getBadgeList().contains(9) || user.getBadgeList().contains(10)) ;
        helper.setGone(R.id.ivTran, entity.isShowImg() );
        // Corner images and the bordered background appear only for a VIP user on a protocol 9
        // message; type 7 below always replaces this background, and type 99 does for sprotBg 0 to
        // 3.
        helper.setGone(R.id.ivVipLb, isVip && entity.getProtocol()==9);
        helper.setGone(R.id.ivVipRt, isVip && entity.getProtocol()==9);
        helper.setGone(R.id.ivVipRb, isVip && entity.getProtocol()==9);
        if (isVip && entity.getProtocol()==9){
            helper.setBackgroundRes(R.id.relRoot, R.drawable.shape_ea2e03_round_10_empty_1);
        }else {
            helper.setBackgroundRes(R.id.relRoot, R.drawable.shape_liveroom_chat_pubmsg_bg);
        }
        // Banner row: name and message are hidden and the icon and row background are picked by
        // sprotBg; a value outside 0 to 3 sets neither, leaving the background chosen above.
        if (entity.getSprotType()==99){
            helper.setGone(R.id.relSprot,true);
            helper.setGone(R.id.tvName,false);
            helper.setGone(R.id.tv_message,false);
            switch (entity.getSprotBg()) {
                case 1:
                    helper.setImageResource(R.id.ivSprot, R.drawable.icon_live_chat_sprot1);
                    helper.setBackgroundRes(R.id.relRoot, R.drawable.icon_live_chat_sprot_bg1);
                    break;
                case 2:
                    helper.setImageResource(R.id.ivSprot, R.drawable.icon_live_chat_sprot2);
                    helper.setBackgroundRes(R.id.relRoot, R.drawable.icon_live_chat_sprot_bg2);
                    break;
                case 3:
                    helper.setImageResource(R.id.ivSprot, R.drawable.icon_live_chat_sprot3);
                    helper.setBackgroundRes(R.id.relRoot, R.drawable.icon_live_chat_sprot_bg3);
                    break;
                case 0:
                    helper.setImageResource(R.id.ivSprot, R.drawable.icon_live_chat_sprot);
                    helper.setBackgroundRes(R.id.relRoot, R.drawable.icon_live_chat_sprot_bg);
                    break;
            }
            helper.setText(R.id.tvSprot, entity.getContent());
        } else if (entity.getSprotType()==8){
            helper.setGone(R.id.relSprot,false);
            helper.setGone(R.id.tv_message,true);
            helper.setGone(R.id.tvName,false);
            Html.ImageGetter imageGetter = new HtmlImageGetter(tv_message);
            Spanned spanned = Html.fromHtml(entity.getContent().toString(), imageGetter, null);
            tv_message.setText(spanned);
        }  else if (entity.getSprotType()==7){
            helper.setBackgroundRes(R.id.relRoot, R.drawable.shape_live_gift_chat_bg);
            tv_message.setText(entity.getContent());
            helper.setGone(R.id.ivVipLb, false);
            helper.setGone(R.id.ivVipRt, false);
            helper.setGone(R.id.ivVipRb, false);
            helper.setGone(R.id.tvName, false);
            helper.setGone(R.id.relSprot, false);
            helper.setGone(R.id.tv_message, true);
        } else if (entity.getSprotType()==9){
            helper.setGone(R.id.relSprot,false);
            helper.setGone(R.id.tv_message,true);
            helper.setGone(R.id.tvName,false);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(entity.getName());
            ssb.append(entity.getContent());
            int length = entity.getName().length();
            // Tapping the name reports span index 0 with the row's current adapter position; the
            // listener must be set through setListener before any tap.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onSpanClick(0,helper.getAdapterPosition(), entity);
                }

                // Not calling super skips ClickableSpan's default link colour and underline, so
                // the text keeps the TextView's own colour.
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onSpanClick(1,helper.getAdapterPosition(), entity);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, length, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_message.setText(ssb);
        } else {
            helper.setGone(R.id.relSprot,false);
            helper.setGone(R.id.tv_message,true);
            helper.setGone(R.id.tvName,false);
            tv_message.setText(entity.getContent());
        }
        GlideUtils.checkSpanned(tv_message);

        // Type 9 rows register no child click on tv_message, leaving taps on the text to the two
        // spans.
        if (entity.getSprotType()!=9){
            helper.addOnClickListener(R.id.tv_message);
        }
        helper.addOnClickListener(R.id.relSprot);
        helper.addOnClickListener(R.id.ivTran);
    }

    OnSpanClickListener listener;

    public void setListener(OnSpanClickListener listener) {
        this.listener = listener;
    }

    /**
     * The first argument is the span index (0 for the name, 1 for the content), not a list
     * position; the second is the row's adapter position.
     */
    public interface OnSpanClickListener {
        void onSpanClick(int position, int adapterPosition, ChatEntity entity);
    }


    /**
     * Returns a drawable for each HTML image at once and has Glide load the bitmap into it
     * asynchronously, then refreshes textView so the text lays out again at the real image size.
     */
    private class HtmlImageGetter implements Html.ImageGetter {
        TextView textView;

        public HtmlImageGetter(TextView textView) {
            super();
            this.textView = textView;
        }

        public Drawable getDrawable(String source) {
            // The placeholder has zero bounds until the bitmap arrives, so it takes no space in
            // the laid-out text.
            BitmapDrawable drawable = new BitmapHolderDrawable();
            Glide.with(mContext)
                    .asBitmap()
                    .load(source)
                    .fitCenter()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap > transition) {
                            ((BitmapHolderDrawable) drawable).bitmap = resource;
                            drawable .setBounds(0, 0, resource.getWidth(), resource.getHeight());
                            textView.invalidate();
                            // Re-setting the same text forces a new layout so the new bounds take
                            // effect; invalidate alone only redraws.
                            textView.setText(textView.getText());
                        }
                    });
            return drawable;
        }
    }

    /**
     * Holds the bitmap delivered by Glide and draws it at the drawable's top-left with its paint;
     * before delivery it draws nothing.
     */
    private class BitmapHolderDrawable extends BitmapDrawable {
        protected Bitmap bitmap;
        @Override
        public void draw(Canvas canvas) {
            if(bitmap!=null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
