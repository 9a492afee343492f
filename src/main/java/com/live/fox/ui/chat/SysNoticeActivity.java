/*
 * Read-only screen that lists stored notices as received chat bubbles. onCreate sets the layout
 * first, and initView then finds the refresh layout and list and parses the stored letters.
 * initViews styles the list, binds each Letter's time and text, and shows either the letters or an
 * empty view. Opening the screen through start also sets AppState.sysNoticeOpened.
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
import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.entity.Letter;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.GsonUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SysNoticeActivity extends BaseHeadActivity {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    BaseQuickAdapter adapter;
    List<Letter> letters = new ArrayList<>();

    private void initView() {
        StatusBarUtils.setTranslucent(this);
        StatusBarHelper.setLightStatusBar(this, false);
        setHeaderBasic(getString(R.string.systemNotification), true, true);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rv_);
        // Letters come from the "gfsjnotice" store under key "data" and are parsed as a Letter
        // array. Nothing reloads them while the screen is open.
        letters.addAll(GsonUtils.parseList(SpUtils.getInstance("gfsjnotice").get("data"), Letter[].class));
        initViews();
    }

    public static void start(Context context) {
        // The flag is set before the activity starts, on every call to start.
        AppState.sysNoticeOpened = true;
        context.startActivity(new Intent(context, SysNoticeActivity.class));
    }

    public void initViews() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setBackgroundColor(Color.parseColor("#F0F0F0"));
        recyclerView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new BaseQuickAdapter<Letter, BaseViewHolder>(R.layout.item_chat_receive, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Letter item) {
                Letter letterToChat = item;
                // Every row shows its timestamp, formatted by DateUtils, above the message text.
                helper.setVisible(R.id.chat_time, true);
                helper.setText(R.id.chat_time, DateUtils.formatDateTime(letterToChat.getTimestamp()));
                helper.setText(R.id.tv_text, letterToChat.getContent());
                ((TextView) helper.getView(R.id.tv_text)).setAutoLinkMask(Linkify.ALL);
                ((TextView) helper.getView(R.id.tv_text)).setMovementMethod(LinkMovementMethod.getInstance());
            }
        };
        recyclerView.setAdapter(adapter);
        // With no letters a view_empty layout is inflated against the list's parent; otherwise the
        // parsed list becomes the adapter data.
        if (letters.size() == 0) {
            ViewGroup parent = (ViewGroup) recyclerView.getParent();
            View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, parent, false);
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setNewData(letters);
        }


        // Jumps without animation to the last row, which is the last letter in stored order.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up views by id in it.
        setContentView(R.layout.layout_recycle_view_with_refresh_margin16);
        initView();
    }
}
