/*
 * Binds chat letters to one of two row layouts and fills in each row's time, text and avatar. Rows
 * whose text holds the marker "&&&:" show the part after the first colon underlined in blue, with
 * the nickname before it left plain.
 */
package com.live.fox.ui.chat;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.Letter;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.GlideUtils;

import java.util.List;

public class ChatAdapter extends BaseMultiItemQuickAdapter<Letter, BaseViewHolder> {
    public ChatAdapter(List<Letter> data) {
        super(data);
        // Rows of item type 0 use the receive layout and rows of type 1 use the send layout.
        addItemType(0, R.layout.item_chat_receive);
        addItemType(1, R.layout.item_chat_send);
    }

    @Override
    protected void convert(BaseViewHolder helper, Letter item) {
        helper.setText(R.id.chat_time, DateUtils.formatDateTime(item.getTimestamp()));
        helper.setText(R.id.tv_text, item.getContent());
        // For example, "Tom&&&:hello" becomes "Tom:hello", which splits into "Tom" and "hello" at
        // the first colon.
        if(item.getContent().contains("&&&:")){
            String content=item.getContent().replaceAll("&&&","");
            String nickname=content.substring(0,content.indexOf(":"));
            helper.setText(R.id.tv_text, Html.fromHtml(nickname+": <u><font color='#2a6ed5'>"+content.substring(nickname.length()+1)+"</font></u>"));
        }
        GlideUtils.loadImageDefault(mContext,item.getAvatar(),(ImageView) helper.getView(R.id.head_view));
    }
}
