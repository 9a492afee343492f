/*
 * Shows the central balance and the per-game balances, and lets the user pick a direction between
 * walletCenter and a game, a game and an amount. initViews builds both lists and then calls
 * loadRedisBalanceList. That method fills gameList, makes the first game select and then calls
 * loadBalanceList. Both feed balanceList through showBalances, which drops zero rows before
 * redrawing balanceAdapter. Whichever of tvTop and tvBtn shows walletCenter is the centre side;
 * ivQh swaps the two, and only the other label opens the game picker. Row refresh buttons,
 * back-all and onResume each pass tvMoney to UserManager.updateBalance.
 */
package com.live.fox.ui.mine.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.AppManager;
import com.live.fox.R;
import com.live.fox.adapter.decoration.GridDividerDecoration;
import com.live.fox.dialog.BalanceGameListFragment;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.TransferBalance;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class BalanceCenterActivity extends BaseActivity {

    TextView tvMoney;
    ImageView ivAutoBack;
    ImageView ivCenter;
    TextView tvTop;
    View vCline;
    TextView tvBtn;
    RecyclerView rvBalance;
    ImageView ivAutoHide;
    ImageView ivQh;
    EditText et;
    View vBtn;
    RecyclerView rvNums;

    TextView tvAll;
    TextView tvTrun;
    TextView tvService;
    LinearLayout llService;
    LinearLayout llEt;
    LinearLayout llNums;
    LinearLayout llTurn;

    private BaseQuickAdapter balanceAdapter;
    private BaseQuickAdapter numsAdapter;

    /**
     * Backing list of balanceAdapter. Once showBalances has run, it holds only rows whose balance
     * string is not exactly "0".
     */
    private List<GameBalanceEntity> balanceList = new ArrayList<>();
    /**
     * Every game from the last non-empty redis reply. It is passed to the picker fragment, and its
     * first entry is marked checked.
     */
    private List<GameBalanceEntity> gameList = new ArrayList<>();

    private BalanceGameListFragment gameListFragment;
    /**
     * The game on the non-centre side. It stays null until loadRedisBalanceList succeeds, and
     * while it is null switchGameLabels does nothing.
     */
    private GameBalanceEntity select;

    LinearLayout llList;
    View vLine;
    View vLineList;
    LinearLayout llRight;
    TextView tvRightdes;

    /**
     * Creates balanceAdapter on the first call and only resets its data on later calls. It then
     * sets up the preset amount grid and the decimal filter on et. It must run before any load,
     * because those callbacks use balanceAdapter and et.
     */
    private void setupLists() {
        if (null == balanceAdapter) {
            rvBalance.addItemDecoration(new GridDividerDecoration(8));
            rvBalance.setAdapter(balanceAdapter = new BaseQuickAdapter<GameBalanceEntity, BaseViewHolder>(R.layout.item_balance_center, balanceList) {

                @Override
                protected void convert(BaseViewHolder helper, GameBalanceEntity item) {
                    helper.setText(R.id.tvName, item.getGameName());

                    // getBalance must hold a numeric string, since Double.parseDouble throws on
                    // anything else; trailing zeros are trimmed for display.
                    helper.setText(R.id.tvBalance, NumberFormatUtils.trimTrailingZeros(Double.parseDouble(item.getBalance())));
                    helper.addOnClickListener(R.id.ivRefresh);
                    // Rows at odd layout positions (1, 3, ...) show vLine, and rows at even
                    // positions (0, 2, ...) hide it.
                    helper.setGone(R.id.vLine, helper.getLayoutPosition() % 2 != 1);
                }
            });

        } else {
            balanceAdapter.setNewData(balanceList);
        }
        balanceAdapter.setOnItemChildClickListener(new BalanceCenterItemChildClickListener(this));

        // Fixed preset amounts shown in rvNums. The list is also passed to the item click listener
        // so a position can be mapped back to its string.
        List<String> nums = new ArrayList<>();
        nums.add("100");
        nums.add("500");
        nums.add("1000");
        nums.add("2000");
        nums.add("5000");
        nums.add("10000");
        nums.add("20000");
        nums.add("50000");

        rvNums.addItemDecoration(new GridDividerDecoration(16));
        rvNums.setAdapter(numsAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_turn_money_nums_balance, nums) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tvNums, item);
            }
        });
        numsAdapter.setOnItemClickListener(new BalanceCenterItemClickListener(this, nums));

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit made here fires this watcher again, so each pass makes at most one
            // correction and returns. Text without a dot is left untouched.
            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot < 0) {
                    return;
                }
                // 第一个是"."时前面补0
                if (temp.startsWith(".") && posDot == 0) {
                    // For example, ".5" becomes "0.5".
                    s.insert(0, "0");
                    return;
                }
                // Drops one leading zero when the dot sits after index 1, so "05.5" becomes "5.5".
                // "0.5" stays as it is because posDot is 1.
                if (temp.startsWith("0") && temp.length() > 1 && (posDot == -1 || posDot > 1)) {
                    s.delete(0, 1);
                    return;
                }

                // 小数点后最多保留两位
                if (temp.length() - posDot - 1 > 2) {
                    // For example, with "1.234" posDot is 1 and the length is 5, so 5-1-1 = 3
                    // decimals. The character at index 4 is deleted, leaving "1.23".
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

    }

    /**
     * The fragment is created on the first call only and reused after that. The listener is
     * replaced on every call so it is bound to the label v that was tapped.
     */
    private void showGameList(TextView v) {
        if (gameListFragment == null) {
            gameListFragment = BalanceGameListFragment.newInstance(gameList);
        }
        gameListFragment.show(getSupportFragmentManager(), "");
        gameListFragment.setListener(new BalanceGameSelectListener(this, v));
    }

    /**
     * isCenter2game is true when tvTop currently shows walletCenter; the game name then moves to
     * tvTop and walletCenter moves to tvBtn. false does the reverse.
     */
    private void switchGameLabels(boolean isCenter2game) {
        if (select == null) {
            return;
        }
        if (isCenter2game) {
            tvTop.setText(select.getGameName());
            tvBtn.setText(getString(R.string.walletCenter));
        } else {
            tvTop.setText(getString(R.string.walletCenter));
            tvBtn.setText(select.getGameName());
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Calls backAllGameCoin. Any reply, success or error, dismisses the loading dialog. Non-null
     * data also refreshes tvMoney and reloads the balance list.
     */
    public void backAllGames() {
        RetrofitManager.getInstance().create(HttpService.class)
                .backAllGameCoin()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<BackAllGameEntity>(this) {

                    @Override
                    public void onSuccess(RxRoot<BackAllGameEntity> root) {
                        BalanceCenterActivity.this.dismissLoadingDialog();
                        if (root.getData() != null) {
                            // The toast shows a fixed success string, and only when the server's
                            // message is non-blank.
                            if (!StringUtils.isBlank(root.getMsg()))
                                BalanceCenterActivity.this.showToast(true, getString(R.string.tab_change_success));

                            UserManager.updateBalance(BalanceCenterActivity.this, tvMoney, false);
                            loadBalanceList();
                        }

                    }
                    @Override
                    public void onError(String code, String msg) {
                        BalanceCenterActivity.this.dismissLoadingDialog();
                    }
                });
    }


    /**
     * balanceList is cleared and the adapter is notified at once; the new rows are added in a
     * later post to rvBalance. A null data reply or an error leaves the current list as it is.
     */
    public void loadBalanceList() {

        RetrofitManager.getInstance().create(HttpService.class)
                .gameBalanceList()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<GameBalanceEntity>>(this) {

                    public void showBalances(RxRoot root) {
                        balanceList.addAll((Collection<? extends GameBalanceEntity>) root.getData());
                        // The loop walks backwards so that remove(i) does not shift the indices
                        // still to visit. Only the exact string "0" is removed: "0" goes, while
                        // "0.00" and "12.5" stay.
                        for (int i = balanceList.size() - 1; i >= 0; i--) {
                            if (TextUtils.equals(balanceList.get(i).getBalance(), "0")) {
                                balanceList.remove(i);
                            }
                        }
                        Log.e("------------2222-", balanceList.size()+"");
                        // The list divider is hidden when no non-zero balance remains.
                        vLineList.setVisibility(balanceList.size() == 0 ? View.GONE : View.VISIBLE);
                        balanceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String code, String msg) {
                    }

                    @Override
                    public void onSuccess(RxRoot<List<GameBalanceEntity>> root) {
                        if (root.getData() != null) {
                            balanceList.clear();
                            balanceAdapter.notifyDataSetChanged();
                            rvBalance.post(new Runnable() {
                                @Override
                                public void run() {
                                    showBalances(root);

                                }
                            });
                        }
                    }
                });
    }
    /**
     * A null or empty reply leaves the screen unchanged. Otherwise it rebuilds gameList, selects
     * the first game, clears the amount, shows that game on tvBtn and posts the same zero filter.
     * It then calls loadBalanceList, whose reply clears balanceList again before adding its own
     * rows.
     */
    public void loadRedisBalanceList() {

        RetrofitManager.getInstance().create(HttpService.class)
                .gameBalanceRedisList()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<GameBalanceEntity>>(this) {

                    public void showBalances(RxRoot root) {
                        balanceList.addAll((Collection<? extends GameBalanceEntity>) root.getData());
                        for (int i = balanceList.size() - 1; i >= 0; i--) {
                            if (TextUtils.equals(balanceList.get(i).getBalance(), "0")){
                                balanceList.remove(i);
                            }
                        }
                        Log.e("------------1111-", balanceList.size()+"");
                        vLineList.setVisibility(balanceList.size()==0?View.GONE:View.VISIBLE);
                        balanceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(RxRoot<List<GameBalanceEntity>> root) {
                        if (root.getData() != null&&root.getData().size()>0) {
                            balanceList.clear();

                            gameList.clear();
                            gameList.addAll(root.getData());
                            gameList.get(0).setCheck(true);
                            select = root.getData().get(0);
                            et.setText("");
                            tvBtn.setText(select.getGameName());

                            rvBalance.post(new Runnable() {
                                @Override
                                public void run() {
                                    showBalances(root);
                                }
                            });
                            loadBalanceList();
                        }
                    }
                });
    }

    /**
     * v is the label to update; select and the label text stay in step.
     */
    public void selectGame(TextView v, GameBalanceEntity bean) {
        select = bean;
        v.setText(select.getGameName());
    }

    /**
     * Only the row's ivRefresh child acts here, and position indexes balanceList. The row is
     * flagged and redrawn, its balance is requested again, and tvMoney is refreshed as well.
     */
    public void onRefreshClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ivRefresh) {
            balanceList.get(position).setRefresh(true);
            adapter.notifyItemChanged(position);
            refreshBalance(position);
            UserManager.updateBalance(this, tvMoney, false);
        }
    }

    /**
     * nums must be the list that numsAdapter shows so that position picks the tapped amount. The
     * cursor is then moved to the end of the text.
     */
    public void onNumClick(List nums, BaseQuickAdapter adapter, View view, int position) {
        et.setText((CharSequence) nums.get(position));
        et.setSelection(et.getText().toString().length());

    }

    /**
     * The item at position is captured for the callback; the result is written to that item when
     * it arrives.
     */
    private void refreshBalance(int position) {

        // The row's item is held by the callback, so the reply updates that object even if
        // balanceList is later cleared.
        GameBalanceEntity item = balanceList.get(position);
        int type = item.getType();
        HashMap<String, Object> map = new HashMap<>();
        // The request body carries only the row's game type.
        map.put("gameType", type);

        RetrofitManager.getInstance().create(HttpService.class)
                .getBalance(RequestBodyUtils.getBody(map))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<TransferBalance>(this) {

                    @Override
                    public void onSuccess(RxRoot<TransferBalance> root) {
                        if (root.getData() != null) {
                            // If data comes back null, the refresh flag stays set.
                            item.setRefresh(false);
                            item.setBalance(String.valueOf(root.getData().getBalance()));
                            balanceAdapter.notifyDataSetChanged();
                        }
                    }

                });
    }


    public void openService(View v){
        ServicesActivity.start(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only a label that shows a game opens the picker; taps on the walletCenter side are
            // ignored.
            case R.id.tvTop:
                if (!TextUtils.equals(tvTop.getText().toString(), getString(R.string.walletCenter))) {
                    showGameList(tvTop);
                }
                break;
            case R.id.tvBtn:
                if (!TextUtils.equals(tvBtn.getText().toString(), getString(R.string.walletCenter))) {
                    showGameList(tvBtn);
                }
                break;
            case R.id.ivQh:
                // The amount is cleared before the direction flips.
                et.setText("");
                switchGameLabels(TextUtils.equals(tvTop.getText().toString(), getString(R.string.walletCenter)));
                break;
            case R.id.ivAback:
                finish();
                break;
            case R.id.tvBackAll:
                backAllGames();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This class is removed from AppManager after the base teardown.
        AppManager.getInstance().removeActivity(BalanceCenterActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // tvMoney is refreshed each time the screen comes back to the foreground.
        UserManager.updateBalance(this, tvMoney, false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_balance_center;
    }

    @Override
    protected void initViews() {
        // Clearing FLAG_SECURE allows this window to be captured in screenshots and shown on
        // non-secure displays.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setTitle(R.string.live_cp_yn_30s);
        
        setRightImageResource(R.drawable.kefua);
        // The right title-bar icon set above gets its own click listener.
        getActionBarView().getTvRighImg().setOnClickListener(new BalanceCenterClickListener(this));

        setupLists();
        // The first load starts only after setupLists has created both adapters.
        loadRedisBalanceList();
    }

}
