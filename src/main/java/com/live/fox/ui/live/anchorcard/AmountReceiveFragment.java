/*
 * Shows a dialog card for a live-room anchor. The anchor bean given to newInstance is read back in
 * isParentInvisible, which requests the anchor's card and fills the views from the response. The
 * card has two modes, chosen by contactGainType: a progress bar toward a contact amount when it is
 * 1, and a required gift for any other value. The anchorCard and contactGiftId fields set by the
 * response drive onClick. There, an incomplete card preselects the contact gift in the host room's
 * gift panel, and a complete card copies the contact info.
 */
package com.live.fox.ui.live.anchorcard;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.google.android.material.imageview.ShapeableImageView;
import com.live.fox.R;
import com.live.fox.api2.LiveApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.AnchorCardEntity;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.CustomProgressBar;

/**
 * Dialog-style fragment; AmountReceiveFragment_ViewBinding assigns its view fields from the
 * dialog_amount_receive layout.
 */
public class AmountReceiveFragment extends ActionBarFragment {

    ShapeableImageView ivHead;
    TextView tvName;
    TextView tvSign;
    TextView tvBank;
    TextView tvGet;
    TextView tvNumsStatus;
    CustomProgressBar progressBar;
    LinearLayout layPro;
    ImageView ivGift;
    TextView tvGift;
    TextView tvCopeNow;
    LinearLayout layGift;
    /**
     * Null until a successful response arrives; onClick checks it before acting.
     */
    private AnchorCardEntity anchorCard;
    /**
     * Gift id from the last card, passed to the gift panel's selectGift when the card is not
     * complete.
     */
    private int contactGiftId;
    /**
     * Read from the "anchor" argument; its anchor id and live id key the card request, and its
     * anchor id drives the self check.
     */
    private LiveListV2Entity.ListDataVosBean anchorBean;

