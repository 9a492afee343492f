/*
 * Lists the cars the user owns and lets one of them be the car shown when entering rooms. A single
 * load path, shared by first load, pull-to-refresh and the retry button, fills the list and reads
 * which car is currently shown. Tapping a row or its use button calls the server with either that
 * car's gid or 0. Only after success does the screen record the new choice and redraw every row's
 * label.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Car;
import com.live.fox.entity.CarList;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * My props: the cars the user holds with their expiry. Tapping a car (or its button) makes it the
 * one shown when entering rooms, or stops showing it when it already is.
 */
public class MyPronActivity extends BaseActivity {

    /**
     * These views are used directly in initViews, so they must already be bound before it runs.
     */
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    TextView tvRetry;
    LinearLayout llCheckError;

    private BaseQuickAdapter<CarList, BaseViewHolder> adapter;
    /** Gid of the car shown on entering rooms; 0 for none. */
    private int showGid;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyPronActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_recycle_view_with_refresh;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.myProps));
        rv.setLayoutManager(new LinearLayoutManager(this));
        // One formatter is shared by all rows. The end time is read as epoch milliseconds and
        // shown as day-month-year in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        adapter = new BaseQuickAdapter<CarList, BaseViewHolder>(R.layout.item_my_prop, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, CarList item) {
                helper.setText(R.id.tvName, item.getGname());
                helper.setText(R.id.tvEndTime, getString(R.string.endTime) + format.format(new Date(item.getEndTime())));
                helper.setText(R.id.tvUse, item.getGid() == showGid ? R.string.prop_in_use : R.string.prop_use);
                GlideUtils.loadIconImage(MyPronActivity.this, item.getCover(), helper.getView(R.id.ivIcon));
                // Registers tvUse for child clicks, which go to onItemChildClick and not to
                // onItemClick.
                helper.addOnClickListener(R.id.tvUse);
            }
        };
        rv.setAdapter(adapter);
        // Both listeners end in toggleShown, so the whole row and its button act the same way.
        adapter.setOnItemClickListener(new MyPronItemClickListener(this));
        adapter.setOnItemChildClickListener(new MyPronItemChildClickListener(this));
        // The refresh listener receives this activity; onRefresh reloads the list.
        refreshLayout.setOnRefreshListener(new MyPronRefreshListener(this));
        refreshLayout.setEnableLoadMore(false);
        tvRetry.setOnClickListener(new MyPronClickListener(this));
    }

    @Override
    protected void loadData() {
        loadProps();
    }

    public void onRefresh(RefreshLayout refreshLayout) {
        loadProps();
    }

    /** The retry button of the error panel. */
    public void onViewClick(View view) {
        loadProps();
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        toggleShown((CarList) adapter.getItem(position));
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tvUse) {
            toggleShown((CarList) adapter.getItem(position));
        }
    }

    /** Shows car on entering rooms, or stops showing it when it is the shown one. */
    private void toggleShown(CarList car) {
        // Tapping the car already shown sends 0, and any other car sends its own gid. For example,
        // with showGid 5, tapping gid 5 sends 0 and tapping gid 7 sends 7.
        int gid = car.getGid() == showGid ? 0 : car.getGid();
        HttpClient.getInstance().showCar(gid, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code == 0) {
                    // Local state changes only after the server accepts, and every row is redrawn
                    // because both the old and the new shown car change label.
                    showGid = gid;
                    adapter.notifyDataSetChanged();
                } else {
                    // On failure the server's message is shown and showGid is left unchanged.
                    showToast(false, msg);
                }
            }
        });
    }

    private void loadProps() {
        HttpClient.getInstance().getMyCars(new ResultCallback<Car>() {
            @Override
            public void onResult(int code, String msg, Car data) {
                // The spinner stops on every answer, and the list and error panel swap on the
                // result code.
                refreshLayout.finishRefresh();
                boolean ok = code == 0;
                refreshLayout.setVisibility(ok ? View.VISIBLE : View.GONE);
                llCheckError.setVisibility(ok ? View.GONE : View.VISIBLE);
                if (!ok) {
                    return;
                }
                // A null body means no car is shown.
                showGid = data == null ? 0 : data.getShowGid();
                if (data == null || data.getCarList() == null || data.getCarList().isEmpty()) {
                    adapter.setNewData(new ArrayList<>());
                    // The empty layout is attached to the list's parent view.
                    adapter.setEmptyView(R.layout.view_empty, (android.view.ViewGroup) rv.getParent());
                } else {
                    adapter.setNewData(data.getCarList());
                }
            }
        });
    }
}
