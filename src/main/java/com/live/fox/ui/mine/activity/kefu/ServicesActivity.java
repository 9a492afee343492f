/*
 * Customer-service contact list. onCreate sets the header, list and adapter, then loadContacts
 * asks AdvertRepository for the contacts. A tap hands the tapped Kefu to dial, which opens the
 * phone dialer with its number. The one empty label shows either the no-contacts text or the
 * server's error message.
 */
package com.live.fox.ui.mine.activity.kefu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.AdvertRepository;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Kefu;
import com.live.fox.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer service: the contacts the server lists; tapping one opens the dialer with its phone.
 */
public class ServicesActivity extends BaseHeadActivity {
    private BaseQuickAdapter<Kefu, BaseViewHolder> adapter;
    private TextView emptyView;

    public static void start(Context context) {
        Intent intent = new Intent(context, ServicesActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the current task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Same as start. */
    public static void a(Context context) {
        start(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        setHeaderBasic(getString(R.string.kefu_title), false, true);
        emptyView = findViewById(R.id.tvEmpty);
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<Kefu, BaseViewHolder>(R.layout.item_kefu, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Kefu item) {
                helper.setText(R.id.tvName, item.getNickname());
                helper.setText(R.id.tvPhone, item.getPhone());
                GlideUtils.loadImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.ivIcon));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> dial(adapter.getItem(position)));
        recyclerView.setAdapter(adapter);
        loadContacts();
    }

    private void loadContacts() {
        AdvertRepository.getInstance().getKefuList(new ResultCallback<List<Kefu>>() {
            @Override
            public void onResult(int code, String msg, List<Kefu> data) {
                // A response that arrives after the screen has started finishing is ignored.
                if (isFinishing()) {
                    return;
                }
                // A failed code, a null list and an empty list all count as empty: the list is
                // cleared and the label shown.
                boolean empty = code != 0 || data == null || data.isEmpty();
                adapter.setNewData(empty ? new ArrayList<>() : data);
                // On code 0 the label holds the no-contacts text, and otherwise the server
                // message. The text is set even when the label stays hidden, for example on code 0
                // with three contacts.
                emptyView.setText(code == 0 ? getString(R.string.kefu_empty) : msg);
                emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void dial(Kefu kefu) {
        // A missing contact or an empty phone number makes the tap do nothing.
        if (kefu == null || TextUtils.isEmpty(kefu.getPhone())) {
            return;
        }
        // ACTION_DIAL only fills in the number in the dialer and does not place the call, so no
        // call permission is involved.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + kefu.getPhone())));
    }
}
