/*
 * Runs the recharge screen in two modes chosen by a radio group: online recharge through a server
 * channel, or contacting a recharge agent. Channels arrive from HttpClient and the first one is
 * selected along with its first bank and first preset amount. The bottom button checks the amount
 * and the holder name, then posts an order through ApiClient. A USDT-type channel opens
 * RechargeUsdtDialog, and other channels get an order dialog plus a QR code of the order number,
 * generated on a background thread. Agents come through the AgentView callback; tapping one, or
 * confirming it, copies its WeChat or QQ contact to the clipboard. Selection state (channel, bank,
 * agent) lives in fields that the listener classes reach through this activity.
 */
package com.live.fox.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.adapter.AgentAdapter;
import com.live.fox.adapter.MoneyAdapter;
import com.live.fox.adapter.RechargeChannelAdapter;
import com.live.fox.agent.AgentView;
import com.live.fox.api2.ApiClient;
import com.live.fox.api2.HttpClient;
import com.live.fox.api2.RequestParams;
import com.live.fox.base.AgentInfoPresenter;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.AgentSelectDialog;
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.dialog.RechargeUsdtDialog;
import com.live.fox.dialog.TipDialog;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.entity.RecharegPrice;
import com.live.fox.entity.RechargeChannel;
import com.live.fox.entity.SupportBankEntity;
import com.live.fox.entity.response.AgentInfoVO;
import com.live.fox.entity.response.BankRechargeVO;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.QrCodeUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.RechargeChannelPopu;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 充值: pick a channel (and the bank it pays through), a preset or typed amount, and the app
 * asks the server for a recharge order. A USDT channel shows the deposit address (QR, copy,
 * countdown); any other channel shows the order with a payment code. The balance grows only
 * once the payment service reports the order paid. The agent tab lists recharge agents to
 * contact instead. Opened with bizType "rechargeGift" the order buys the gift pack of its amount.
 */
public class RechargeActivity extends BaseHeadActivity implements AgentView {
    /**
     * Channel type codes from the server. TYPE_BANK needs a holder name, and TYPE_USDT changes the
     * amount hint and which dialog follows a successful order.
     */
    private static final int TYPE_BANK = 1;
    private static final int TYPE_USDT = 3;

    /**
     * Never null. With "rechargeGift" the order request also carries bizType and bizNumber.
     */
    private String bizType = "";
    private TextView balanceText, bankText, agentText, rechargeText;
    private EditText nameInput, moneyInput;
    private View onlineLayout, agentLayout, agentTab;
    private ImageView qrImage;
    private RechargeChannelAdapter channelAdapter;
    private MoneyAdapter moneyAdapter;
    private AgentAdapter agentAdapter;
    private final List<RechargeChannel> channels = new ArrayList<>();
    private final List<AgentInfoVO> agents = new ArrayList<>();
    private RechargeChannel channel;
    private SupportBankEntity bank;
    private AgentInfoVO chosenAgent;
    /**
     * -1 means no agent has been picked; it is set together with chosenAgent.
     */
    private int chosenAgentPosition = -1;
    /**
     * True while the agent tab is checked. It decides what the bottom button does.
     */
    private boolean agentMode;
    /**
     * The last order dialog opened. onDialogButtonClick compares against it by identity to tell
     * its "paid" button from the retry button of the load-failed dialog.
     */
    private TipDialog2 orderDialog;
    private final RechargeConfirmHandler confirmHandler = new RechargeConfirmHandler();
    private final AgentInfoPresenter agentPresenter = new AgentInfoPresenter();

    public static void start(Context context) {
        start(context, "");
    }

    /**
     * Both start overloads and the two aliases below end here; a missing bizType becomes "".
     */
    public static void start(Context context, String bizType) {
        AppState.pageJumping = true;
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("bizType", bizType);
        context.startActivity(intent);
    }

    public static void launch(Context context) {
        start(context);
    }

