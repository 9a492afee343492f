/*
 * Shows a dialog in which an anchor sets up a contact card that viewers unlock either by paying an
 * amount (gain type 1) or by sending a chosen gift (gain type 2) to get the contact text typed
 * into etSetzh. On start-up, init reads the anchor from the arguments, and loadCardInfo fetches
 * any saved card, fills the fields and sets loadStatus to 0, or to -1 when there is no card. Text
 * watchers, setGainMode and setGift keep the save button enabled only while the current mode's
 * inputs are filled. Saving runs through checkAndSave and then saveCard. When a card is already
 * stored, the on/off switch toggles cardFlag through updateCardState; otherwise it saves the card
 * first and then switches it on.
 */
package com.live.fox.ui.live.anchorcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.live.fox.R;
import com.live.fox.api2.LiveApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.AnchorCardEntity;
import com.live.fox.entity.Gift;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAnchorCardFragment extends ActionBarFragment {
    TextView tvCard;
    ImageView ivOpen;
    TextView tvLj;
    TextView tvModeName;
    EditText etSetlj;
    LinearLayout llLj;
    TextView tvSetGift;
    ImageView ivGift;
    TextView tvGiftName;
    TextView tvGoin;
    RelativeLayout relGiftInfo;
    RelativeLayout relGift;
    EditText etSetzh;
    TextView tvSave;
    LinearLayout layMain;
    /**
     * Anchor and room taken from the "anchor" argument; its anchorId and liveId key the load and
     * status requests.
     */
    private LiveListV2Entity.ListDataVosBean anchorData;
    /**
     * 1 means the card is unlocked by the amount in etSetlj and 2 by the gift giftId; the watcher
     * and checkAndSave treat any value other than 1 as gift mode.
     */
    private int gainType = 1;
    /**
     * 1 means the card is switched on (permisionon icon, label offers to close it) and 0 means
     * off; it is sent with every save.
     */
    private int cardFlag = 0;
    private int giftId;
    /**
     * Stays -1 while no stored card is known (load failed, empty response, or contactFlag of -1)
     * and becomes 0 once one is loaded or saved; ivOpen uses it to choose between save-then-enable
     * and a plain toggle.
     */
    private int loadStatus = -1;
    /**
     * Holds the most recently initialised fragment; onDismiss clears it only while it still points
     * at the fragment being dismissed.
     */
    public static AddAnchorCardFragment instance;
    private InputMethodManager inputMethodManager;

    private void init() {
        instance = this;
        readArguments();

        // Both fields share one rule, so an edit to either one re-evaluates the save button.
        etSetlj.addTextChangedListener(new SaveButtonWatcher());
        etSetzh.addTextChangedListener(new SaveButtonWatcher());
    }

    public class SaveButtonWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Amount mode needs both amount and account to be non-empty. Any other mode needs the
            // gift prompt hidden (a gift has been picked, as setGift and loadCardInfo do) and a
            // non-empty account. Text is not trimmed here, so spaces alone enable the button;
            // checkAndSave trims and rejects them.
            if (gainType == 1) {
                if (!TextUtils.isEmpty(etSetlj.getText().toString()) && !TextUtils.isEmpty(etSetzh.getText().toString())) {
                    tvSave.setAlpha(1f);
                    tvSave.setEnabled(true);
                } else {
                    tvSave.setAlpha(0.3f);
                    tvSave.setEnabled(false);
                }
            } else {
                if (tvSetGift.getVisibility() == View.GONE && !TextUtils.isEmpty(etSetzh.getText().toString())) {
                    tvSave.setAlpha(1f);
                    tvSave.setEnabled(true);
                } else {
                    tvSave.setAlpha(0.3f);
                    tvSave.setEnabled(false);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Checks the input before saving. The trimmed account must be non-empty, and in amount mode
     * the trimmed amount must parse to at least 500. Text that does not parse counts as 0 and is
     * rejected, so "499.9" and "abc" both show the minimum message while "500" passes. Gift mode
     * sends an empty amount together with giftId.
     */
    private void checkAndSave(boolean isSwitch) {
        if (TextUtils.isEmpty(etSetzh.getText().toString().trim())) {
            ToastUtils.showCenteredText(getString(R.string.login_input_account));
            return;
        }
        // Called from the switch, the card is saved as off first; saveCard's callback then turns
        // it on.
        if (isSwitch){
            cardFlag = 0;
        }

        if (gainType == 1) {
            if (TextUtils.isEmpty(etSetlj.getText().toString().trim())) {
                ToastUtils.showCenteredText(getString(R.string.live_anchor_card_setlj));
                return;
            }
            double amount;
            try {
                amount = Double.parseDouble(etSetlj.getText().toString().trim());
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if(amount<500){
                ToastUtils.showCenteredText(getString(R.string.anchor_card_input_min_500));
                return;
            }
            // A gift id of -1 marks that no gift applies in amount mode.
            saveCard(isSwitch,etSetlj.getText().toString().trim(), gainType, cardFlag, -1, etSetzh.getText().toString().trim());
        } else {
            saveCard(isSwitch,"", gainType, cardFlag, giftId, etSetzh.getText().toString().trim());
        }
    }

    /**
     * On code 0, a plain save closes the dialog and toasts the server message, while a switch save
     * marks the card as stored and calls updateCardState(1). Any other code only shows the message
     * and leaves all state as it was.
     */
    private void saveCard(boolean isSwitch,String amount, int gainType, int cardFlag, int gid, String account) {
        LiveApi.getInstance().editAnchorCard(amount, gainType, cardFlag, gid, account, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String data) {

                if (code == 0) {
                    if (isSwitch){
                        loadStatus = 0;
                        updateCardState(1);
                    }else {
                        dismiss();
                        ToastUtils.showCenteredText(message);
                    }
                } else {
                    ToastUtils.showCenteredText(message);
                }

            }
        });
    }

    /*  修改 TextView 显示的文案
     *  根据 state 更新状态
     * */
    private void updateCardState(int state) {
        // cardFlag changes only after the server accepts, so a failed call leaves the switch
        // unchanged and still toasts. If the views are already unbound, the callback returns
        // before setting cardFlag or toasting.
        LiveApi.getInstance().updateAnchorCardStatus(anchorData.getLiveListAnchorInfoVO().getAnchorId(), anchorData.getLiveListRoomBaseVO().getLiveId(), state, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String data) {
                if (code == 0) {
                    if (tvCard == null) return;
                    tvCard.setText(getString(state == 1 ? R.string.live_anchor_card_close : R.string.live_anchor_card_open));
                    ivOpen.setImageResource(state == 1 ? R.drawable.permisionon : R.drawable.permisionoff);
                    cardFlag = state;
                }
                ToastUtils.showCenteredText(message);
            }
        });
    }

    private void loadCardInfo() {

        LiveApi.getInstance().getAnchorCard(anchorData.getLiveListAnchorInfoVO().getAnchorId(), anchorData.getLiveListRoomBaseVO().getLiveId(), new ResultCallback<AnchorCardEntity>() {
            @Override
            public void onResult(int code, String message, AnchorCardEntity data) {

                if (code == 0 && data != null) {

                    // An empty or "-1" contactFlag means no card exists; the fields keep their
                    // defaults.
                    if (TextUtils.isEmpty(data.getContactFlag()) || TextUtils.equals("-1", data.getContactFlag())) {
                        loadStatus = -1;
                        return;
                    }

                    loadStatus = 0;

                    cardFlag = Integer.parseInt(data.getContactFlag());

                    // When views are unbound, this returns with loadStatus and cardFlag already
                    // set.
                    if (tvCard == null) return;

                    tvCard.setText(getString(cardFlag == 1 ? R.string.live_anchor_card_close : R.string.live_anchor_card_open));
                    ivOpen.setImageResource(cardFlag == 1 ? R.drawable.permisionon : R.drawable.permisionoff);


                    giftId = data.getContactGiftId();
                    // setText fires the text watchers, so the save button is re-evaluated here and
                    // again when etSetlj is filled.
                    etSetzh.setText(data.getContactInfo());

                    // The saved mode replaces the local one: 1 shows the amount row with the
                    // stored amount, and anything else shows the gift row filled from the stored
                    // gift.
                    gainType = data.getContactGainType();
                    if (data.getContactGainType() == 1) {
                        tvLj.setText(getString(R.string.live_anchor_card_lj));
                        llLj.setVisibility(View.VISIBLE);
                        relGift.setVisibility(View.GONE);
                        etSetlj.setText(NumberFormatUtils.trimTrailingZeros(data.getContactAmount()));
                    } else {
                        tvLj.setText(getString(R.string.live_anchor_Card_gift_obtain));
                        llLj.setVisibility(View.GONE);
                        relGift.setVisibility(View.VISIBLE);
                        tvSetGift.setVisibility(View.GONE);
                        relGiftInfo.setVisibility(View.VISIBLE);
                        GlideUtils.loadDefaultImage(getActivity(), data.getCover(), ivGift);
                        tvGiftName.setText(data.getGname());
                        tvGoin.setText(NumberFormatUtils.trimTrailingZeros(data.getGiftGoldCoin()) + getString(R.string.rank_coins));
                    }
                    // This only ever enables the button, and only for a nonzero stored gift id
                    // with an account; otherwise the state left by the watchers stands.
                    if (giftId != 0 && !TextUtils.isEmpty(etSetzh.getText().toString())) {
                        tvSave.setAlpha(1f);
                        tvSave.setEnabled(true);
                    }
                } else {
                    loadStatus = -1;
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void readArguments() {
        Bundle args = getArguments();
        // Expects a serializable "anchor" entry; loadCardInfo runs next and reads its ids.
        anchorData = (LiveListV2Entity.ListDataVosBean) args.getSerializable("anchor");
        loadCardInfo();
    }

    /**
     * Applies a gift picked by the user: shows its cover, coin price and name, switches to gift
     * mode and records its id. Save is enabled when the account is filled and left as it was
     * otherwise.
     */
    public void setGift(Gift data) {

        tvSetGift.setVisibility(View.GONE);
        relGiftInfo.setVisibility(View.VISIBLE);
        GlideUtils.loadCachedOrUrlImage(getActivity(), "gameList", "" + data.getGid(), data.getCover(), R.drawable.img_default, ivGift,
                new Transformation[0]);
        // The coin count is widened to double so trimTrailingZeros can format it, e.g. 100 gives
        // the trimmed text plus the coins label.
        tvGoin.setText(NumberFormatUtils.trimTrailingZeros((double) data.getGoldCoin()) + getString(R.string.rank_coins));
        tvGiftName.setText(data.getGname());
        gainType = 2;
        giftId = data.getGid();
        if (!TextUtils.isEmpty(etSetzh.getText().toString())) {
            tvSave.setAlpha(1f);
            tvSave.setEnabled(true);
        }
    }

    /**
     * Mode 1 shows the amount row and leaves the save button to the watchers. Mode 2 shows the
     * gift row with the pick prompt and disables save until setGift runs. Other values only change
     * gainType.
     */
    public void setGainMode(int mode) {
        gainType = mode;
        if (mode == 1) {
            tvLj.setText(getString(R.string.live_anchor_card_lj));
            tvModeName.setText(getString(R.string.live_anchor_card_setlj));
            llLj.setVisibility(View.VISIBLE);
            relGift.setVisibility(View.GONE);
        } else if (mode == 2) {
            tvLj.setText(getString(R.string.live_anchor_Card_gift_obtain));
            tvModeName.setText(getString(R.string.live_anchor_Card_set_gift));
            llLj.setVisibility(View.GONE);
            relGift.setVisibility(View.VISIBLE);
            tvSetGift.setVisibility(View.VISIBLE);
            relGiftInfo.setVisibility(View.GONE);
            tvSave.setAlpha(0.3f);
            tvSave.setEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_anchor_card;
    }

    @Override
    protected void isParentInvisible() {
        // Wires up the fragment and starts the card load.
        init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layMain:
                // Hides the keyboard using the focused view's token before dismissing, when the
                // dialog has a focused view.
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getDialog() != null && getDialog().getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), 0);
                }
                dismiss();
                break;
            case R.id.tvSave:
                checkAndSave(false);
                break;
            case R.id.relLjm:
                ObtainModeFragment.newInstance().show(getChildFragmentManager(), "");
                break;
            case R.id.relGift:
                ObtainGiftFragment.newInstance().show(getChildFragmentManager(), "");
                break;
            case R.id.ivOpen:
                if (loadStatus == -1) {
                    // no card yet: save it first, then switch it on
                    checkAndSave(true);
                } else {
                    // Flips an existing card between 1 (on) and 0 (off).
                    updateCardState(cardFlag == 1 ? 0 : 1);
                }
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // An event of type 1 closes the dialog.
        if (event.getType() == 1) {
            dismiss();
        }
    }

    /**
     * Lays the window out full width and height, anchored to the bottom, on a transparent
     * background with the sheet animation, and lets a touch outside cancel it. It returns early,
     * leaving that layout unapplied, when there is no activity or window manager.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics d = new DisplayMetrics();
            Activity chiefActivity = getActivity();
            if (chiefActivity == null) {
                return;
            }
            WindowManager wm = chiefActivity.getWindowManager();
            if (wm == null) {
                return;
            }
            wm.getDefaultDisplay().getMetrics(d);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The check keeps an older fragment's dismissal from clearing a newer instance.
        if (instance == this) {
            instance = null;
        }
    }

}
