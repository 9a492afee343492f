/*
 * Shows cached system notices as a chat-style list of received bubbles, each with a fixed avatar.
 * onCreate sets the layout and then calls initViews3, which finds the views, loads the notices
 * from the "sysnotice" cache and only then calls initViews. initViews builds the adapter, so the
 * views and the notice list must already be filled when it runs. The static start method sets a
 * shared flag and then opens this screen.
 */
package com.live.fox.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.entity.LanguageUtilsEntity;
import com.live.fox.entity.SysNotice;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.GsonUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.AppState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GfNoticeActivity extends BaseHeadActivity {
    private RecyclerView recyclerView;
    BaseQuickAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    List<SysNotice> notices = new ArrayList<>();

    private void initViews3() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarHelper.setLightStatusBar(this, false);
        setHeaderBasic(getString(R.string.app_name) + " " + getString(R.string.message), true, true);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rv_);
        // Parses the cached entry's "data" string as a JSON array of SysNotice. This must happen
        // before initViews, which decides from the list size whether to show the empty view.
        notices.addAll(GsonUtils.parseList(SpUtils.getCache("sysnotice").getString("data"), SysNotice[].class));
        initViews();
    }

    public static void start(Context context) {
        // The flag is set before the screen is launched, so it is set even if the activity never
        // draws.
        AppState.notice_showed = true;
        Intent intent = new Intent(context, GfNoticeActivity.class);
        context.startActivity(intent);
    }

    public void initViews() {
        refreshLayout.setEnableRefresh(true);

        refreshLayout.setBackgroundColor(Color.parseColor("#F0F0F0"));

        recyclerView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter starts with an empty list and reuses the received-message row layout. Data
        // is only supplied below, when notices is not empty.
        adapter = new BaseQuickAdapter<SysNotice, BaseViewHolder>(R.layout.item_chat_receive,new ArrayList<>()){
            @Override
            protected void convert(BaseViewHolder helper, SysNotice item) {
                helper.setVisible(R.id.chat_time, true);
                helper.setText(R.id.chat_time, DateUtils.formatDateTime(item.getCreateTime()));
                helper.setImageResource(R.id.head_view, R.drawable.gfgg);
                // Content starting with "{" is parsed as a LanguageUtilsEntity JSON object, and
                // getLanguage picks the text to show; any other content is shown unchanged.
                if (item.getContent().startsWith("{")) {
                    helper.setText(R.id.tv_text, LanguageUtilsEntity.getLanguage(new Gson().fromJson(item.getContent(), LanguageUtilsEntity.class)));
                }else {
                    helper.setText(R.id.tv_text, item.getContent());
                }
                ((TextView)helper.getView(R.id.tv_text)).setAutoLinkMask(Linkify.ALL);
                ((TextView)helper.getView(R.id.tv_text)).setMovementMethod(LinkMovementMethod.getInstance());
            }
        };
        recyclerView.setAdapter(adapter);
        // With no notices, a placeholder view is attached in place of rows. It is inflated against
        // the list's parent so its layout parameters resolve.
        if (notices.size() == 0) {
            ViewGroup parent = (ViewGroup) recyclerView.getParent();
            View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, parent, false);
            adapter.setEmptyView(emptyView);
        }else {
            adapter.setNewData(notices);
        }
        // Scrolls to the last row, so the list opens at its bottom like a chat thread.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recycle_view_with_refresh_margin16);
        initViews3();
    }
}
