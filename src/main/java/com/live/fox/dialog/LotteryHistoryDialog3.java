/*
 * Shows a bottom-sheet dialog listing one lottery's past draws, with pull-to-refresh and load-more
 * paging. onViewCreated reads the lottery and nick names from the arguments, builds the views,
 * requests page 0, then registers for EventBus. Refresh and load-more move the shared pageIndex
 * and call loadData. Its callback replaces or appends rows and tells the refresh layout whether
 * more pages exist, ending paging when a page holds fewer than ten rows. Each history row nests
 * its own adapter that turns result strings into images, and a MessageEvent of type 1 closes the
 * dialog.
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
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.o1.DensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryHistoryDialog3 extends DialogFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView titleView;
    private String nickName;

    private String lotteryName;
    /**
     * Zero-based; onRefresh resets it to 0, onLoadMore raises it, and a failed load-more lowers it
     * again.
     */
    int pageIndex = 0;
    /**
     * Created in setupRecyclerView; loadData's callback writes rows into it, so the views must be
     * built before any response arrives.
     */
    BaseQuickAdapter historyAdapter;

    /**
     * Use this factory: onViewCreated reads both strings back from the arguments and would fail on
     * a null bundle.
     */
    public static LotteryHistoryDialog3 newInstance(String lotteryName, String nickName) {
        LotteryHistoryDialog3 fragment = new LotteryHistoryDialog3();
        Bundle args = new Bundle();
        args.putString("lotteryName", lotteryName);
        args.putString("nickName", nickName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests page pageIndex, so callers must set pageIndex first. Code 0 is success; any other
     * code shows str as a toast and ends the refresh or load-more, stepping pageIndex back.
     */
    private void loadData(boolean isRefresh) {
        LotteryApi.getInstance().getLotteryHistory(lotteryName, pageIndex, new ResultCallback<List<LsResult>>() {
            @Override
            public void onResult(int i, String str, List<LsResult> list) {
                if (i == 0) {
                    // A refresh replaces the rows. An empty or null first page clears them and
                    // shows view_empty.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        // Lets the user pull for page 1 even when page 0 does not fill the screen.
                        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                        if (list == null || list.size() == 0) {
                            historyAdapter.setNewData(new ArrayList<>());
                            // The empty layout is placed in the RecyclerView's parent group.
                            historyAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) recyclerView.getParent());
                        } else {
                            historyAdapter.setNewData(list);
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        if (list != null) {
                            // A null page adds nothing, and the no-more check below is skipped for
                            // it too.
                            historyAdapter.addData(list);
                        }
                    }
                    // fewer than a full page means there is nothing more to load
                    if (list != null && list.size() < 10) {
                        // For example, 7 rows on page 2 stops further load-more, while exactly 10
                        // rows keeps it on.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (isRefresh) {
                        // A failed refresh leaves the current rows in place and pageIndex at 0.
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                        // onLoadMore raised pageIndex before the request, so undoing it lets the
                        // next load-more ask for the same page: a failed page 3 returns pageIndex
                        // to 2.
                        pageIndex--;
                    }
                    ToastUtils.showCenteredText(str);
                }
            }
        });
    }

    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rv_);
        titleView = view.findViewById(R.id.tvTitle);
        titleView.setText(nickName);
        // Must come after refreshLayout is found, since setupRecyclerView attaches the refresh and
        // load-more listeners to it.
        setupRecyclerView();

        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void onRefresh(RefreshLayout layout) {
        // Starting over at page 0 makes loadData replace the rows rather than append them.
        pageIndex = 0;
        loadData(true);
    }

    public void onLoadMore(RefreshLayout layout) {
        // Raised before the request so loadData asks for the next page.
        this.pageIndex++;
        loadData(false);
    }

    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(historyAdapter = new BaseQuickAdapter<LsResult, BaseViewHolder>(R.layout.item_history_lucky, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, LsResult item) {
                helper.setText(R.id.tv_qihao, item.getExpect());
                List<String> race = item.getLotteryResult();
                RecyclerView recyclerView_ = helper.getView(R.id.rvLucky);
                // Each bound row gets a fresh inner adapter over that draw's result strings, and
                // each string becomes a drawable id through GlideUtils.getRaceDrawableId.
                recyclerView_.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_kj_result_race, race) {
                    @Override
                    protected void convert(BaseViewHolder helper, String name) {
                        helper.setImageResource(R.id.ivFt, GlideUtils.getRaceDrawableId(LotteryHistoryDialog3.this.getActivity(), name));
                    }
                });
            }
        });

        // Both listeners are built around this fragment, which holds onRefresh and onLoadMore.
        refreshLayout.setOnRefreshListener(new RefreshForwarder2(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A full-width sheet anchored at the bottom, 496dp tall, with a transparent background and
        // a very light 0.05 dim.
        Dialog mDialog = new Dialog(getActivity(), R.style.DialogDefault);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.fragment_cplist);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dp2px(requireContext(), 496.0f);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.05f);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(params);
        return mDialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_cplist, viewGroup, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Type 1 is the only event handled; it closes the dialog.
        if (messageEvent.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle bundle2 = getArguments();
        // Both names must be read before initViews, which puts nickName into the title.
        lotteryName = bundle2.getString("lotteryName");
        nickName = bundle2.getString("nickName");
        initViews(view);
        loadData(true);
        // Paired with the unregister in onDestroyView, so events reach the dialog only while its
        // view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