    public static void b(Context context) {
        start(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        setHeaderBasic(getString(R.string.recharge2), true, false);
        String extra = getIntent().getStringExtra("bizType");
        // A missing extra is turned into "", so the equality checks on bizType never see null.
        bizType = extra == null ? "" : extra;
        balanceText = findViewById(R.id.tvBalance);
        bankText = findViewById(R.id.tvBank);
        agentText = findViewById(R.id.tvAgent);
        rechargeText = findViewById(R.id.tvRecharge);
        moneyInput = findViewById(R.id.etMoney);
        nameInput = findViewById(R.id.etName);
        onlineLayout = findViewById(R.id.layOnline);
        agentLayout = findViewById(R.id.layAgent);
        agentTab = findViewById(R.id.rbAgent);
        qrImage = findViewById(R.id.ivQr);
        ((RadioGroup) findViewById(R.id.rg)).setOnCheckedChangeListener(new RechargeCheckedChangeListener(this));

        RecyclerView channelList = findViewById(R.id.rvChannel);
        channelList.setLayoutManager(new GridLayoutManager(this, 2));
        channelAdapter = new RechargeChannelAdapter();
        channelAdapter.setOnItemClickListener(new RechargeItemClickListener(this));
        channelList.setAdapter(channelAdapter);

        RecyclerView moneyList = findViewById(R.id.rvMoney);
        moneyList.setLayoutManager(new GridLayoutManager(this, 3));
        moneyAdapter = new MoneyAdapter(new ArrayList<>());
        moneyAdapter.setOnItemClickListener(new RechargeItemSecondClickListener(this));
        moneyList.setAdapter(moneyAdapter);

        RecyclerView agentList = findViewById(R.id.rvAgent);
        agentList.setLayoutManager(new LinearLayoutManager(this));
        agentList.addItemDecoration(new AgentAdapter.BottomSpaceDecoration());
        agentAdapter = new AgentAdapter(new ArrayList<>());
        agentAdapter.setOnItemClickListener(new RechargeItemClickListener2(this));
        agentAdapter.setOnItemChildClickListener(new RechargeItemChildClickListener(this));
        agentList.setAdapter(agentAdapter);

        // One listener serves both the bank line and the agent line; handleViewClick branches on
        // the view id.
        RechargeClickListener clickListener = new RechargeClickListener(this);
        bankText.setOnClickListener(clickListener);
        agentText.setOnClickListener(clickListener);
        // The two inputs are handed to the listener, which passes them back to
        // onInputConfirmClick.
        rechargeText.setOnClickListener(new RechargeInputClickListener(this, moneyInput, nameInput));
        agentPresenter.setView(this);
        // Posted through the balance view, so the task runs on the main thread after the current
        // layout pass.
        balanceText.post(new RechargeLoadTask(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        balanceText.post(new RechargeRefreshTask(this));
    }

    /** Loads the channels and the agents. */
    public void loadData() {
        // The loading dialog covers only the channel request; the agent request runs beside it.
        showLoadingDialog();
        HttpClient.getInstance().getRechargeChannels(new ResultCallback<List<RechargeChannel>>() {
            @Override
            public void onResult(int code, String msg, List<RechargeChannel> data) {
                dismissLoadingDialog();
                // The activity may have closed while waiting, so no views or dialogs are touched
                // after that.
                if (isFinishing()) {
                    return;
                }
                if (code == 0) {
                    showChannels(data == null ? new ArrayList<>() : data);
                } else {
                    TipDialog2 dialog = new TipDialog2(RechargeActivity.this);
                    dialog.setDes(msg);
                    dialog.setLeftButton(getString(R.string.cancel), RechargeDismissListener.INSTANCE);
                    // The retry button leads to onDialogButtonClick, which reloads because this
                    // dialog is not orderDialog.
                    dialog.setRightButton(getString(R.string.clickRetry), new RechargeDialogClickListener(RechargeActivity.this));
                    dialog.show();
                }
            }
        });
        // The presenter was bound to this view in onCreate.
        agentPresenter.loadAgentInfo(null);
    }

    /** Shows the balance kept on the user, then the server's. */
    public void refresh() {
        UserManager.refreshBalance(this, balanceText, false);
    }

    private void showChannels(List<RechargeChannel> list) {
        channels.clear();
        channels.addAll(list);
        // With no channels a toast is shown and the previous selection stays; on the first load
        // channel stays null, so the recharge button does nothing.
        if (channels.isEmpty()) {
            ToastUtils.showCenteredText(getString(R.string.noData));
            return;
        }
        selectChannel(0);
    }

    /** Checks the channel, its first bank and its first preset amount. */
    private void selectChannel(int position) {
        for (int i = 0; i < channels.size(); i++) {
            // Exactly one channel is flagged as checked, and the adapter gets the same list object
            // back so it redraws the flags.
            channels.get(i).setCheck(i == position);
        }
        channelAdapter.setNewData(channels);
        channel = channels.get(position);
        List<SupportBankEntity> banks = channel.getBanks();
        // The bank is reset for each channel, so a bank from another channel is never sent. If the
        // channel has banks, all are cleared and the first is checked; otherwise the bank line is
        // hidden.
        bank = null;
        if (banks != null && !banks.isEmpty()) {
            for (SupportBankEntity b : banks) {
                b.setCheck(false);
            }
            bank = banks.get(0);
            bank.setCheck(true);
        }
        bankText.setVisibility(bank == null ? View.GONE : View.VISIBLE);
        bankText.setText(bank == null ? "" : bank.getBank());
        // The holder name field only appears for bank-type channels, which onInputConfirmClick
        // also requires it for.
        nameInput.setVisibility(channel.getType() == TYPE_BANK ? View.VISIBLE : View.GONE);
        moneyInput.setHint(channel.getType() == TYPE_USDT ? getString(R.string.wallet_usdt_amount) : getString(R.string.inputMoney));
        List<RecharegPrice> prices = channel.getPrices() == null ? new ArrayList<>() : channel.getPrices();
        // The highlight goes back to the first preset, which matches the amount filled in below.
        moneyAdapter.setSelectedPosition(0);
        moneyAdapter.setNewData(prices);
        // Preset prices are divided by 100 for the amount field, so 10000 becomes 100. With no
        // presets the field is emptied.
        moneyInput.setText(prices.isEmpty() ? "" : String.valueOf(prices.get(0).getUserRmb() / 100));
        // The QR code of an earlier order is hidden when the channel changes.
        qrImage.setVisibility(View.GONE);
    }

    /** Channel row tapped. */
    public void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectChannel(position);
    }

    /** Preset amount tapped: it becomes the amount to pay. */
    public void handleSecondItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecharegPrice price = (RecharegPrice) adapter.getItem(position);
        moneyAdapter.setSelectedPosition(position);
        moneyAdapter.notifyDataSetChanged();
        // Uses the same divide-by-100 rule as selectChannel, and overwrites anything typed by
        // hand.
        moneyInput.setText(String.valueOf(price.getUserRmb() / 100));
    }

    public void handleViewClick(View view) {
        int id = view.getId();
        // The bank popup needs a selected channel with a bank list. The chosen bank comes back
        // through confirmHandler with this view.
        if (id == R.id.tvBank && channel != null && channel.getBanks() != null) {
            new RechargeChannelPopu(this, channel.getBanks(), new RechargeChannelListener(confirmHandler, view))
                    .showAsDropDown(view);
        } else if (id == R.id.tvAgent && !agents.isEmpty()) {
            AgentSelectDialog dialog = new AgentSelectDialog(this, agents);
            dialog.setOnAgentSelectListener(new RechargeAgentSelectListener(this, dialog));
            dialog.show();
        }
    }

    /** Online / agent tab. */
    public void onRadioChecked(RadioGroup group, int checkedId) {
        // Swaps the two panels and relabels the bottom button for the mode that is now active.
        agentMode = checkedId == R.id.rbAgent;
        onlineLayout.setVisibility(agentMode ? View.GONE : View.VISIBLE);
        agentLayout.setVisibility(agentMode ? View.VISIBLE : View.GONE);
        rechargeText.setText(agentMode ? R.string.wallet_contact_agent : R.string.recharge2);
    }

    /** The bottom button: contact the chosen agent, or ask for an order of the typed amount. */
    public void onInputConfirmClick(EditText amountInput, EditText holderInput, View view) {
        // Repeated taps within ClickThrottle's window are ignored, so a double tap does not create
        // two orders.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // Agent mode never creates an order. A chosen agent goes straight to the contact dialog,
        // otherwise the sheet opens, and with no agents nothing happens.
        if (agentMode) {
            if (chosenAgent != null) {
                showAgentConfirm(chosenAgentPosition, chosenAgent);
            } else if (!agents.isEmpty()) {
                AgentSelectDialog dialog = new AgentSelectDialog(this, agents);
                dialog.setOnAgentSelectListener(new RechargeAgentConfirmListener2(this, dialog));
                dialog.show();
            }
            return;
        }
        if (channel == null) {
            return;
        }
        String text = amountInput.getText().toString().trim();
        // Only 1 to 9 plain digits are accepted, so parseInt cannot overflow. For example, "12.5",
        // "-3", "" and "1234567890" all become 0, and so does "000". Each of these shows the
        // toast.
        int amount = text.matches("\\d{1,9}") ? Integer.parseInt(text) : 0;
        if (amount <= 0) {
            ToastUtils.showCenteredText(getString(R.string.inputMoney));
            return;
        }
        String holder = holderInput.getText().toString().trim();
        // The holder name is required only for bank-type channels; other types send whatever was
        // typed, even empty.
        if (channel.getType() == TYPE_BANK && holder.isEmpty()) {
            ToastUtils.showCenteredText(getString(R.string.wallet_hint_name));
            return;
        }
        createOrder(amount, holder);
    }

    private void createOrder(int amount, String holder) {
        // The channel is captured now, so the answer is handled for the channel the order was made
        // with even if the user switches channels meanwhile.
        final RechargeChannel orderChannel = channel;
        HashMap<String, Object> params = RequestParams.create();
        params.put("bankId", orderChannel.getId());
        params.put("amount", amount);
        params.put("bank", bank == null ? "" : bank.getBank());
        params.put("name", holder);
        if (TextUtils.equals(bizType, "rechargeGift")) {
            params.put("bizType", bizType);
            // bizNumber is the uid and the amount joined by a comma; for example, uid 1234 paying
            // 50 gives "1234,50".
            params.put("bizNumber", UserManager.getInstance().getUid() + "," + amount);
        }
        showLoadingDialog();
        ApiClient.getInstance().post(params, ApiClient.API_BANK_RECHARGE, new ResultCallback<BankRechargeVO>() {
            @Override
            public void onResult(int code, String msg, BankRechargeVO data) {
                dismissLoadingDialog();
                if (isFinishing()) {
                    return;
                }
                // A failure or an empty body shows the server's message in a plain dialog.
                if (code != 0 || data == null) {
                    DialogHelper2.showMessage(RechargeActivity.this, msg, RechargeDialogClickListener2.INSTANCE);
                } else if (orderChannel.getType() == TYPE_USDT) {
                    // USDT orders hand the channel id, the amount, the server's time value, the
                    // deposit address and bizType to the dedicated dialog.
                    new RechargeUsdtDialog(RechargeActivity.this, orderChannel.getId(), amount, data.getTime(),
                            data.getUsdtAddress(), bizType).show();
                } else {
                    showOrder(data);
                }
            }
        });
    }

    /** The order waits for payment; its number doubles as the payment code. */
    private void showOrder(BankRechargeVO order) {
        orderDialog = new TipDialog2(this);
        orderDialog.setTitle(getString(R.string.wallet_order_title));
        // The order number, amount and gold coins from the answer fill the order description.
        orderDialog.setDes(getString(R.string.wallet_order_des, order.getOrderNo(), order.getAmount(), order.getGoldCoin()));
        orderDialog.setLeftButton(getString(R.string.cancel), RechargeCancelListener.INSTANCE);
        orderDialog.setRightButton(getString(R.string.wallet_order_paid), new RechargeDialogClickListener(this));
        orderDialog.show();
        // The QR image is written to the app cache dir under a name keyed by the order number,
        // then read back.
        String path = getCacheDir() + File.separator + "recharge_" + order.getOrderNo() + ".jpg";
        // Creating and decoding the image happens off the main thread. The result, or null when
        // generation fails, goes back to the UI thread.
        new Thread(() -> {
            Bitmap bitmap = QrCodeUtils.generateQrCode(order.getOrderNo(), 400, 400, null, path)
                    ? BitmapFactory.decodeFile(path) : null;
            runOnUiThread(new RechargeBitmapTask(this, bitmap));
        }).start();
    }

    public void onBitmapLoaded(Bitmap bitmap) {
        // A failed QR image or a closed screen leaves the image view unchanged.
        if (bitmap != null && !isFinishing()) {
            qrImage.setImageBitmap(bitmap);
            qrImage.setVisibility(View.VISIBLE);
        }
    }

    /** Right button of the order dialog ("paid": recheck the balance) or of the load-failed one (retry). */
    public void onDialogButtonClick(View view, TipDialog2 dialog) {
        dialog.dismiss();
        // Identity decides which dialog was answered: the order dialog re-reads the balance, and
        // any other dialog reloads the channels.
        if (dialog == orderDialog) {
            refresh();
        } else {
            loadData();
        }
    }

    /** Closes a message dialog. */
    public static void onTipDialogClick(View view, TipDialog2 dialog) {
        dialog.dismiss();
    }

    @Override
    public void showAgentList(List<AgentInfoVO> dataList) {
        agents.clear();
        if (dataList != null) {
            agents.addAll(dataList);
        }
        // The adapter gets its own copy, while positions used in the click handlers still index
        // into agents in the same order.
        agentAdapter.setNewData(new ArrayList<>(agents));
        // The agent tab is hidden when there are no agents.
        agentTab.setVisibility(agents.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** QQ or WeChat icon of an agent row: copies that contact. */
    public void handleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AgentInfoVO agent = agents.get(position);
        // Any child other than the QQ icon is treated as the WeChat icon. An empty contact copies
        // nothing.
        copyContact(view.getId() == R.id.ivQQ ? agent.getQq() : agent.getWechat());
    }

    /** Agent row tapped. */
    public void onRechargeItemClick(BaseQuickAdapter adapter, View view, int position) {
        showAgentConfirm(position, agents.get(position));
    }

    /** Agent picked in the sheet opened from the agent row. */
    public void selectAgent(AgentSelectDialog dialog, int position, AgentInfoVO agent) {
        dialog.dismiss();
        chosenAgent = agent;
        // The position is kept with the agent so the bottom button can reopen the same contact
        // dialog.
        chosenAgentPosition = position;
        agentText.setText(agent.getAgentName());
    }

    /** Agent picked in the sheet opened from the bottom button: pick it and go on to contact it. */
    public void confirmAgentSelection(AgentSelectDialog dialog, int position, AgentInfoVO agent) {
        selectAgent(dialog, position, agent);
        showAgentConfirm(position, agent);
    }

    private void showAgentConfirm(int position, AgentInfoVO agent) {
        // Missing contacts show as empty text after their labels and do not print "null".
        String contacts = "WeChat: " + (agent.getWechat() == null ? "" : agent.getWechat())
                + "\nQQ: " + (agent.getQq() == null ? "" : agent.getQq());
        TipDialog dialog = TipDialog.newInstance(getString(R.string.wallet_contact_agent), agent.getAgentName(), contacts);
        dialog.setListener(new RechargeAgentConfirmListener(this, position, agent));
        dialog.show(getSupportFragmentManager(), "agent");
    }

    /** Confirmed: copies the agent's WeChat (QQ when it has none) to pay through them. */
    public void confirmAgent(int position, AgentInfoVO agent) {
        // WeChat wins when present; an agent with neither copies nothing.
        copyContact(TextUtils.isEmpty(agent.getWechat()) ? agent.getQq() : agent.getWechat());
    }

    private void copyContact(String contact) {
        if (!TextUtils.isEmpty(contact)) {
            copyToClipboard(contact);
        }
    }

    /** Bank picked in the channel's bank list. */
    public class RechargeConfirmHandler {
        /**
         * Uses the outer activity's current channel; the position indexes the same bank list the
         * popup was built from.
         */
        public void handleChannelSelected(View view, int position, SupportBankEntity entity) {
            List<SupportBankEntity> banks = channel.getBanks();
            for (int i = 0; i < banks.size(); i++) {
                banks.get(i).setCheck(i == position);
            }
            // The picked bank is what createOrder sends, and its name replaces the bank line's
            // text.
            bank = entity;
            ((TextView) view).setText(entity.getBank());
        }
    }

    /** Buttons of the order and load-failed dialogs that need no activity. */
    public static class RechargeDismissHandler {
        /** Cancel on the order dialog: the order stays unpaid. */
        public static void onOrderCancel(View view, TipDialog2 dialog) {
            dialog.dismiss();
        }

        /** Cancel when the channels did not load: leaves the screen. */
        public static void onLoadFailedCancel(View view, TipDialog2 dialog) {
            dialog.dismiss();
            // The dialog may have no owner activity set, so the null check decides whether the
            // screen is closed.
            Activity owner = dialog.getOwnerActivity();
            if (owner != null) {
                owner.finish();
            }
        }
    }
}