    public static AmountReceiveFragment newInstance(LiveListV2Entity.ListDataVosBean listDataVosBean) {
        AmountReceiveFragment fragment = new AmountReceiveFragment();
        Bundle bundle = new Bundle();
        // The "anchor" key must match the one read back in isParentInvisible.
        bundle.putSerializable("anchor", listDataVosBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requests the card by anchor id and live id. Views change only on code 0 with non-null data
     * while the fragment is added.
     * On any other result anchorCard stays null, so tvGet clicks do nothing.
     */
    private void loadAnchorCard() {
        LiveApi.getInstance().getAnchorCard(anchorBean.getLiveListAnchorInfoVO().getAnchorId(), anchorBean.getLiveListRoomBaseVO().getLiveId(), new ResultCallback<AnchorCardEntity>() {
            @Override
            public void onResult(int code, String msg, AnchorCardEntity data) {
                if (code == 0 && data != null && isAdded()) {
                    anchorCard = data;
                    GlideUtils.loadCachedOrUrlImage(getActivity(), "live", data.getAnchorUid(), data.getAnchorAvatar(), R.drawable.img_default, ivHead, new Transformation[0]);
                    // Exactly one of the two rows is visible: gain type 1 shows the progress row,
                    // and any other value shows the gift row.
                    layPro.setVisibility(data.getContactGainType() == 1 ? View.VISIBLE : View.GONE);
                    layGift.setVisibility(data.getContactGainType() != 1 ? View.VISIBLE : View.GONE);
                    // The button label matches the action onClick will take: copy when complete,
                    // get-or-copy otherwise.
                    tvGet.setText(data.isComplete() ? getString(R.string.copy) : getString(R.string.live_anchor_card_get_or_copy));
                    tvName.setText(data.getNickname());
                    // Contact info is shown in clear only for a complete card; otherwise a fixed
                    // mask of six asterisks is shown.
                    if (data.isComplete()) {

                        tvBank.setText(data.getContactInfo());
                    } else {
                        tvBank.setText("******");
                    }
                    contactGiftId = data.getContactGiftId();
                    // An empty or null signature falls back to the user_follow_ramke string.
                    tvSign.setText(TextUtils.isEmpty(data.getSignature()) ? getString(R.string.user_follow_ramke) : data.getSignature());
                    if (data.getContactGainType() == 1) {
                        // The status text switches once the total amount reaches or exceeds the
                        // contact amount; for example, a total equal to the contact amount selects
                        // the nums_comple string.
                        tvNumsStatus.setText(data.getTotalAmount() >= data.getContactAmount() ? getString(R.string.live_anchor_card_gift_nums_comple) : getString(R.string.live_anchor_card_gift_comple));
                        // The bar label reads total over target, with comma grouping on both
                        // numbers.
                        progressBar.setText(NumberFormatUtils.formatWithCommas(data.getTotalAmount()) + "/" + NumberFormatUtils.formatWithCommas(data.getContactAmount()));
                        progressBar.setState(102);
                        // Both progress values receive the same figure: total over contact amount,
                        // scaled by 100 and cast to int.
                        progressBar.setProgress((int) (data.getTotalAmount() / data.getContactAmount() * 100.0));
                        progressBar.setProgress2((int) (data.getTotalAmount() / data.getContactAmount() * 100.0));
                    } else {
                        GlideUtils.loadDefaultImage(getActivity(), data.getCover(), ivGift);
                        // The copy-now hint appears only once the gift requirement is complete.
                        tvCopeNow.setVisibility(data.isComplete() ? View.VISIBLE : View.GONE);
                        if (data.isComplete()) {
                            // The gift name fills the format placeholder in both the finished and
                            // the not-finished message.
                            tvGift.setText(String.format(getString(R.string.live_anchor_card_gift_finish), data.getGname()));
                        } else {
                            tvGift.setText(String.format(getString(R.string.live_anchor_card_gift_null), data.getGname()));
                        }
                    }
                }
            }
        });
    }

    /**
     * Hides the get button when the current user's uid equals the anchor id, so anchors viewing
     * their own card have no button. It runs right after the request is sent, so it does not wait
     * for the response.
     */
    private void hideGetIfSelf() {
        if (anchorBean.getLiveListAnchorInfoVO().getAnchorId() == UserManager.getInstance().getUid()) {
            tvGet.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_amount_receive;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Acts as this fragment's setup entry, since loadData is empty: it restores the anchor bean,
     * starts the card request and applies the self check. Without arguments no request is made,
     * and anchorCard stays null.
     */
    @Override
    protected void isParentInvisible() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorBean = (LiveListV2Entity.ListDataVosBean) bundle.getSerializable("anchor");
            loadAnchorCard();
        }
        hideGetIfSelf();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivClose) {
            dismiss();
        } else if (id == R.id.tvGet) {
            // For an incomplete card, this walks the host PlayLiveActivity's room fragment and
            // gift panel. It selects the contact gift and closes only if both are non-null and
            // added; otherwise the dialog stays open. The cast requires the host activity to be a
            // PlayLiveActivity.
            if (anchorCard != null && !anchorCard.isComplete()) {
                if (((PlayLiveActivity) requireActivity()).liveRoomFragment != null) {
                    if (((PlayLiveActivity) requireActivity()).liveRoomFragment.isAdded()) {
                        if (((PlayLiveActivity) requireActivity()).liveRoomFragment.giftPanelFragment != null) {
                            if (((PlayLiveActivity) requireActivity()).liveRoomFragment.giftPanelFragment.isAdded()) {
                                ((PlayLiveActivity) requireActivity()).liveRoomFragment.giftPanelFragment.selectGift(contactGiftId);
                                dismiss();
                            }
                        }
                    }
                }
            } else if (anchorCard != null) {
                // Copy the bank information to the clipboard
                ClipboardUtils.copyToClipboard(anchorCard.getContactInfo());
                ToastUtils.showCenteredText(getString(R.string.copySuccess));
                dismiss();
            }
        }
    }

    /**
     * Sizes the dialog window on every start: full width, content height, centered, transparent
     * background and the ActionSheetDialogAnimation style. Nothing changes when the dialog has no
     * window or the fragment has no activity.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (null != window) {
            // Touching outside the card cancels the dialog.
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (null != getActivity()) {
                WindowManager manager = getActivity().getWindowManager();
                if (manager != null) {
                    manager.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.gravity = Gravity.CENTER;
                    int width = ViewGroup.LayoutParams.MATCH_PARENT;
                    int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.width = width;
                    params.height = height;
                    window.setAttributes(params);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }
}
