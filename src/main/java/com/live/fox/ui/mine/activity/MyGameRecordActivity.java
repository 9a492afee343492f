/*
 * Shows a user's betting history grouped by lottery for a chosen date range, with bet and winnings
 * totals above the list. onCreate reads the uid, builds the views and the adapter, then fills the
 * range labels and runs the first load. Tapping the header's right text opens a drop-down of those
 * labels, and selectOption turns a chosen index into a dateType and reloads. loadRecords is the
 * only place that requests history; it runs from initOptions, selectOption and onRefresh, and its
 * callback rewrites the list and both totals.
 */
package com.live.fox.ui.mine.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.api2.LotteryApi;
import com.live.fox.base.BaseActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.LotteryTypeHistoryBean;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.view.OptionPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyGameRecordActivity extends BaseActivity implements View.OnClickListener {
    // 头部视图控件
    private TextView rightText;
    /**
     * Shows the bet-total label followed by the server's total, or 0 when the range has no
     * records.
     */
    private TextView totalBetText;
    private TextView totalWinningsText;
    // 数据列表控件
    private RecyclerView recordRecycler;
    private SmartRefreshLayout refreshLayout;

    // 数据请求参数
    private long uid;
    /**
     * Range code sent with each history request. It starts at 0, matching the first option, and
     * only selectOption changes it, which does not always use the option index as the code.
     */
    private int dateType = 0;
    /**
     * Label of the range in use; initOptions sets it to the first option and selectOption replaces
     * it.
     */
    private String selectedOption = "";

    // UI组件
    private OptionPopupWindow optionPopup;
    private RelativeLayout rootLayout;
    /**
     * Raw-typed adapter of ResultListBean rows, created in initRecycler and shared by loadRecords,
     * showEmpty and onItemClick.
     */
    BaseQuickAdapter adapter;
    /**
     * Range labels shown in the drop-down; selectOption indexes into this order.
     */
    List<String> options;

    /**
     * Grows the view by the status bar height and pads its top by the same amount, so the content
     * keeps its size below the status bar. For example, a 48 px bar with a 24 px status bar
     * becomes 72 px tall with 24 px of top padding. Expects the layout params to hold a fixed
     * pixel height.
     */
    @Override
    public void setTopPaddingStatusBarHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = view.getLayoutParams().height + StatusBarHelper.getStatusBarHeight();
        view.setLayoutParams(params);
        view.setPadding(0, StatusBarHelper.getStatusBarHeight(), 0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_record);
        StatusBarHelper.setLightStatusBar(this, false);
        // Without a "uid" extra the field stays 0, and that 0 is what the history request and the
        // detail screen receive.
        if (getIntent() != null) {
            uid = getIntent().getLongExtra("uid", 0);
        }
        // initViews must run first, because initOptions ends in loadRecords, whose callback uses
        // the adapter and refresh layout that initViews creates.
        initViews();
        initOptions();
    }

    /**
     * 初始化视图控件
     */
    public void initViews() {
        ImageView backButton = findViewById(R.id.iv_head_left);
        rightText = findViewById(R.id.tv_head_right);
        totalBetText = findViewById(R.id.tv_tzzje);
        totalWinningsText = findViewById(R.id.tv_zjzje);
        recordRecycler = findViewById(R.id.record_game_recycler);
        refreshLayout = findViewById(R.id.refreshLayout);
        rootLayout = findViewById(R.id.re_root);

        // 设置点击监听器
        findViewById(R.id.iv_head_left).setOnClickListener(this);
        findViewById(R.id.tv_head_right).setOnClickListener(this);

        // 初始化组件
        initRecycler();
        optionPopup = new OptionPopupWindow(this);
        refreshLayout.setOnRefreshListener(new MyGameRecordRefreshListener(this));

    }

    /**
     * Builds five range labels: two fixed string resources, then 3, 7 and 30 prefixed to the day
     * unit. Their positions matter because selectOption turns the chosen index into dateType.
     */
    public void initOptions() {
        // 构建选项数据列表
        options = new ArrayList<>();
        options.add(getString(R.string.erban));
        options.add(getString(R.string.yesBan));
        options.add("3" + getString(R.string.date_day));
        options.add("7" + getString(R.string.date_day));
        options.add("30" + getString(R.string.date_day));

        // 设置默认选中项
        selectedOption = options.get(0);

        // 加载数据
        loadRecords();
    }

    /**
     * 设置下拉箭头图标
     */
    public void setupFilterArrow() {
        // 设置箭头图标
        Drawable drawable = getResources().getDrawable(R.drawable.right_arrowa);
        // 设置drawable大小
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // 显示当前选中的选项文本
        rightText.setText(selectedOption);
        // 在文本右侧显示箭头
        rightText.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 初始化回收视图
     */
    public void initRecycler() {
        // Vertical list with one row per lottery.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recordRecycler.setLayoutManager(layoutManager);

        // 创建适配器
        adapter = new BaseQuickAdapter<LotteryTypeHistoryBean.ResultListBean, BaseViewHolder>(R.layout.item_one, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, LotteryTypeHistoryBean.ResultListBean item) {
                // Each row shows the lottery icon, the nick-name value in the game-name text, the
                // draw count, the raw bet total, and the profit total formatted with thousands
                // separators.
                GlideUtils.loadDefaultImage(MyGameRecordActivity.this, item.getLotteryIcon(), (ImageView) holder.getView(R.id.iv_portrait));
                holder.setText(R.id.tv_gameName, item.getNickName());
                holder.setText(R.id.tv_lotteryCount, item.getLotteryCount() + "");
                holder.setText(R.id.tv_betAmountAll, item.getBetAmountAll() + "");
                holder.setText(R.id.tv_profitAmountAll, NumberFormatUtils.formatWithCommas(item.getProfitAmountAll()));
            }
        };
        recordRecycler.setAdapter(adapter);

        // 设置项点击监听器
        adapter.setOnItemClickListener(new MyGameRecordItemClickListener(this));

    }

    /**
     * 选项单击事件处理方法
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                // 关闭当前Activity
                AppState.needRefresh = true;
                finish();
                break;

            case R.id.tv_head_right:
                // 切换箭头图标
                Drawable drawableB = getResources().getDrawable(R.drawable.right_arrowb);
                drawableB.setBounds(0, 0, drawableB.getMinimumWidth(), drawableB.getMinimumHeight());
                rightText.setCompoundDrawables(null, null, drawableB, null);
                // 显示选项弹出窗口
                showOptionPopup();
                break;

            default:
                break;
        }
    }

    /**
     * 显示选项弹出窗口
     */
    private void showOptionPopup() {
        // A popup already on screen is closed first, then shown anchored under rootLayout. The
        // options and both listeners are set again on every opening.
        if (optionPopup != null) {
            if (optionPopup.isShowing()) {
                optionPopup.dismiss();
            }

            // 显示下拉菜单
            optionPopup.showAsDropDown(rootLayout);
            optionPopup.setOptions(options);
            // 设置选项项点击监听器
            optionPopup.setOnItemClickListener(new MyGameRecordPageListener(this));

            // 设置下拉窗口关闭监听器
            optionPopup.setOnDismissClickListener(new MyGameRecordDialogListener(this));

        }
    }

    /**
     * 加载投注记录数据
     */
    public void loadRecords() {
        // A loading dialog covers the request. Whatever the result code, the callback dismisses
        // it, ends any pull-to-refresh and closes the drop-down.
        showLoadingDialog();
        LotteryApi.getInstance().getLotteryHistory(uid, dateType, new ResultCallback<LotteryTypeHistoryBean>() {
            @Override
            public void onResult(int code, String msg, LotteryTypeHistoryBean model) {

                dismissLoadingDialog();

                refreshLayout.finishRefresh();

                if (optionPopup != null && optionPopup.isShowing()) {
                    optionPopup.dismiss();
                }

                // Only code 0 touches the list and totals. Any other code shows the server message
                // as the empty view and leaves the previous rows and totals in place.
                if (code == 0) {
                    // Old rows are cleared first, so an empty result falls through to the empty
                    // view instead of keeping the previous range's rows.
                    adapter.getData().clear();
                    if (model != null && model.getResultList() != null && model.getResultList().size() > 0) {

                        adapter.setNewData(model.getResultList());
                        //投注总额
                        totalBetText.setText(getString(R.string.total_bet) + model.getTotalBet());
                        //总中奖金额
                        String totalWinningText = getString(R.string.total_winnings) + (int) model.getTotalProfit();
                        // The profit total was cast to int, dropping any fractional part, so
                        // 1250.8 shows as 1250.
                        totalWinningsText.setText(totalWinningText);

                    } else {
                        // An empty or missing result list shows the no-data view and resets both
                        // totals to 0.
                        showEmpty(getString(R.string.noData));
                        //投注总额
                        totalBetText.setText(getString(R.string.total_bet) + "0");
                        //总中奖金额
                        totalWinningsText.setText(getString(R.string.total_winnings) + "0");
                    }

                } else {
                    showEmpty(msg);
                }
            }
        });
    }

    /**
     * Inflates a fresh empty view against the list's parent without attaching it, writes the given
     * text into it, and hands it to the adapter, which shows it while there are no rows.
     */
    private void showEmpty(String emptyText) {
        ViewGroup parent = (ViewGroup) recordRecycler.getParent();
        View empty = LayoutInflater.from(this).inflate(R.layout.view_empty, parent, false);
        if (empty.getParent() != null) {
            parent.removeView(empty);
        }
        ((TextView)empty.findViewById(R.id.tv_empty)).setText(emptyText);
        adapter.setEmptyView(empty);
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新选中项并重新加载数据
     */
    public void selectOption(int selectedIndex) {
        // Indexes 2 and 3 are swapped when turned into dateType, and other indexes pass through.
        // The 3-day label (index 2) sends 3, the 7-day label (index 3) sends 2, and the 30-day
        // label (index 4) sends 4. An index outside 0 to 4 throws in options.get after dateType
        // has already changed.
        if (2 == selectedIndex) {
            dateType = 3;
        } else if (3 == selectedIndex) {
            dateType = 2;
        } else {
            dateType = selectedIndex;
        }
        selectedOption = options.get(selectedIndex);
        // 加载新日期范围的数据
        loadRecords();
    }

    /**
     * 项点击监听器
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail screen gets the same uid and dateType as this list, plus the tapped row's
        // lottery name, so it opens on the range currently selected.
        LotteryTypeHistoryBean.ResultListBean net = (LotteryTypeHistoryBean.ResultListBean) adapter.getData().get(position);
        MyTouzuRecordActivity.start(this, uid, net.getLotteryName(), dateType);
    }

    /**
     * 刷新监听器
     */
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // 加载数据
        loadRecords();
    }

}
