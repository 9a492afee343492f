/*
 * Static helpers that build, configure and show the app's common dialogs: a shared loading dialog,
 * TipDialog2 prompts with one or two buttons, a RegisterTipDialog and an insufficient-balance
 * prompt. Each builder creates the dialog, sets its text and buttons, and falls back to string
 * resources when a button label is blank. It then calls show() and returns the dialog, so the
 * caller can dismiss it later. Most of the short variants delegate to showDialogWithButton or
 * showDialogWithTwoButtons. The loading dialog is the only state kept between calls; it is held in
 * two static fields keyed by the calling Context.
 */
package com.live.fox.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.StringUtils;

public class DialogHelper2 {
    /**
     * One loading dialog is shared by all calls from the same context. It is built with the first
     * text for that context, and later calls from it reuse it and ignore their own text.
     */
    public static com.live.fox.dialog.LoadingDialogs.MaintainDialog shareLoadingDls;

    /**
     * The context the shared loading dialog was built for. It is compared by identity, so a call
     * from a different context builds a new dialog.
     */
    private static Context shareLoadingContext;

    public static com.live.fox.dialog.LoadingDialogs.MaintainDialog showLoading(Context context, String text) {
        if (context == null){
            return null;
        }
        // A new dialog is built only when none exists or the context differs. For example, two
        // calls from activity A share one dialog; a call from activity B then replaces it, and the
        // next call from A builds a fresh one again.
        if (shareLoadingDls == null || shareLoadingContext != context) {
            shareLoadingDls = new com.live.fox.dialog.LoadingDialogs.MaintainDialog(context, text);
            shareLoadingContext = context;
        }
        // The cancel flags are applied on every call, so a reused dialog also ignores outside
        // touches and back presses; setCancelable is applied after show().
        shareLoadingDls.setCanceledOnTouchOutside(false);
        shareLoadingDls.show();
        shareLoadingDls.setCancelable(false);
        return shareLoadingDls;
    }

    /**
     * The empty label makes showDialogWithButton fall back to the confirm string.
     */
    public static TipDialog2 showMessage(Context context, String msgs, TipDialog2.ButtonClickListener clickListener) {
        return showDialogWithButton(context, msgs, "", clickListener);
    }

    public static TipDialog2 showTip(Context context, String msgs) {
        // The single button only dismisses the dialog.
        return showMessage(context, msgs, (view, dialog) -> dialog.dismiss());
    }

    public static TipDialog2 showConfirm(Context context, String msgs, TipDialog2.ButtonClickListener leftClickListener,
                                         TipDialog2.ButtonClickListener rightClickListener) {
        // Empty labels make the left button read cancel and the right button read confirm.
        return showDialogWithTwoButtons(context, msgs, "", "", leftClickListener, rightClickListener);
    }

    /** Same as showConfirm. */
    public static TipDialog2 showConfirmDialog(Context context, String msgs, TipDialog2.ButtonClickListener leftClickListener,
                                               TipDialog2.ButtonClickListener rightClickListener) {
        return showConfirm(context, msgs, leftClickListener, rightClickListener);
    }

    /** Same as showDialogWithTwoButtons. */
    public static TipDialog2 showConfirmDialog(Context context, String msgs, String leftBtnText, String rightBtnText,
                                               TipDialog2.ButtonClickListener leftClickListener,
                                               TipDialog2.ButtonClickListener rightClickListener) {
        return showDialogWithTwoButtons(context, msgs, leftBtnText, rightBtnText, leftClickListener, rightClickListener);
    }

    /** Same as showDialogWithTwoButtons. */
    public static TipDialog2 showTipDialog(Context context, String msgs, String leftBtnText, String rightBtnText,
                                           TipDialog2.ButtonClickListener leftClickListener,
                                           TipDialog2.ButtonClickListener rightClickListener) {
        return showDialogWithTwoButtons(context, msgs, leftBtnText, rightBtnText, leftClickListener, rightClickListener);
    }

