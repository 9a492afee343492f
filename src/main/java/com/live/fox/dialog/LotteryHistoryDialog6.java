/*
 * Bottom sheet that pages through past draw results for one lottery and shows each draw's seven
 * numbers. onViewCreated reads the arguments and wires views and listeners in initViews;
 * autoRefresh then fires the refresh listener, which resets pageIndex to 0 and calls
 * loadData(true). Refresh and onRetryClick replace the list, load-more increments pageIndex and
 * appends, and an error or non-zero code swaps the list for an error layout. A type-1 MessageEvent
 * on EventBus dismisses the sheet while its view exists.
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

import androidx.annotation.NonNull;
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
import com.live.fox.utils.DeviceUtils;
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

public class LotteryHistoryDialog6 extends DialogFragment {

    /**
     * Raw-typed adapter holding LsResult items; created in setupRecycler, which must run before
     * loadData.
     */
    BaseQuickAdapter historyAdapter;

    private RecyclerView recyclerView;
    private TextView titleText;
    private String lotteryName;
    private String nickName;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout topBar;

    private LinearLayout errorLayout;
    private TextView retryButton;

    /**
     * From the "type" argument, 0 when absent; -1 hides the top bar.
     */
    private int lotteryType;

    /**
     * 六合彩
     */
    public static LotteryHistoryDialog6 newInstance(String lotteryName,String nickName) {
        LotteryHistoryDialog6 fragment = new LotteryHistoryDialog6();
        Bundle args = new Bundle();
        args.putString("lotteryName", lotteryName);
        args.putString("nickName",nickName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument factory plus a "type" argument; passing -1 hides the top bar.
     */
    public static LotteryHistoryDialog6 newInstance(String lotteryName,String nickName,int type) {
        LotteryHistoryDialog6 fragment = new LotteryHistoryDialog6();
        Bundle args = new Bundle();
        args.putString("lotteryName", lotteryName);
        args.putString("nickName",nickName);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Zero-based page requested from fetchHistory; reset to 0 on refresh or retry and incremented
     * before each load-more request.
     */
    int pageIndex =  0;

    /**
     * refresh decides whether results replace or extend the list and which SmartRefreshLayout
     * state is finished. Code 0 counts as success; any other code is handled like a network error,
     * hiding the list and showing errorLayout.
     */
    private void loadData(boolean refresh) {
        LotteryApi.getInstance().fetchHistory(lotteryName,
                pageIndex,
                new ResultCallback<List<LsResult>>() {
                    @Override
                    public void onResult(int code, String desc, List<LsResult> result) {

                        if (code == 0) {
                            if (refresh) {
                                // 刷新数据
                                refreshLayout.finishRefresh();
                                refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                                // A null or empty first page clears the data and shows the
                                // empty view.
                                if(result!=null && result.size()!= 0){
                                    historyAdapter.setNewData(result);
                                }else{
                                    historyAdapter.setNewData(new ArrayList<>());
                                    historyAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) recyclerView.getParent());
                                }
                            } else {
                                // 加载更多
                                refreshLayout.finishLoadMore();
                                if (result != null) {
                                    historyAdapter.addData(result);
                                }
                            }

                            // A page shorter than 10 items marks the end of the data: a 7-item
                            // reply stops further load-more, while exactly 10 keeps it enabled,
                            // and a null result leaves load-more as it was.
                            if (result != null && result.size() < 10) {
                                refreshLayout.finishLoadMoreWithNoMoreData();  // 没有更多数据，设置为不加载更多
                            }
                            // Showing the list here also restores it after an earlier failure hid
                            // it.
                            refreshLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                        }else{
                            // Finishing both refresh and load-more clears whichever spinner
                            // started this request.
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


    /**
     * Registers with EventBus before anything else; onDestroyView unregisters, so each view
     * creation pairs with one unregister.
     */
    private void initViews(View view) {
        EventBus.getDefault().register(this);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rv_);
        titleText = view.findViewById(R.id.tvTitle);
        topBar = view.findViewById(R.id.relTop);
        errorLayout = view.findViewById(R.id.llCheckError);
        retryButton = view.findViewById(R.id.tvRetry);

        titleText.setText(nickName);
        setupRecycler();

        view.findViewById(R.id.ivBack).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dismiss();
            }
        });
        // getArguments() is read without a null check, as in onViewCreated; both factories set
        // arguments.
        lotteryType = getArguments().getInt("type",0);
        topBar.setVisibility(lotteryType == -1 ? View.GONE : View.VISIBLE);
        retryButton.setOnClickListener(new DialogClickListener(this));

    }

    /**
     * Restarts from the first page as a refresh, so the reply replaces whatever the list held
     * before the failure.
     */
    public void onRetryClick(View v){
        pageIndex = 0;
        loadData(true);
    }

    public void setupRecycler() {
        LinearLayoutManager queueLayoutManager = new LinearLayoutManager(getActivity());
        queueLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(queueLayoutManager);
        historyAdapter = new BaseQuickAdapter<LsResult, BaseViewHolder>(
                R.layout.item_history_lhc, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, LsResult item) {
                helper.setText(R.id.tv_qihao, item.getExpect());
                List<String> listResult = item.getLotteryResult();
                helper.setText(R.id.numa, "" + listResult.get(0));
                helper.setText(R.id.numb, "" + listResult.get(1));
                helper.setText(R.id.numc, "" + listResult.get(2));
                helper.setText(R.id.numd, "" + listResult.get(3));
                helper.setText(R.id.nume, "" + listResult.get(4));
                helper.setText(R.id.numf, "" + listResult.get(5));

                TextView numg = helper.getView(R.id.numg);
                numg.setText("" + listResult.get(6));
                int value = Integer.parseInt(listResult.get(7));
                if (3 == value){
                    numg.setBackgroundResource(R.drawable.prizer_num_bg_blue);
                }else if (2 == value){
                    numg.setBackgroundResource(R.drawable.prizer_num_bg_green);
                }else {
                    numg.setBackgroundResource(R.drawable.prizer_num_bg_red);
                }
            }
        };
        recyclerView.setAdapter(historyAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex =  0;
                loadData(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the first load-more after a refresh asks for
                // page 1.
                pageIndex++;
                loadData(false);
            }
        });


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Full-width window 496 dp tall, converted to pixels with the current density, anchored to
        // the bottom with a light 0.05 dim.
        final float mDimAmount = 0.05f;
        Dialog dialog = new Dialog(getActivity(),R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_cplist);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DeviceUtils.Density.dp2px(requireContext(), 496.0F);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(mDimAmount);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(lp);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cplist, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Type 1 events close this sheet, as ChipsDialog does for the same event.
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // bundle is used without a null check, so the fragment must be created through one of the
        // newInstance factories.
        lotteryName = bundle.getString("lotteryName");
        nickName = bundle.getString("nickName");
        initViews(view);
        // Starts the first load through the refresh listener, so pageIndex is reset and the first
        // page replaces the empty list.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        // Balances the register call in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


}
