/*
 * Bottom-sheet dialog that lists past draws for one lottery as rows of coloured markers, paged
 * from LotteryApi inside a SmartRefreshLayout. onViewCreated reads the arguments, builds the views
 * and the list, then loads page 0 directly. Pull-to-refresh resets page to 0 and replaces the
 * rows, while load more bumps page and appends. The shared page field is the only paging state,
 * and loadData reads it at call time. A type 1 MessageEvent closes the dialog.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.LotteryApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.LsResult;
import com.live.fox.entity.MessageEvent;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.o1.DensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LuckyHistoryDialog extends DialogFragment {

    private TextView tvTitle;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private String lotteryName;
    private String nickName;

    public static LuckyHistoryDialog newInstance(String lotteryName, String nickName) {
        LuckyHistoryDialog instance = new LuckyHistoryDialog();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Zero-based page index sent with each request. Refresh sets it to 0, each load more adds 1,
     * and a failed load more takes the 1 back.
     */
    int page = 0;

    /**
     * refresh picks between replacing the rows and appending to them, and tells which
     * SmartRefreshLayout animation this reply must end.
     */
    private void loadData(boolean refresh) {
        LotteryApi.getInstance().getLotteryHistory(lotteryName, page, new ResultCallback<List<LsResult>>() {
            @Override
            public void onResult(int code, String msg, List<LsResult> data) {
                if (code == 0) {
                    if (refresh) {
                        refreshLayout.finishRefresh();
                        // Lets load more trigger even when the rows do not fill the sheet.
                        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                        // A null or empty first page clears the list and shows view_empty.
                        if (data == null || data.size() == 0) {
                            adapter.setNewData(null);
                            adapter.setEmptyView(R.layout.view_empty, (ViewGroup) recyclerView.getParent());
                        } else {
                            adapter.setNewData(data);
                        }

                    } else {
                        refreshLayout.finishLoadMore();
                        if (data != null) {
                            adapter.addData(data);
                        }
                    }
                    // Ten rows count as a full page. A page of 6 ends paging, while exactly 10
                    // leaves load more on until a later short or empty page. A null success page
                    // ends nothing.
                    if (data != null && data.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A non-zero code shows msg and ends the running refresh or load more. The list
                    // keeps whatever it showed before.
                    if (refresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        // Undoes the increment from onLoadMore so the next attempt asks for the
                        // same page. A failed page 2 sets page back to 1, and the next load more
                        // requests 2 again.
                        page--;
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.show(msg);
                }
            }
        });
    }

    //初始化布局组件
    private void initViews(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(nickName);
        initRecycler();
        view.findViewById(R.id.ivBack).setOnClickListener(v -> dismiss());
    }

    BaseQuickAdapter adapter;

    //初始化RecyclerView
    public void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Each row holds its own RecyclerView of markers, so the outer convert builds a new inner
        // adapter on every bind over that draw's result list.
        adapter = new BaseQuickAdapter<LsResult, BaseViewHolder>(R.layout.item_history_lucky, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, LsResult item) {
                helper.setText(R.id.tv_qihao, item.getExpect());//期数

                List<String> lotteryResult = item.getLotteryResult();

                RecyclerView rvLucky = helper.getView(R.id.rvLucky);

                // The inner adapter takes the result list as its data, one marker per entry.
                // Inside convert, this local name hides the outer adapter field.
                BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_kj_result_ft, lotteryResult) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        // An entry equal to RED shows ic_ft_game_s and every other value shows
                        // ic_ft_game_n. The check is exact and case-sensitive.
                        if (item.equals("RED")) {
                            helper.setImageResource(R.id.ivFt, R.drawable.ic_ft_game_s);
                        }else {
                            helper.setImageResource(R.id.ivFt, R.drawable.ic_ft_game_n);
                        }
                    }
                };
                rvLucky.setAdapter(adapter);
            }
        };
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh restarts at page 0 so the reply replaces the rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 0;
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request; the failure branch in loadData takes it
                // back.
                page++;
                loadData(false);
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sheet is full width and pinned to the bottom. Its height is 496 passed through
        // DensityUtils.dp2px, and it uses the ActionSheetDialogAnimation style.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_cplist);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        param.height = DensityUtils.dp2px(requireContext(), 496.0F);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.05f); // 背景半透明，去除黑色
        window.setBackgroundDrawableResource(R.color.transparent); // 设置windows背景为透明色信息
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // Applies the width and height set on param to the window.
        window.setAttributes(param);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cplist, container, false);
        return view;
    }

    /**
     * Delivered on the main thread since it dismisses the dialog. Types other than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent msg) {
        int type = msg.getType();
        if (type == 1) {
            this.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        lotteryName = args.getString("lotteryName");
        nickName = args.getString("nickName");
        initViews(view);
        // Fetches the first page directly, without firing the refresh listener; page is still 0
        // from its initializer.
        loadData(true);
        // Paired with the unregister in onDestroyView so the subscription follows the view's
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
