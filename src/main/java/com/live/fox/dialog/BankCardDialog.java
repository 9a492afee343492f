/*
 * Shows the user's bank cards in a bottom sheet, marks the card whose number came in the
 * arguments, and lets the user switch to another card or go on to bind a new one. onViewCreated
 * first builds the list and its adapter in initViews, then readArguments stores the card number
 * and asks the server for the card list, which fills the adapter. Tapping a row sends that card
 * number to the server through exchangeCard. Binding each row also copies mobile and trueName into
 * fields, which the add-card button needs. Every dismissal runs the SuccessCallback, if one is
 * set.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.BankInfo;
import com.live.fox.ui.mine.activity.moneyout.BindCardActivity;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡Fragment
 */
public class BankCardDialog extends DialogFragment {
    /**
     * 选中的卡号
     */
    private String cardNo;
    private TextView addButton;
    private RecyclerView recyclerView;
    /**
     * Filled only while rows are bound in convert, so they stay null until the list has loaded at
     * least one card.
     */
    private String mobile;
    private String trueName;
    /**
     * Raw adapter over BankInfo rows, created in setupRecyclerView; the other methods read its
     * data, so it must exist before the list request returns.
     */
    BaseQuickAdapter adapter;
    /**
     * Run from onDismiss whenever the dialog closes, whatever the outcome of a switch.
     */
    SuccessCallback callback;

    /**
     * Without arguments neither the card number nor the list is loaded, and the dialog stays
     * empty.
     */
    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            cardNo = arguments.getString("cardNo");
            loadBankList();
        }
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv_);
        addButton = view.findViewById(R.id.tv_tjcxk);
        setupRecyclerView();
        // The add-card tap only opens binding once mobile is known, which means after at least one
        // row has been bound.
        addButton.setOnClickListener(v -> onBindCardClick(v));
    }

    /**
     * 请求接口，兑换提现
     */
    private void exchangeCard(String _cardNo) {
        // Three outcomes: code 0 with message "Ok" shows the changed tip and closes; code 0 with
        // any other message shows a failure tip and keeps the dialog open; any non-zero code shows
        // the server message and closes.
        HttpClient.getInstance().switchBankCard(_cardNo, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                // A dialog closed before the answer has nothing left to update.
                if (!isAdded()) return;
                if (code == 0) {
                    if ("Ok".equals(msg)) {
                        ToastUtils.showCenteredText(getString(R.string.toast_tip_change));
                        dismiss();
                    } else {
                        ToastUtils.showCenteredText(getString(R.string.toast_tip_exchange_failed));
                    }
                } else {
                    ToastUtils.showCenteredText(msg);
                    dismiss();
                }
            }
        });
    }

    /**
     * The number travels under the key "cardNo" so that readArguments can get it back after the
     * fragment is recreated.
     */
    public static BankCardDialog newInstance(String cardNo) {
        BankCardDialog fragment = new BankCardDialog();
        Bundle args = new Bundle();
        args.putString("cardNo", cardNo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载银行卡列表
     */
    private void loadBankList() {
        HttpClient.getInstance().getBankCardList(new ResultCallback<List<BankInfo>>() {
            @Override
            public void onResult(int code, String msg, List<BankInfo> data) {
                // Same guard as in exchangeCard, so getString and the adapter are not touched once
                // the fragment has left its activity.
                if (!isAdded()) return;
                if (code == 0) {
                    // An empty answer only shows a tip; the adapter keeps its initial empty list.
                    if (data == null || data.size() == 0) {
                        ToastUtils.showCenteredText(getString(R.string.noList));
                        return;
                    }
                    adapter.setNewData(data);
                } else {
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }

    /**
     * The position indexes the adapter's own data, so the row tapped and the card sent to the
     * server always match.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BankInfo info = (BankInfo) adapter.getData().get(position);
        exchangeCard(info.getCardNo());
    }

    public void onBindCardClick(View view) {
        // A blank mobile means no row has been bound yet, and the tap is ignored without any
        // message.
        if (StringUtils.isBlank(mobile)) {
            return;
        }
        // The first card's bank count acts as the limit for how many cards may be bound. For
        // example, with 2 cards and a count of 3, 2 < 3 opens binding and closes the dialog; with
        // 3 cards it shows the limit tip.
        if (adapter.getData().size() < ((BankInfo) adapter.getData().get(0)).getBankCount()) {
            //开始绑定
            BindCardActivity.start(getContext(), mobile, trueName);
            dismiss();
        } else {
            ToastUtils.showCenteredText(getString(R.string.toast_tip_reached));
        }
    }

    public void setupRecyclerView() {
        LinearLayoutManager ll = new LinearLayoutManager(getActivity());
        ll.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(ll);

        // Starts with an empty list that loadBankList later replaces.
        adapter = new BaseQuickAdapter<BankInfo, BaseViewHolder>(R.layout.item_my_bankcard, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, BankInfo item) {
                BankInfo info = item;
                // The highlighted background marks the card passed in the arguments; every other
                // row gets the plain rounded white background.
                if (cardNo.equals(info.getCardNo())) {
                    helper.getView(R.id.ll_p).setBackgroundResource(R.drawable.bankbgb);
                } else {
                    helper.getView(R.id.ll_p).setBackgroundResource(R.drawable.shape_white_round_20);
                }
                // Each bound row overwrites these fields, so they hold the values of the last row
                // bound.
                mobile = info.getMobile();
                trueName = info.getTrueName();
                helper.setText(R.id.tv_bankname, info.getBankName());
                // Only the first four and last four characters are shown, so each card number
                // needs at least four characters.
                helper.setText(R.id.tv_cardtopno, info.getCardNo().substring(0, 4));
                helper.setText(R.id.tv_cardendno, info.getCardNo().substring(info.getCardNo().length() - 4));
                ImageView imageView = helper.getView(R.id.iv_);
                Glide.with(requireContext()).load(info.getLogs()).into(imageView);
            }
        };
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A full-width, content-height sheet at the bottom of the screen, with a light dim, a
        // transparent background and a slide animation.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_my_bankcard);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.1f);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(lp);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment puts this view into the dialog in place of the content set in
        // onCreateDialog, so initViews searches this view.
        return inflater.inflate(R.layout.fragment_my_bankcard, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {   //监听银行卡切换
            callback.onSuccess();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and adapter come first, because readArguments starts the request whose answer
        // fills the adapter.
        initViews(view);
        readArguments(getArguments());
    }

    /**
     * Despite its name, it stores the callback that onDismiss runs, not a row-click handler.
     */
    public void setOnItemClickListener(SuccessCallback listener) {
        callback = listener;
    }

    public interface SuccessCallback {
        void onSuccess();
    }
}
