/*
 * Shows a bottom dialog of a lottery's past draws, loaded page by page with pull-to-refresh and
 * load-more. onViewCreated reads the lottery name and title from the arguments, builds the list
 * and starts an automatic refresh, which loads page 0. Each load-more increments pageIndex, and
 * loadData either replaces or appends the adapter data. Each row shows the draw's expect text and
 * up to three dot images chosen from the draw result. The dialog listens on EventBus while its
 * view exists and closes on a MessageEvent of type 1.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.live.fox.utils.UiUtils.DensityUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryHistoryDialog5 extends DialogFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    BaseQuickAdapter historyAdapter;
    private TextView titleView;
    private RelativeLayout topLayout;
    private LinearLayout errorLayout;
    private TextView retryView;
    private String lotteryName;
    private String nickName;
    /**
     * Read from the "type" argument. -1 hides the top bar, and a missing argument gives 0.
     */
    private int lotteryType;

    /**
     * Leaves out "type", so the dialog reads 0 and shows the top bar.
     */
    public static LotteryHistoryDialog5 newInstance(String grup, String nickName) {
        LotteryHistoryDialog5 dialog = new LotteryHistoryDialog5();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", grup);
        bundle.putString("nickName", nickName);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Passing -1 as lotteryType hides the top bar.
     */
    public static LotteryHistoryDialog5 newInstanceWithType(String lotteryName, String nickName, int lotteryType) {
        LotteryHistoryDialog5 dialog = new LotteryHistoryDialog5();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        bundle.putInt("type", lotteryType);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void initViews(View view) {

        // Registered here and unregistered in onDestroyView, so each created view pairs one
        // register with one unregister.
        EventBus.getDefault().register(this);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rv_);
        titleView = view.findViewById(R.id.tvTitle);
        topLayout = view.findViewById(R.id.relTop);
        errorLayout = view.findViewById(R.id.llCheckError);
        retryView = view.findViewById(R.id.tvRetry);

        titleView.setText(nickName);

        // setupList needs recyclerView and refreshLayout, which are looked up above.
        setupList();
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        lotteryType = getArguments().getInt("type", 0);
        topLayout.setVisibility(lotteryType == -1 ? View.GONE : View.VISIBLE);

        retryView.setOnClickListener(this::onRetryClick);

    }

    /**
     * Values 1 to 6 pick a dot drawable. Any other value leaves the background as it was, which
     * convert clears first.
     */
    public void setDotBackground(TextView tvDot, int type) {
        if (1 == type) {
            tvDot.setBackgroundResource(R.drawable.dot01);
        } else if (2 == type) {
            tvDot.setBackgroundResource(R.drawable.dot02);
        } else if (3 == type) {
            tvDot.setBackgroundResource(R.drawable.dot03);
        } else if (4 == type) {
            tvDot.setBackgroundResource(R.drawable.dot04);
        } else if (5 == type) {
            tvDot.setBackgroundResource(R.drawable.dot05);
        } else if (6 == type) {
            tvDot.setBackgroundResource(R.drawable.dot06);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_cplist, container, false);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Delivered on the main thread, so dismiss can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read before initViews because it sets the title from nickName.
        lotteryName = getArguments().getString("lotteryName");
        nickName = getArguments().getString("nickName");
        initViews(view);
        // autoRefresh fires the OnRefreshListener set in setupList, which loads page 0.
        refreshLayout.autoRefresh();
    }

    /**
     * Zero-based page that loadData requests. Refresh and retry reset it, and load-more increments
     * it before the request.
     */
    int pageIndex = 0;

    /**
     * Retry starts over at page 0 and replaces the list.
     */
    public void onRetryClick(View view) {
        pageIndex = 0;
        loadData(true);
    }

    /**
     * With refresh true the list is replaced and the refresh indicator ends; with false the page
     * is appended and the load-more indicator ends.
     */
    private void loadData(boolean refresh) {
        LotteryApi.getInstance().getHistoryList(lotteryName, pageIndex, new ResultCallback<List<LsResult>>() {
            @Override
            public void onResult(int code, String msg, List<LsResult> data) {
                if (code == 0) {
                    if (refresh) {
                        refreshLayout.finishRefresh();
                        // Lets load-more still trigger when a short first page does not fill the
                        // screen.
                        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                        // On a null or empty first page the adapter data is cleared and the empty
                        // view is set.
                        if (data == null || data.size() == 0) {
                            historyAdapter.setNewData(new ArrayList<>());
                            historyAdapter.setEmptyView(R.layout.view_empty4, (ViewGroup) recyclerView.getParent());
                        } else {
                            historyAdapter.setNewData(data);
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        if (data != null) {
                            historyAdapter.addData(data);
                        }
                    }
                    // A page with fewer than 10 rows is treated as the last one, so after 7 rows
                    // the footer switches to no-more-data. A null page leaves load-more enabled.
                    if (data != null && data.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setupList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        historyAdapter = new BaseQuickAdapter<LsResult, BaseViewHolder>(R.layout.item_history_ks, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, LsResult item) {
                helper.setText(R.id.tv_qihao, item.getExpect());
                TextView dot01 = helper.getView(R.id.dot01);
                TextView dot02 = helper.getView(R.id.dot02);
                TextView dot03 = helper.getView(R.id.dot03);
                List<String> result = item.getLotteryResult();
                // All three dots are cleared first because row views are reused. Otherwise a
                // shorter result or an unmatched value would keep a previous row's dot.
                dot01.setBackgroundResource(0);
                dot02.setBackgroundResource(0);
                dot03.setBackgroundResource(0);
                // Only the first three values are shown. Each must parse as an integer, since
                // Integer.parseInt throws NumberFormatException otherwise.
                for (int i = 0; i < result.size(); i++) {
                    switch (i) {
                    case 0:
                        setDotBackground(dot01, Integer.parseInt(result.get(i)));
                        break;
                    case 1:
                        setDotBackground(dot02, Integer.parseInt(result.get(i)));
                        break;
                    case 2:
                        setDotBackground(dot03, Integer.parseInt(result.get(i)));
                        break;
                    }

                }
            }
        };

        recyclerView.setAdapter(historyAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 0;
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the call, so the first load-more asks for page 1.
                pageIndex++;
                loadData(false);
            }
        });

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        // 去掉dialog的标题，需要在setContentView()之前调用
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_cplist);

        dialog.setCanceledOnTouchOutside(true);

        // 设置宽度为屏宽
        Window window = dialog.getWindow();

        WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed height of 496dp, converted to pixels for the current density.
        wl.height = DensityUtils.dp2px(requireContext(), 496);

        // 设置显示位置
        window.setGravity(Gravity.BOTTOM);

        // 设置窗体背景亮度
        window.setDimAmount(0.05f);

        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);

        // The width and height set above only take effect once the attributes are written back
        // here.
        window.setAttributes(wl);

        return dialog;
    }


}
