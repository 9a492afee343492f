/*
 * Lists customer service contacts fetched from the server and lets the user copy a contact's phone
 * value or open the configured service URL. initViews builds the list, starts the contact request
 * and wires the open button, while loadData wires the back button. The three view fields are
 * filled by MyJionActivity_ViewBinding. The list stays empty unless the request returns code 0
 * with at least one contact.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.api2.AdvertRepository;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Kefu;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.JumpUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.okgo.HttpClient;

import java.util.ArrayList;
import java.util.List;

public class MyJionActivity extends BaseActivity {
    /**
     * These fields are package-private so that MyJionActivity_ViewBinding, in the same package,
     * can assign them.
     */
    ImageView        ivBack;
    RecyclerView     rv;
    Button           btnCopyOpen;
    BaseQuickAdapter adapter;

    /**
     * Sets AppState.needRefresh before launching this screen.
     */
    public static void start(Context context) {
        AppState.needRefresh = true;
        context.startActivity(new Intent(context, MyJionActivity.class));
    }
    @Override
    protected void loadData() {
        ivBack.setOnClickListener(new MyJionFirstClickListener(this));
    }


    /**
     * Replaces the rows only on code 0 with a non-empty list. Failures and empty results leave the
     * current rows as they are and show no message.
     */
    public void loadKefuList(){
        AdvertRepository.getInstance().getKefuList(new ResultCallback<List<Kefu>>() {
            @Override
            public void onResult(int code, String msg, List<Kefu> list) {
                if (code == 0) {
                    if (list!= null && list.size()>0) {
                        adapter.setNewData(list);
                    }
                }
            }
        });
    }

    public void initRecycler(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        // Each contact row shows nickname, phone value and icon. addOnClickListener registers the
        // copy text so its taps reach the item-child listener rather than a row click.
        adapter = new BaseQuickAdapter<Kefu, BaseViewHolder>(R.layout.item_jion_service, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, Kefu item) {
                holder.setText(R.id.tvName,item.getNickname());
                holder.setText(R.id.tvJion,item.getPhone());
                GlideUtils.loadIconImage(mContext,item.getIcon(), (ImageView) holder.getView(R.id.ivJion));
                holder.addOnClickListener(R.id.tvCopy);
            }
        };
        rv.setAdapter(adapter);
        //复制
        adapter.setOnItemChildClickListener(new MyJionItemChildClickListener(this));

    }

    @Override
    protected void initViews() {
        hideTitleBar();
        hideTitleBar();
        initRecycler();
        loadKefuList();
        //打开
        btnCopyOpen.setOnClickListener(new MyJionSecondClickListener(this));
    }

    // 复制客服联系方式
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Copies the phone value of the row at position (the copy text is the only child
        // registered in convert), then confirms with a centered toast.
        ClipboardUtils.copyToClipboard(((Kefu) adapter.getItem(position)).getPhone());
        ToastUtils.showCenteredText(getString(R.string.copySuccess));
    }

    public void onOpenClick(View view) {
        // Opens whatever service URL AppConfig holds at the moment of the tap.
        JumpUtils.openUrl(this, AppConfig.getServiceUrl());
    }

    public void onBackClick(View view) {
        finish();
    }


    @Override
    protected void onDestroy() {
        // Requests tagged "addCashAccount" are cancelled before the base teardown runs.
        HttpClient.getInstance().cancelTag("addCashAccount");
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_jion;
    }
}
