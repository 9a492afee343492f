/*
 * Shows the user's main balance above a grid of per-game balances. From the grid the user can
 * refresh one game's balance, open a coin-transfer dialog for a game, or pull every game's coins
 * back at once. Pull-to-refresh calls gameBalanceRedisList and then gameBalanceList, and each
 * reply replaces balanceList and rebinds the adapter. balanceList is the list the adapter
 * displays, and every handler finds its entry by adapter position, so positions must match the
 * current list. Row child clicks are routed through MyBalanceItemChildClickListener, and transfer
 * results come back through MyBalanceAmountListener.
 */
package com.live.fox.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.AppManager;
import com.live.fox.AppState;
import com.live.fox.BalanceUnit;
import com.live.fox.R;
import com.live.fox.adapter.decoration.GridDividerDecoration;
import com.live.fox.dialog.GameCoinChangeDialog;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.TransferBalance;
import com.live.fox.entity.User;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyBalanceNewActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;

    private BaseQuickAdapter adapter;
    /**
     * This same list object is given to the adapter, so clear and addAll change what the grid
     * shows without a new adapter.
     */
    private List<GameBalanceEntity> balanceList = new ArrayList<>();

    private TextView moneyText;

    private SmartRefreshLayout refreshLayout;

    private LinearLayout tipsLayout;

    private ImageView sanImage;

    User user;

    /**
     * The first call builds the adapter and the divider. Later calls only hand the same list back
     * through setNewData, so the divider is never added twice. The child-click listener is set
     * again on every call.
     */
    private void initAdapter() {
        if (adapter == null) {
            recyclerView.addItemDecoration(new GridDividerDecoration(8));
            recyclerView.setAdapter(adapter = new BaseQuickAdapter<GameBalanceEntity, BaseViewHolder>(
                    R.layout.item_my_balance, balanceList) {
                @Override
                protected void convert(BaseViewHolder helper, GameBalanceEntity item) {
                    ImageView ivLogo = helper.getView(R.id.ivLogo);
                    Glide.with(MyBalanceNewActivity.this).load(item.getGameLogo()).into(ivLogo);
                    helper.setText(R.id.balance_transform_title, item.getGameName());
                    helper.setText(R.id.money_unit, BalanceUnit.getUnit());
                    // The balance arrives as a string and is parsed to a double before trailing
                    // zeros are trimmed for display.
                    helper.setText(R.id.tv_kymoney, NumberFormatUtils.trimTrailingZeros(Double.parseDouble(item.getBalance())));
                    helper.addOnClickListener(R.id.ivRefresh);
                    helper.addOnClickListener(R.id.tv_kychange);
                    // setGone shows the view when the flag is true and removes it when false.
                    // While an entry is refreshing, the spinner replaces the amount; afterwards
                    // the amount comes back.
                    helper.setGone(R.id.proGress, item.isRefresh());
                    helper.setGone(R.id.tv_kymoney, !item.isRefresh());
                }
            });
        } else {
            adapter.setNewData(balanceList);
        }
        adapter.setOnItemChildClickListener(new MyBalanceItemChildClickListener(this));
    }

    public static void start(Activity context) {
        AppState.inAppNavigation = true;
        context.startActivity(new Intent(context, MyBalanceNewActivity.class));
    }

    /**
     * Asks the server for the balance of the game type at this position. On a reply with data, it
     * stores the new balance as a string, clears the refresh flag and redraws the whole list. If
     * the reply has no data, the entry keeps its refresh flag and its spinner.
     */
    private void refreshBalance(int position) {
        int gameType = balanceList.get(position).getType();
        HashMap<String, Object> data = new HashMap<>();
        data.put("gameType", gameType);
        RetrofitManager.getInstance().create(HttpService.class)
                .getBalance(RequestBodyUtils.getBody(data))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<TransferBalance>(this) {
                    @Override
                    public void onSuccess(RxRoot<TransferBalance> root) {
                        if (root.getData() != null) {
                            balanceList.get(position).setRefresh(false);
                            balanceList.get(position).setBalance(String.valueOf(root.getData().getBalance()));
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void loadData() {

    }

    /**
     * Expects the caller to have shown the loading dialog, which onClick does, because the error
     * and success paths both dismiss it. On success with data, it shows a fixed success toast only
     * when the server message is not blank. It then updates the main balance and reloads the game
     * list.
     */
    public void backAllGame() {
        RetrofitManager.getInstance().create(HttpService.class)
                .backAllGameCoin()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<BackAllGameEntity>(this) {
                    @Override
                    public void onError(String errCode, String errMsg) {
                        dismissLoadingDialog();
                    }
                    @Override
                    public void onSuccess(RxRoot<BackAllGameEntity> root) {
                        dismissLoadingDialog();
                        if (root.getData() != null) {
                            if (!StringUtils.isBlank((CharSequence) root.getMsg()))
                                showToast(true, getString(R.string.tab_change_success));
                            UserManager.showBalance(MyBalanceNewActivity.this, moneyText, false);
                            loadBalanceList();
                        }
                    }
                });
    }
    /**
     * Errors are ignored and the current list stays on screen. A reply with data replaces the
     * whole list.
     */
    public void loadBalanceList() {
        RetrofitManager.getInstance().create(HttpService.class)
                .gameBalanceList()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<GameBalanceEntity>>(this) {
                    @Override
                    public void onError(String errCode, String errMsg) {
                    }
                    @Override
                    public void onSuccess(RxRoot<List<GameBalanceEntity>> root) {
                        if (root.getData() != null) {
                            balanceList.clear();
                            balanceList.addAll(root.getData());
                            initAdapter();
                        }
                    }
                });
    }
    /**
     * Both paths end the pull-to-refresh animation. On success it shows this list at once and then
     * calls loadBalanceList, so the grid is filled twice and the second reply wins.
     */
    public void loadRedisBalanceList() {
        RetrofitManager.getInstance().create(HttpService.class)
                .gameBalanceRedisList()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<GameBalanceEntity>>(this) {
                    @Override
                    public void onError(String errCode, String errMsg) {
                        refreshLayout.finishRefresh();
                    }
                    @Override
                    public void onSuccess(RxRoot<List<GameBalanceEntity>> root) {
                        refreshLayout.finishRefresh();
                        if (root.getData() != null) {
                            balanceList.clear();
                            balanceList.addAll(root.getData());
                            initAdapter();
                            loadBalanceList();
                        }
                    }
                });
    }

    /**
     * Finds the views and sets up click handlers. The all-back, back and close-tips buttons are
     * wired before the user check.
     */
    public void setupViews() {
        StatusBarUtils.setTransparent(this);
        StatusBarHelper.setDarkText(this, true);
        StatusBarHelper.setImmersive(this, true);
        moneyText = findViewById(R.id.tv_mymoney);
        recyclerView = findViewById(R.id.rvBalance);
        tipsLayout = findViewById(R.id.relBtnTips);
        refreshLayout = findViewById(R.id.refreshLayout);
        sanImage = findViewById(R.id.ivSan);
        findViewById(R.id.iv_allback).setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);

        findViewById(R.id.ivCloseTips).setOnClickListener(this);
        user = UserManager.getUser();
        // With no logged-in user, no refresh listener is set and no auto-refresh starts, so the
        // game list stays empty unless all-back reloads it.
        if (user == null) return;

        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                loadRedisBalanceList();
            }
        });
    }
    /**
     * The dialog receives the user's gold coins and the chosen game entry. Its maximum is that
     * game's current balance, parsed from its string.
     */
    private void showTransferDialog(int position, GameBalanceEntity balanceEntity) {
        GameCoinChangeDialog changeDialog = GameCoinChangeDialog.newInstance(user.getGoldCoin(), balanceEntity);
        changeDialog.show(getSupportFragmentManager(), "dialogFragment");
        changeDialog.setMaxAmount(Double.parseDouble(balanceEntity.getBalance()));
        changeDialog.setTransferListener(new MyBalanceAmountListener(this, position));
    }
    /**
     * Shows the spinner on the changed entry and fetches that game's new balance. It also redraws
     * the main balance, since a transfer changes both.
     */
    public void onTransferSuccess(int position, double amount) {
        balanceList.get(position).setRefresh(true);
        adapter.notifyItemChanged(position);
        refreshBalance(position);
        UserManager.showBalance(this, moneyText, false);
    }
    /**
     * The refresh button does the same steps as a finished transfer: spinner on, fetch this game's
     * balance, update the main balance. The change button opens the transfer dialog for the tapped
     * entry.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {

            case R.id.ivRefresh:
                balanceList.get(position).setRefresh(true);
                adapter.notifyItemChanged(position);
                refreshBalance(position);
                UserManager.showBalance(this, moneyText, false);
                break;

            case R.id.tv_kychange:
                showTransferDialog(position, balanceList.get(position));
                adapter.notifyItemChanged(position);
                break;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_allback:
                // Taps that come too quickly are dropped before the loading dialog appears, so
                // repeated taps do not stack up all-back requests.
                if (ClickThrottle.isTooFrequent()) {
                    break;
                }
                showLoading();
                backAllGame();
                break;
            case R.id.ivCloseTips:
                // INVISIBLE hides the tips bar and its image but keeps their space in the layout.
                tipsLayout.setVisibility(View.INVISIBLE);
                sanImage.setVisibility(View.INVISIBLE);
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from AppManager's activity list.
        AppManager.getInstance().removeActivity(MyBalanceNewActivity.class);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Redraws the main balance each time the screen resumes, for example after returning from
        // another activity.
        UserManager.showBalance(MyBalanceNewActivity.this, moneyText, false);
    }
    @Override
    public int getLayoutResId() {
        return R.layout.gamemoneychange_new_activity;
    }

    @Override
    protected void initViews() {
        // Allows screenshots of this window and hides the title and status bars before setupViews
        // starts loading data.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        hideTitleBar();
        hideStatusBarWhenActionbarHide();
        setupViews();
    }
}
