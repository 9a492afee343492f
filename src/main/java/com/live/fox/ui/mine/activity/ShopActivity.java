/*
 * Two-column grid of cars for sale. initViews builds an adapter that shows each Gift's name, gold
 * price and icon, and ties pull-to-refresh and the retry button to loadCars. loadCars fetches the
 * list from HttpClient; code 0 replaces the adapter data and shows the list, and any other code
 * swaps the list for the error panel. A tapped item opens a GiftBuyDialog for that Gift through
 * onItemClick.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.GiftBuyDialog;
import com.live.fox.entity.Gift;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop: cars for sale with their price per day. Tapping one opens GiftBuyDialog to pick a
 * rental period and buy it.
 */
public class ShopActivity extends BaseActivity {

    /**
     * initViews and loadCars use these views directly, so they must be bound before initViews
     * runs.
     */
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    TextView tvRetry;
    LinearLayout llCheckError;

    private BaseQuickAdapter<Gift, BaseViewHolder> adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShopActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_recycle_view_with_refresh;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.buy));
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new BaseQuickAdapter<Gift, BaseViewHolder>(R.layout.item_shop_car, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Gift item) {
                helper.setText(R.id.tvName, item.getGname());
                helper.setText(R.id.tvMoney, item.getGoldCoin() + getString(R.string.gold));
                GlideUtils.loadIconImage(ShopActivity.this, item.getCover(), helper.getView(R.id.ivIcon));
            }
        };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShopItemClickListener(this));
        refreshLayout.setOnRefreshListener(layout -> loadCars());
        // Load-more is off because one response carries the whole list, so only a full refresh
        // applies.
        refreshLayout.setEnableLoadMore(false);
        tvRetry.setOnClickListener(new ShopClickListener(this));
    }

    @Override
    protected void loadData() {
        loadCars();
    }

    /** The retry button of the error panel. */
    public void onViewClick(View view) {
        loadCars();
    }

    /** A car tapped: its purchase dialog opens. */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Gift gift = (Gift) adapter.getItem(position);
        GiftBuyDialog.newInstance(gift).show(getSupportFragmentManager(), "buy");
    }

    private void loadCars() {
        HttpClient.getInstance().getShopCars(new ResultCallback<List<Gift>>() {
            @Override
            public void onResult(int code, String msg, List<Gift> data) {
                // finishRefresh runs before the outcome is checked, so the refresh spinner also
                // stops when the request fails.
                refreshLayout.finishRefresh();
                boolean ok = code == 0;
                // Exactly one of the list and the error panel is visible. Code 0 shows the list
                // and hides the panel, and any other code does the reverse. Data from an earlier
                // success stays in the adapter, hidden.
                refreshLayout.setVisibility(ok ? View.VISIBLE : View.GONE);
                llCheckError.setVisibility(ok ? View.GONE : View.VISIBLE);
                if (ok) {
                    // A null list becomes an empty one, so a successful but empty answer shows an
                    // empty grid instead of handing the adapter null.
                    adapter.setNewData(data == null ? new ArrayList<>() : data);
                }
            }
        });
    }
}
