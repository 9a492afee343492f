/*
 * Builds the invite-friend bottom sheet, which shows the user's share link and QR code, referral
 * earnings and a grid of apps to share through. onCreateDialog inflates the layout and calls
 * initViews. initViews finds the views, starts two requests (the earnings summary and the app
 * list), starts a background QR render and copies the link to the clipboard. Both request
 * callbacks update views only while the fragment is added. The showing flag stays true from
 * initViews until onDismiss. The fee rates loaded here go on to the details screen.
 */
package com.live.fox.ui.live;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.LiveApi;
import com.live.fox.api2.PromotionApi;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.ShareDialog;
import com.live.fox.entity.ShareEntity;
import com.live.fox.entity.ShareIndexInfo;
import com.live.fox.ui.mine.activity.ShareDetailsActivity;
import com.live.fox.ui.mine.activity.ShareRecordActivity;
import com.live.fox.utils.AppLauncher;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.JumpUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.QrCodeUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.o1.DensityUtils;
import com.live.fox.utils.share.ShareIntentBuilder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

public class ShareFriendDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Adapter for the share-app grid. initAppList creates it and loadShareApps replaces its data.
     */
    private BaseQuickAdapter appAdapter;
    private RecyclerView shareRecycler;
    private TextView linkView;
    private TextView titleView;
    private TextView profitView;
    private TextView shareCountView;
    private RoundedImageView qrView;

    /**
     * The current user's uid. initViews captures it and the app-list request sends it.
     */
    private long userId;
    /**
     * The invite link: the configured share URL followed by "?puid=" and the uid. The sheet shows
     * it, copies it, encodes it in the QR code and shares it.
     */
    private String shareLink;
    /**
     * Default promotion rates, used until loadShareIndex succeeds. The server values then replace
     * them, and the details button passes them on.
     */
    private double giftFeeRate = 0.5;
    private double lotteryFeeRate = 0.2;
    /**
     * Created on the first save-picture tap and reused after that, so its link is fixed at that
     * moment.
     */
    private ShareDialog shareDialog;
    /**
     * True while the sheet is open. initViews sets it, onDismiss clears it, and callers can write
     * it through setShowing.
     */
    public boolean showing = false;

    /**
     * Stores the anchor id in the arguments under "anchorId" and logs it.
     */
    public static ShareFriendDialogFragment newInstance(long anchorId) {
        Log.e("anchorId", "=======newInstance=====>" + anchorId);
        ShareFriendDialogFragment fragment = new ShareFriendDialogFragment();
        Bundle args = new Bundle();
        args.putLong("anchorId", anchorId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs from onCreateDialog. The views must be found before initAppList and the loads run,
     * because the grid setup and the callbacks write into those views. userId must be set before
     * loadShareApps sends it. For a uid of 42 the link ends in "?puid=42".
     */
    private void initViews(Dialog dialog) {
        showing = true;
        userId = UserManager.getUser().getUid();
        shareLink = AppConfig.getShareUrl() + "?puid=" + UserManager.getUser().getUid();
        titleView = dialog.findViewById(R.id.tvTitle);
        shareRecycler = dialog.findViewById(R.id.rvShare);
        linkView = dialog.findViewById(R.id.tvLink);
        profitView = dialog.findViewById(R.id.tvProfit);
        shareCountView = dialog.findViewById(R.id.tvShareCount);
        qrView = dialog.findViewById(R.id.ivQr);
        initAppList();
        loadShareIndex();
        loadShareApps();
        dialog.findViewById(R.id.tvIncomeMore).setOnClickListener(this);
        dialog.findViewById(R.id.tvCopyLink).setOnClickListener(this);
        dialog.findViewById(R.id.tvSavePic).setOnClickListener(this);
        dialog.findViewById(R.id.tvDetails).setOnClickListener(this);
        showLinkAndQr();
        // The link goes to the clipboard as soon as the sheet opens, with no toast; copyLink
        // copies it again when asked and shows a confirmation.
        ClipboardUtils.copyToClipboard(shareLink);
    }


    // 获取二维码保存目录
    private static String getQrSaveDir(Context context) {
        // 优先使用私有外部存储（无需额外权限）
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalFilesDir can return null even when the storage state reports mounted, so
            // it is checked before use.
            File externalDir = context.getExternalFilesDir(null);
            if (externalDir != null) {
                return externalDir.getAbsolutePath();
            }
        }
        // 降级到内部存储
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Uses the system ClipboardManager with an empty label and then shows a centered toast. It
     * calls getActivity directly, which relies on the isAdded check in onClick.
     */
    private void copyLink() {
        String sShare = shareLink;//邀请码分享
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClip = ClipData.newPlainText("", sShare);
        cmb.setPrimaryClip(mClip);
        ToastUtils.showCenteredText(getActivity().getString(R.string.copySuccess));
    }

    private void showLinkAndQr() {
        // Stops if the fragment is detached, because getActivity would then be null and no context
        // would be available to find the QR directory.
        if (!isAdded()) {
            return;
        }
        linkView.setText(shareLink);
        // The QR code is encoded off the main thread, with the app logo resource passed in as its
        // logo bitmap.
        generateQrAsync(
                getActivity(),
                shareLink,
                R.drawable.ic_home_logo

        );
    }

    private void initAppList() {
        // Shows four apps per row.
        shareRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        shareRecycler.setAdapter(appAdapter = new BaseQuickAdapter<ShareEntity.AppInfoVOSBean, BaseViewHolder>(R.layout.item_live_share_app) {
            @Override
            protected void convert(BaseViewHolder holder, ShareEntity.AppInfoVOSBean item) {
                // Each icon loads from the URL given by the server; GlideUtils supplies the
                // default and error images.
                GlideUtils.loadDefaultImageWithError(getActivity(), item.getIconUrl(), holder.getView(R.id.ivLogo));
                holder.setText(R.id.tvName, item.getAppName());
            }
        });
        appAdapter.setOnItemClickListener((adapter, view, position) -> {
            onAppClick(adapter, view, position);
        });
    }

    /**
     * Saving the picture is left to ShareDialog, which is built once with the current link.
     */
    private void savePic() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity(), shareLink);
        }
        shareDialog.show();
    }

    /**
     * Every call writes a new file named "qr_" plus the current time in milliseconds plus ".jpg",
     * so earlier images are not overwritten. The encoding runs on a plain thread so it does not
     * block the UI.
     */
    public void generateQrAsync(
            Context context,
            String content,
            int logoRes) {
        // 输出路径
        String qrFilePath = ShareFriendDialogFragment.getQrSaveDir(context)
                + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";

        // 异步执行生成二维码
        new Thread(() -> {
            createQrFile(content, context, logoRes, qrFilePath);
        }).start();
    }

    /**
     * Called from the QR thread. Posting to the main looper keeps the ImageView update on the UI
     * thread. A null bitmap, for example from a failed decode, is ignored without any message.
     */
    public void showQr(Bitmap qrBitmap) {
        if (qrBitmap == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                qrView.setImageBitmap(qrBitmap);
            }
        });
    }

    /**
     * Type "8" opens the system share chooser with the link as text/plain. Any other entry opens
     * its app through the Android URL if that app is installed, and otherwise opens the jump URL.
     */
    public void onAppClick(BaseQuickAdapter adapter, View view, int position) {
        ShareEntity.AppInfoVOSBean bean = (ShareEntity.AppInfoVOSBean) adapter.getData().get(position);
        if (TextUtils.equals(bean.getType(), "8")) {
            ShareIntentBuilder intentBuilder = new ShareIntentBuilder(getActivity());
            intentBuilder.setType("text/plain");
            intentBuilder.setText(shareLink);
            intentBuilder.build().start();
        } else {
            if (AppLauncher.isAppInstalled(getActivity(), bean.getOpenAndroidUrl())) {
                AppLauncher.launchApp(getActivity(), bean.getOpenAndroidUrl());
            } else {
                JumpUtils.openJumpUrl(getActivity(), bean.getJumpUrl());
            }
        }
    }

    /**
     * Runs on the worker thread that generateQrAsync starts. The code is 134 by 138 dp, converted
     * to pixels for the current screen. It is written to qrFilePath and then decoded back from
     * that file for display.
     */
    public void createQrFile(String content, Context context, int logoRes, String qrFilePath) {
        // 生成二维码
        boolean success = QrCodeUtils.generateQrCode(
                content,
                DensityUtils.dip2px(context, 134.0F),       // 二维码宽度
                DensityUtils.dip2px(context, 138.0F),       // 二维码高度
                BitmapFactory.decodeResource(context.getResources(), logoRes),
                qrFilePath
        );

        if (success) {
            Bitmap qrBitmap = BitmapFactory.decodeFile(qrFilePath);
            showQr(qrBitmap);
        } else {
            // The failure toast needs the activity and the UI thread, so it is skipped once the
            // fragment is detached.
            if (getActivity() != null) {
                getActivity().runOnUiThread(this::showQrFailed);
            }
        }
    }

    public void setShowing(boolean isOpen) {
        this.showing = isOpen;
    }


    /**
     * On success it fills in the earnings, the share count and the explanatory title, and stores
     * both rates for the details screen. Any other outcome shows the server message as a toast;
     * this includes a detached fragment and a null result with code 0.
     */
    public void loadShareIndex() {
        PromotionApi.getInstance().loadIndex(new ResultCallback<ShareIndexInfo>() {
            @Override
            public void onResult(int code, String message, ShareIndexInfo result) {
                if (code == 0 && result != null && isAdded()) {
                    profitView.setText(NumberFormatUtils.trimTrailingZeros(result.getAllProfit().doubleValue()));
                    shareCountView.setText(String.valueOf(result.getShareCount()));
                    lotteryFeeRate = result.getPromotionLotteryFee();
                    giftFeeRate = result.getPromotionGiftFee();
                    // The format string receives the lottery rate first and the gift rate second,
                    // each followed by a percent sign.
                    titleView.setText(String.format(getString(R.string.invite_friend_explain), result.getPromotionLotteryFee() + "%", result.getPromotionGiftFee() + "%"));
                } else {
                    ToastUtils.showCenteredText(message);
                }
            }
        });
    }

    /**
     * Fills the grid with the apps returned for this uid. The result is dropped if the fragment is
     * no longer added.
     */
    public void loadShareApps() {
        LiveApi.getInstance().liveShare(userId, new ResultCallback<ShareEntity>() {
            @Override
            public void onResult(int code, String message, ShareEntity result) {
                LogUtils.print("json : " + result);
                if (code == 0 && isAdded()) {
                    appAdapter.setNewData(result.getAppInfoVOS());
                }
            }
        });
    }

    public void showQrFailed() {
        ToastUtils.showCenteredText(getActivity().getString(R.string.QRFailed));
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks after the fragment is detached, because the branches need the activity.
        if (!isAdded()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvIncomeMore:
                ShareRecordActivity.start(getActivity());
                break;
            case R.id.tvCopyLink:
                copyLink();
                break;
            case R.id.tvSavePic:
                savePic();
                break;
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvDetails:
                // Passes the link and the current rates. These are still the defaults 0.5 and 0.2
                // if the index request has not yet succeeded.
                ShareDetailsActivity.start(getActivity(), shareLink, lotteryFeeRate, giftFeeRate);
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // initViews runs before the window is set up, so the requests and the QR thread start as
        // soon as the dialog is built. The window setup then makes the sheet full width, as tall
        // as its content and bottom-aligned on a transparent background.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_friend);
        dialog.setCanceledOnTouchOutside(true);
        initViews(dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Clears showing whenever the sheet closes, whether by a tap outside or by a call to
        // dismiss.
        super.onDismiss(dialog);
        showing = false;
    }
}
