/*
 * Bottom-sheet dialog that lets the anchor start or end a gift crowdfunding and lets users give
 * gifts toward a running one. The arguments set by newInstance carry a GiftStatusEntity and an
 * anchor flag; initViews reads them, picks the start form or the progress view from the status,
 * then loads the selectable amounts from LiveApi into the adapter. Starting calls
 * addGiftCrowdfundingRecord and redraws the progress view from the reply; ending first asks for
 * confirmation in a TipDialog2 and then calls updateGiftCrowdfundingRecord with type -1. Giving
 * passes the gift id, count and order number to the GiveGiftCallback the host sets, and an
 * EventBus message of type 1 closes the dialog.
 */
package com.live.fox.ui.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.LiveApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.entity.GiftCrowdEntity;
import com.live.fox.entity.GiftStatusEntity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.liys.view.LineProView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CrowdFundingDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Assigned in initAdapter; loadCrowdList's callback calls setNewData on it, so it must be set
     * before that reply arrives.
     */
    private BaseQuickAdapter adapter;
    private boolean anchorLiveRoom;
    private EditText allCoinInput;
    /**
     * Number of gifts sent per tap of Give; starts at 1, the minus button never takes it below 1
     * and the plus button has no cap.
     */
    private int count = 1;
    private TextView contentText;
    /**
     * The same list instance is handed to the adapter and refilled in place by loadCrowdList; each
     * entry's check flag marks the chosen amount.
     */
    private List<GiftCrowdEntity> crowdList = new ArrayList();
    private EditText tipsInput;
    private LinearLayout layoutNotStarted;
    private LinearLayout layoutStarted;
    private RelativeLayout startLayout;
    private TextView startText;
    private RecyclerView moneyList;
    private TextView progressText;
    private TextView numText;
    private TextView oneCoinText;
    private TextView giveText;
    private LineProView progressBar;
    private TextView orderNoText;
    private TextView gidText;
    private TextView rechargeText;
    private TextView moneyText;
    /**
     * Current crowdfunding state; replaced by updateStatus and by a successful start, and its id
     * is sent when ending.
     */
    private GiftStatusEntity statusEntity;
    /**
     * Set through setGiveGiftCallback; the Give branch calls it without a null check, so the host
     * must set it before the user can tap Give.
     */
    GiveGiftCallback giveCallback;
    /**
     * Public flag set to true in initViews and back to false in onDismiss.
     */
    public boolean isDialogShown = false;

    /**
     * Receives the gift id, the current count and the order number shown in the dialog when Give
     * is tapped.
     */
    public interface GiveGiftCallback {
        void onGiveGift(int gid, int num, String orderId);
    }

    /**
     * initViews reads these arguments back under the same two keys, so the keys here and there
     * must match.
     */
    public static CrowdFundingDialogFragment newInstance(boolean isAnchorLiveRoom, GiftStatusEntity entity) {
        CrowdFundingDialogFragment crowdFundingDialogFragment = new CrowdFundingDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("giftStatusEntity", entity);
        args.putBoolean("isAnchorLiveRoom", isAnchorLiveRoom);
        crowdFundingDialogFragment.setArguments(args);
        return crowdFundingDialogFragment;
    }

    /**
     * Runs from onCreateView; registering only when not yet registered avoids the exception
     * EventBus throws on a second registration of the same subscriber.
     */
    private void initViews(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.isDialogShown = true;
        this.layoutNotStarted = view.findViewById(R.id.llNotStrat);
        this.layoutStarted = view.findViewById(R.id.llStrat);
        this.startText = view.findViewById(R.id.tvStrat);
        this.startLayout = view.findViewById(R.id.relStrat);
        this.moneyList = view.findViewById(R.id.rvMoney);
        this.allCoinInput = view.findViewById(R.id.etAllCoin);
        this.tipsInput = view.findViewById(R.id.etTips);
        this.progressText = view.findViewById(R.id.tvPross);
        this.contentText = view.findViewById(R.id.tvContent);
        this.numText = view.findViewById(R.id.tvNums);
        this.oneCoinText = view.findViewById(R.id.tvOneCoin);
        this.giveText = view.findViewById(R.id.tvGive);
        this.progressBar = view.findViewById(R.id.lpv);
        this.orderNoText = view.findViewById(R.id.tvNo);
        this.gidText = view.findViewById(R.id.tvGid);
        this.rechargeText = view.findViewById(R.id.tvRecharge);
        this.moneyText = view.findViewById(R.id.tvMoney);
        view.findViewById(R.id.ivClose).setOnClickListener(this);
        view.findViewById(R.id.ivNumClear).setOnClickListener(this);
        view.findViewById(R.id.ivNumAdd).setOnClickListener(this);
        this.startText.setOnClickListener(this);
        this.giveText.setOnClickListener(this);
        this.rechargeText.setOnClickListener(this);
        this.anchorLiveRoom = getArguments().getBoolean("isAnchorLiveRoom");
        this.statusEntity = (GiftStatusEntity) getArguments().getSerializable("giftStatusEntity");
        // Shows the current user's coin balance, as read from UserManager when the view is built.
        this.moneyText.setText(UserManager.getUser().getGoldCoin() + "");
        // The start or end button is shown only in the anchor's own room.
        this.startText.setVisibility(this.anchorLiveRoom ? View.VISIBLE : View.GONE);
        // Status 1 shows the running crowdfunding; -1, 0 and 2 show the start form
        int i = this.statusEntity.getStatus();
        if (i == -1 || i == 0) {
            this.layoutNotStarted.setVisibility(View.VISIBLE);
            this.layoutStarted.setVisibility(View.GONE);
            this.startLayout.setVisibility(View.GONE);
            this.startText.setText(getString(R.string.gift_corw_strat));
        } else if (i == 1) {
            // Truncates the percentage to a whole number: a percentage of 0.25 becomes 25.0, then
            // "25.0", then "25", so the bar and label show 25%.
            String format = String.valueOf(this.statusEntity.getSchedulePercentage() * 100.0).substring(0, String.valueOf(this.statusEntity.getSchedulePercentage() * 100.0).indexOf("."));
            this.layoutNotStarted.setVisibility(View.GONE);
            this.layoutStarted.setVisibility(View.VISIBLE);
            this.startLayout.setVisibility(View.VISIBLE);
            this.startText.setText(getString(R.string.gift_corw_end));
            this.numText.setText(this.count + "");
            this.progressText.setText(getString(R.string.live_gift_crowd_loading) + format + "%");
            this.progressBar.setProgress(Double.parseDouble(format));
            this.contentText.setText(this.statusEntity.getCrowdfundingContent());
            this.orderNoText.setText(this.statusEntity.getCrowdfundingOrderNo());
            // Only the first config entry is read; its coin value labels the price of one gift.
            if (!(this.statusEntity.getConfigPropBaseList() == null || this.statusEntity.getConfigPropBaseList().size() <= 0 || this.statusEntity.getConfigPropBaseList() == null || this.statusEntity.getConfigPropBaseList().size() <= 0)) {
                this.oneCoinText.setText(getString(R.string.gift_corw_dc_num) + this.statusEntity.getConfigPropBaseList().get(0).getGoldCoin());
            }
            if (!(this.statusEntity.getConfigPropBaseList() == null || this.statusEntity.getConfigPropBaseList().size() <= 0 || this.statusEntity.getConfigPropBaseList() == null || this.statusEntity.getConfigPropBaseList().size() <= 0)) {
                // The gift id lives only in this TextView; the Give branch parses this text, so
                // while it stays empty, Give does nothing.
                this.gidText.setText(this.statusEntity.getConfigPropBaseList().get(0).getGid() + "");
            }
        } else if (i == 2) {
            this.layoutNotStarted.setVisibility(View.VISIBLE);
            this.layoutStarted.setVisibility(View.GONE);
            this.startLayout.setVisibility(View.GONE);
            this.startText.setText(getString(R.string.gift_corw_strat));
        }
        // Starts the amount request and then builds the adapter the reply fills.
        refreshViews();
    }

    /**
     * On code 0 with a non-null list it replaces crowdList's contents, checks the first entry so
     * the start form has a default amount, and pushes the list to the adapter; any failure leaves
     * the list untouched.
     */
    private void loadCrowdList() {
        LiveApi.getInstance().getCrowdfundingConfig(new ResultCallback<List<GiftCrowdEntity>>() {
            @Override
            public void onResult(int code, String msg, List<GiftCrowdEntity> result) {
                if (code == 0 && result != null) {
                    CrowdFundingDialogFragment.this.crowdList.clear();
                    CrowdFundingDialogFragment.this.crowdList.addAll(result);
                    if (result.size() > 0) {
                        CrowdFundingDialogFragment.this.crowdList.get(0).setCheck(true);
                    }
                    CrowdFundingDialogFragment.this.adapter.setNewData(CrowdFundingDialogFragment.this.crowdList);
                }
            }
        });
    }

    /**
     * The request is started before initAdapter runs; initAdapter assigns the adapter
     * synchronously, right after the call returns.
     */
    private void refreshViews() {
        loadCrowdList();
        initAdapter();
    }

    private void initAdapter() {
        // Each row shows a checked or unchecked icon from the entry's flag and its amount from
        // getGoldCoin; passing crowdList makes the adapter share that list.
        this.moneyList.setAdapter(this.adapter = new BaseQuickAdapter<GiftCrowdEntity, BaseViewHolder>(R.layout.item_gift_crowd_money, this.crowdList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, GiftCrowdEntity item) {
                baseViewHolder.setImageResource(R.id.ivCheck, item.isCheck() ? R.drawable.icon_gift_money_true : R.drawable.icon_gift_money_false);
                baseViewHolder.setText(R.id.tvMoney, item.getGoldCoin());
            }
        });
        // A row tap goes through CrowdFundingDialogItemClickListener to onItemSelected.
        this.adapter.setOnItemClickListener(new CrowdFundingDialogItemClickListener(this));
    }

    /**
     * Runs from the confirm button of the end tip: closes the tip, then sends an update for the
     * current record id with type -1.
     */
    public void onCancelConfirmed(View view, TipDialog2 dialog) {
        dialog.dismiss();
        loadGiftStatus(String.valueOf(this.statusEntity.getId()), -1);
    }

    /**
     * Single choice: only the tapped position stays checked, so tapping position 2 in four rows
     * leaves index 2 checked and clears the other three, then every row is redrawn.
     */
    public void onItemSelected(BaseQuickAdapter quickAdapter, View view, int position) {
        for (int i = 0; i < this.crowdList.size(); i++) {
            this.crowdList.get(i).setCheck(i == position);
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Host pushes a new state here; status -1 or 2 closes the dialog at once, otherwise the
     * balance is refreshed, the entity stored and the views rebuilt as in initViews, without
     * reloading the amounts.
     */
    public void updateStatus(GiftStatusEntity entity) {
        if (entity.getStatus() == -1 || entity.getStatus() == 2) {
            dismiss();
            return;
        }
        this.moneyText.setText(UserManager.getUser().getGoldCoin() + "");
        this.statusEntity = entity;
        int i = entity.getStatus();
        if (i == -1 || i == 0) {
            this.layoutNotStarted.setVisibility(View.VISIBLE);
            this.layoutStarted.setVisibility(View.GONE);
            this.startLayout.setVisibility(View.GONE);
            this.startText.setText(getString(R.string.gift_corw_strat));
        } else if (i == 1) {
            // Same whole-number truncation as in initViews, so 0.5 gives "50".
            String format = String.valueOf(entity.getSchedulePercentage() * 100.0).substring(0, String.valueOf(entity.getSchedulePercentage() * 100.0).indexOf("."));
            this.layoutNotStarted.setVisibility(View.GONE);
            this.layoutStarted.setVisibility(View.VISIBLE);
            this.startLayout.setVisibility(View.VISIBLE);
            this.startText.setText(getString(R.string.gift_corw_end));
            this.numText.setText(this.count + "");
            this.progressText.setText(getString(R.string.live_gift_crowd_loading) + format + "%");
            this.progressBar.setProgress(Double.parseDouble(format));
            this.contentText.setText(entity.getCrowdfundingContent());
            this.orderNoText.setText(entity.getCrowdfundingOrderNo());
            if (!(entity.getConfigPropBaseList() == null || entity.getConfigPropBaseList().size() <= 0 || entity.getConfigPropBaseList() == null || entity.getConfigPropBaseList().size() <= 0)) {
                this.oneCoinText.setText(getString(R.string.gift_corw_dc_num) + entity.getConfigPropBaseList().get(0).getGoldCoin());
            }
            if (!(entity.getConfigPropBaseList() == null || entity.getConfigPropBaseList().size() <= 0 || entity.getConfigPropBaseList() == null || entity.getConfigPropBaseList().size() <= 0)) {
                this.gidText.setText(entity.getConfigPropBaseList().get(0).getGid() + "");
            }
        } else if (i == 2) {
            this.layoutNotStarted.setVisibility(View.VISIBLE);
            this.layoutStarted.setVisibility(View.GONE);
            this.startLayout.setVisibility(View.GONE);
            this.startText.setText(getString(R.string.gift_corw_strat));
        }
    }

    /**
     * Must be called before the user taps Give; see giveCallback.
     */
    public void setGiveGiftCallback(GiveGiftCallback callback) {
        this.giveCallback = callback;
    }

    /**
     * Dispatches on the clicked view id; every branch returns, so no case falls through.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                return;
            case R.id.ivNumAdd:
                // No upper bound; the label is rewritten after each change.
                this.count++;
                this.numText.setText(this.count + "");
                return;
            case R.id.ivNumClear:
                // Minus stops at 1: a count of 3 becomes 2, while a count of 1 stays 1.
                int i = this.count;
                if (i > 1) {
                    this.count = i - 1;
                }
                this.numText.setText(this.count + "");
                return;
            case R.id.tvGive:
                // Give needs a gift id, which is filled from the first config entry of a running
                // crowdfunding; the text is parsed with parseInt.
                if (!TextUtils.isEmpty(this.gidText.getText().toString())) {
                    this.giveCallback.onGiveGift(Integer.parseInt(this.gidText.getText().toString()), this.count, this.orderNoText.getText().toString());
                    return;
                }
                return;
            case R.id.tvRecharge:
                // Opens the recharge screen and closes this sheet.
                RechargeActivity.launch(getActivity());
                dismiss();
                return;
            case R.id.tvStrat:
                // Hides the soft keyboard before anything else, because the start form has text
                // inputs.
                if (KeyboardUtils.isKeyboardVisible(getActivity())) {
                    KeyboardUtils.toggleKeyboard();
                }
                // The button label decides between start and end: any label other than the start
                // text means a crowdfunding is running, so ending is confirmed first.
                if (!TextUtils.equals(this.startText.getText().toString(), getString(R.string.gift_corw_strat))) {
                    TipDialog2 tipDialog = new TipDialog2(getActivity());
                    // Outside touches do not close the tip, and after show it is made
                    // non-cancelable, so only its two buttons close it.
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.setTitle(getString(R.string.live_gift_crowd_off));
                    tipDialog.setRightButton(getString(R.string.confirm), new CrowdFundingConfirmListener(this));
                    tipDialog.setLeftButton(getString(R.string.cancel), DismissDialogClickListener.INSTANCE);
                    tipDialog.show();
                    tipDialog.setCancelable(false);
                    return;
                } else if (TextUtils.isEmpty(this.allCoinInput.getText().toString().trim())) {
                    return;
                } else {
                    if (!TextUtils.isEmpty(this.tipsInput.getText().toString().trim())) {
                        List<GiftCrowdEntity> crowdEntities = this.adapter.getData();
                        String gid = "";
                        Log.e("----------", crowdEntities.toString());
                        // The last checked amount wins
                        Iterator it = crowdEntities.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                GiftCrowdEntity entity = (GiftCrowdEntity) it.next();
                                if (entity.isCheck()) {
                                    gid = entity.getGid();
                                }
                            } else {
                                break;
                            }
                        }
                        // With no checked amount nothing is sent; the total text is parsed as a
                        // long and the fourth argument is fixed at 1.
                        if (!TextUtils.isEmpty(gid)) {
                            submitCrowdfunding(gid, this.tipsInput.getText().toString().trim(), Long.parseLong(this.allCoinInput.getText().toString()), 1);
                            return;
                        }
                        return;
                    }
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Its only caller passes type -1. A success with a result dismisses the dialog and still
     * writes the reply's progress into the views; a failure leaves the dialog as it is.
     */
    private void loadGiftStatus(String id, int type) {
        LiveApi.getInstance().updateGiftCrowdfundingRecord(id, type, new ResultCallback<GiftStatusEntity>() {
            @Override
            public void onResult(int code, String msg, GiftStatusEntity result) {
                if (code == 0 && result != null) {
                    CrowdFundingDialogFragment.this.dismiss();
                    CrowdFundingDialogFragment.this.startText.setVisibility(View.GONE);
                    // Zero is handled on its own and yields "0"; otherwise the value is truncated,
                    // so 0.5 gives "50".
                    String schedulePercentage = result.getSchedulePercentage() == 0.0 ? "0" : String.valueOf(result.getSchedulePercentage() * 100.0).substring(0, String.valueOf(result.getSchedulePercentage() * 100.0).indexOf("."));
                    CrowdFundingDialogFragment.this.numText.setText(CrowdFundingDialogFragment.this.count + "");
                    CrowdFundingDialogFragment.this.progressText.setText(CrowdFundingDialogFragment.this.getString(R.string.live_gift_crowd_loading) + schedulePercentage + "%");
                    CrowdFundingDialogFragment.this.progressBar.setProgress(Double.parseDouble(schedulePercentage));
                    CrowdFundingDialogFragment.this.contentText.setText(result.getCrowdfundingContent());
                    CrowdFundingDialogFragment.this.orderNoText.setText(result.getCrowdfundingOrderNo());
                    if (!(result.getConfigPropBaseList() == null || result.getConfigPropBaseList().size() <= 0 || result.getConfigPropBaseList() == null || result.getConfigPropBaseList().size() <= 0)) {
                        CrowdFundingDialogFragment.this.oneCoinText.setText(CrowdFundingDialogFragment.this.getString(R.string.gift_corw_dc_num) + result.getConfigPropBaseList().get(0).getGoldCoin());
                    }
                    if (!(result.getConfigPropBaseList() == null || result.getConfigPropBaseList().size() <= 0 || result.getConfigPropBaseList() == null || result.getConfigPropBaseList().size() <= 0)) {
                        CrowdFundingDialogFragment.this.gidText.setText(result.getConfigPropBaseList().get(0).getGid() + "");
                    }
                }
            }
        });
    }

    /**
     * On success the reply becomes statusEntity even when detached, but the method returns before
     * touching views, because getString needs an attached fragment; otherwise it switches to the
     * progress view. A non-zero code or a null result shows msg as a toast.
     */
    private void submitCrowdfunding(String gid, String tips, long coin, int anchor) {
        LiveApi.getInstance().addGiftCrowdfundingRecord(gid, tips, coin, anchor, new ResultCallback<GiftStatusEntity>() {
            @Override
            public void onResult(int code, String msg, GiftStatusEntity result) {
                String format;
                if (code == 0 && result != null) {
                    CrowdFundingDialogFragment.this.statusEntity = result;
                    if (!CrowdFundingDialogFragment.this.isAdded()) {
                        return;
                    }
                    if (result.getSchedulePercentage() == 0.0) {
                        format = "0";
                    } else {
                        // Same truncation: 0.25 gives "25".
                        format = String.valueOf(result.getSchedulePercentage() * 100.0).substring(0, String.valueOf(result.getSchedulePercentage() * 100.0).indexOf("."));
                    }
                    CrowdFundingDialogFragment.this.layoutNotStarted.setVisibility(View.GONE);
                    CrowdFundingDialogFragment.this.layoutStarted.setVisibility(View.VISIBLE);
                    CrowdFundingDialogFragment.this.startLayout.setVisibility(View.VISIBLE);
                    CrowdFundingDialogFragment.this.startText.setText(CrowdFundingDialogFragment.this.getString(R.string.gift_corw_end));
                    CrowdFundingDialogFragment.this.numText.setText(CrowdFundingDialogFragment.this.count + "");
                    CrowdFundingDialogFragment.this.progressText.setText(CrowdFundingDialogFragment.this.getString(R.string.live_gift_crowd_loading) + format + "%");
                    CrowdFundingDialogFragment.this.progressBar.setProgress(Double.parseDouble(format));
                    CrowdFundingDialogFragment.this.contentText.setText(result.getCrowdfundingContent());
                    CrowdFundingDialogFragment.this.orderNoText.setText(result.getCrowdfundingOrderNo());
                    if (!(result.getConfigPropBaseList() == null || result.getConfigPropBaseList().size() <= 0 || result.getConfigPropBaseList() == null || result.getConfigPropBaseList().size() <= 0)) {
                        CrowdFundingDialogFragment.this.oneCoinText.setText(CrowdFundingDialogFragment.this.getString(R.string.gift_corw_dc_num) + result.getConfigPropBaseList().get(0).getGoldCoin());
                    }
                    // Fills the gift id that Give parses; with no config entry it stays as it was.
                    if (result.getConfigPropBaseList() != null && result.getConfigPropBaseList().size() > 0) {
                        CrowdFundingDialogFragment.this.gidText.setText(result.getConfigPropBaseList().get(0).getGid() + "");
                        return;
                    }
                    return;
                }
                ToastUtils.showCenteredText(msg);
            }
        });
    }

    /**
     * initViews reads the arguments, so the dialog must be created through newInstance before it
     * is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_livemore_crowdfunding, container, false);
        initViews(view);
        return view;
    }

    /**
     * Pairs with the registration in initViews, so the fragment gets no more events after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Resets the shown flag on every dismiss path: close button, recharge, outside touch and
     * status updates.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        this.isDialogShown = false;
    }

    /**
     * Delivered on the main thread; only type 1 closes the dialog, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        }
    }

    /**
     * Window settings are applied here because the dialog window exists by now: outside touch
     * closes, the background is transparent, and the sheet sits full-width at the bottom with wrap
     * height and a slide animation, applied only when the activity and its window manager are
     * available.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window win = dialog.getWindow();
        if (win != null) {
            dialog.setCanceledOnTouchOutside(true);
            win.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics metrics = new DisplayMetrics();
            if (!(getActivity() == null || getActivity().getWindowManager() == null)) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                WindowManager.LayoutParams params = win.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                win.setAttributes(params);
                win.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            }
        }
    }
}
