/*
 * Shows a bottom sheet with a grid of apps for sharing the user's invite link, built like the
 * invite-friend sheet but with no QR code, earnings or copy buttons. onCreateDialog inflates the
 * layout and calls initViews. initViews builds the link, sets up the grid, requests the app list
 * and copies the link to the clipboard. The close icon dismisses the sheet, and the showing flag
 * records whether it is open.
 */
package com.live.fox.ui.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.LiveApi;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.ShareEntity;
import com.live.fox.utils.AppLauncher;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.JumpUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.share.ShareIntentBuilder;

public class ShareVideoDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Grid adapter. It stays empty until loadShareApps receives data.
     */
    private BaseQuickAdapter appAdapter;
    private RecyclerView recyclerView;

    private long userId;
    /**
     * The configured share URL followed by "?puid=" and the uid; for uid 42 it ends in "?puid=42".
     * Both the clipboard copy and every share path use it.
     */
    private String shareLink;
    /**
     * initViews sets it, onDismiss clears it, and setShowing can override it.
     */
    public boolean showing = false;

    /**
     * Records the anchor id in the arguments under "anchorId" and logs it.
     */
    public static ShareVideoDialogFragment newInstance(long anchorId) {
        Log.e("anchorId", "=======newInstance=====>" + anchorId);
        ShareVideoDialogFragment fragment = new ShareVideoDialogFragment();
        Bundle args = new Bundle();
        args.putLong("anchorId", anchorId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * recyclerView must be found before initAppList runs, and userId must be set before
     * loadShareApps sends it.
     */
    private void initViews(Dialog dialog) {
        showing = true;
        userId = UserManager.getUser().getUid();
        shareLink = AppConfig.getShareUrl() + "?puid=" + UserManager.getUser().getUid();
        recyclerView = dialog.findViewById(R.id.rvShare);
        initAppList();
        loadShareApps();
        dialog.findViewById(R.id.ivClose).setOnClickListener(this);
        // Copies the link as soon as the sheet opens, so the user can paste it without tapping
        // anything.
        ClipboardUtils.copyToClipboard(shareLink);
    }

    private void initAppList() {
        // Shows four apps per row; each cell holds the app's icon, loaded through GlideUtils, and
        // its name.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(appAdapter = new BaseQuickAdapter<ShareEntity.AppInfoVOSBean, BaseViewHolder>(R.layout.item_live_share_app) {
            @Override
            protected void convert(BaseViewHolder holder, ShareEntity.AppInfoVOSBean item) {
                GlideUtils.loadDefaultImageWithError(getActivity(), item.getIconUrl(), holder.getView(R.id.ivLogo));
                holder.setText(R.id.tvName, item.getAppName());
            }
        });
        appAdapter.setOnItemClickListener((adapter, view, position) -> {
            onAppClick(adapter, view, position);
        });
    }

    /**
     * Type "8" opens the system share chooser with the link as text/plain. Other entries launch
     * the installed app through its Android URL, or open the jump URL when the app is missing.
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

    public void setShowing(boolean isOpen) {
        this.showing = isOpen;
    }

    /**
     * Fills the grid when the request returns code 0. Any other code leaves the grid as it was and
     * shows no message.
     */
    public void loadShareApps() {
        LiveApi.getInstance().liveShare(userId, new ResultCallback<ShareEntity>() {
            @Override
            public void onResult(int code, String message, ShareEntity result) {
                LogUtils.print("json : " + result);
                if (code == 0) {
                    appAdapter.setNewData(result.getAppInfoVOS());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is wired to this listener, in initViews.
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Makes a bottom-aligned, full-width sheet as tall as its content, on a transparent
        // background. initViews runs first, so the request starts as soon as the dialog is built.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_video);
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
        // Resets showing on every dismissal, including a tap outside the sheet.
        super.onDismiss(dialog);
        showing = false;
    }
}