    /**
     * Shows msgs as the title with a single left button. Neither an outside touch nor a back press
     * closes the dialog.
     */
    public static TipDialog2 showDialogWithButton(Context context, String msgs, String btnText,
                                                  TipDialog2.ButtonClickListener clickListener) {
        TipDialog2 dialog = new TipDialog2(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(msgs);
        dialog.setLeftButton(StringUtils.isBlank(btnText) ? context.getString(R.string.confirm) : btnText,
                clickListener);
        dialog.show();
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Unlike the other builders, this one shows both a title and a description and colours its
     * left button. It also stays cancelable by back press and by outside touch.
     */
    public static TipDialog2 showDialogWithConfirm(Context context, String title, String msgs, String btnText,
                                                  TipDialog2.ButtonClickListener clickListener) {
        TipDialog2 dialog = new TipDialog2(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(title);
        dialog.setDes(msgs);
        dialog.setLeftButton(StringUtils.isBlank(btnText) ? context.getString(R.string.confirm) : btnText,
                clickListener);
        dialog.setLeftButtonColor();
        dialog.show();
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Shows msgs as the description, not the title, with a left and a right button. Blank labels
     * fall back to cancel on the left and confirm on the right, and the dialog is not cancelable.
     */
    public static TipDialog2 showDialogWithTwoButtons(Context context, String msgs, String leftBtnText,
                                                      String rightBtnText, TipDialog2.ButtonClickListener leftClickListener,
                                                      TipDialog2.ButtonClickListener rightClickListener) {
        TipDialog2 dialog = new TipDialog2(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDes(msgs);
        dialog.setLeftButton(StringUtils.isBlank(leftBtnText) ? context.getString(R.string.cancel) : leftBtnText,
                leftClickListener);
        dialog.setRightButton(StringUtils.isBlank(rightBtnText) ? context.getString(R.string.confirm) : rightBtnText,
                rightClickListener);
        dialog.show();
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Shows msgs through showTitle. The left text and listener are passed to setConfirmButton and
     * the right pair to setCancelButton, with the same blank-label fallbacks as
     * showDialogWithTwoButtons.
     */
    public static RegisterTipDialog showRegisterTipDialog(Context context, String msgs, String leftBtnText,
                                                          String rightBtnText, RegisterTipDialog.OnTipClickListener leftClickListener,
                                                          RegisterTipDialog.OnTipClickListener rightClickListener) {
        RegisterTipDialog dialog = new RegisterTipDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.showTitle(msgs);
        dialog.setConfirmButton(StringUtils.isBlank(leftBtnText) ? context.getString(R.string.cancel) : leftBtnText,
                leftClickListener);
        dialog.setCancelButton(StringUtils.isBlank(rightBtnText) ? context.getString(R.string.confirm) : rightBtnText,
                rightClickListener);
        dialog.show();
        dialog.setCancelable(false);
        return dialog;
    }

    // 取消按钮：关闭弹窗
    static void dismissDialog(View view, TipDialog2 dialog) {
        dialog.dismiss();
    }

    /**
     * Chooses between two prompts. It shows a RechargeGiftDialog fragment when a positive amount
     * is needed and the recharge-gift switch reads "1"; otherwise it shows a two-button TipDialog2
     * offering cancel or recharge.
     */
    public static void showInsufficientBalance(BaseActivity activity, long needAmount) {

        String rechargeSwitch = AppConfig.getRechargeGiftSwitch();
        // For example, needAmount 500 with switch "1" shows the gift dialog. needAmount 0, or any
        // switch value other than "1" (including null), takes the else branch.
        if (needAmount > 0 && TextUtils.equals(rechargeSwitch, "1")) {
            DialogFragment dialog = RechargeGiftDialog.newInstance(needAmount);
            // Shown through the activity's fragment manager with the tag "gift", so it lives as a
            // DialogFragment rather than as a plain Dialog.
            dialog.show(activity.getSupportFragmentManager(), "gift");

        } else {
            // The left button uses ActionClickListener.INSTANCE and the right button an
            // ActivityClickForwarder bound to the activity. All three texts are passed explicitly,
            // so the blank-label fallbacks never apply here.
            DialogHelper2.showDialogWithTwoButtons(activity, activity.getString(R.string.insufficient_blance), activity.getString(R.string.cancel), activity.getString(R.string.recharge2), ActionClickListener.INSTANCE,
                    new ActivityClickForwarder(activity));
        }
    }

    // 充值按钮：关闭弹窗并打开充值页
    static void openRecharge(BaseActivity activity, View view, TipDialog2 dialog) {
        dialog.dismiss();
        RechargeActivity.start(activity);
    }

}
