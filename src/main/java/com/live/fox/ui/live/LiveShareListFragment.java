/*
 * Loads an anchor's share data from LiveApi and shows it as a four-column grid of share targets,
 * along with the sharer's avatar, text and download link. initData reads the anchor, sets up the
 * grid and copy button, and then requests the share info. When the request succeeds, the adapter,
 * labels and shareLink are filled in and the link is copied to the clipboard. A tap on a share
 * target either opens the system share sheet or launches and links to the app, and then it tells
 * the owner through ShareActionListener.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.live.fox.R;
import com.live.fox.api2.LiveApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Anchor;
import com.live.fox.entity.ShareEntity;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.utils.AppLauncher;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.JumpUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

public class LiveShareListFragment extends LoadingActionBarFragment {

    private Anchor anchor;
    /**
     * The anchor is stored under "anchor", the key that initData reads back.
     */
    public static LiveShareListFragment newInstance(Anchor anchor) {
        LiveShareListFragment pwdFragment = new LiveShareListFragment();
        Bundle args = new Bundle();
        args.putSerializable("anchor", anchor);
        pwdFragment.setArguments(args);
        return pwdFragment;
    }

    ShapeableImageView avatar;
    TextView tvContent;
    TextView tvLink;
    TextView tvCopy;
    RecyclerView rvShare;
    /**
     * Created in setupShareList; loadShareInfo fills it with the list of apps it returns.
     */
    BaseQuickAdapter shareAdapter;
    /**
     * Stays null until a loadShareInfo callback with code 0 sets it, so a copy or share before
     * that passes null.
     */
    private String shareLink;
    /**
     * Set by setStatusView and called after every share-item tap, so it must be set before the
     * user can tap.
     */
    ShareActionListener shareListener;

    private void setupShareList() {
        // The grid has 4 columns, so 6 apps fill one full row and put 2 items on a second row.
        rvShare.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvShare.setAdapter(shareAdapter = new BaseQuickAdapter<ShareEntity.AppInfoVOSBean, BaseViewHolder>(R.layout.item_live_share) {
            @Override
            protected void convert(BaseViewHolder helper, ShareEntity.AppInfoVOSBean item) {
                ImageView ivLogo = helper.getView(R.id.ivLogo);
                GlideUtils.loadDefaultImage(getActivity(), item.getIconUrl(), ivLogo);
                helper.setText(R.id.tvName, item.getAppName());
            }
        });
        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onShareItemClick(adapter, view, position);
            }
        });

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCopyClick(v);
            }
        });
    }


    public void onCopyClick(View v) {
        ClipboardUtils.copyToClipboard(shareLink);
        ToastUtils.showCenteredText(getString(R.string.copySuccess));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_share_list;
    }

    @Override
    protected void isUserVisible() {
        initData();
    }

    public void initData() {
        anchor = (Anchor) getArguments().getSerializable("anchor");
        setupShareList();
        loadShareInfo();
    }

    @Override
    protected void loadData() {

    }

    public void loadShareInfo() {
        LiveApi.getInstance().liveShare(anchor.getAnchorId(), new ResultCallback<ShareEntity>() {
            @Override
            public void onResult(int code, String message, ShareEntity json) {
                LogUtils.log("json : " + json);
                if (code == 0) {
                    shareAdapter.setNewData(json.getAppInfoVOS());

                    GlideUtils.loadDefaultImage(getActivity(), json.getShareUserInfoVO().getAvatar(), avatar);

                    tvContent.setText(json.getShareUserInfoVO().getCopyWriting());
                    tvLink.setText(json.getShareUserInfoVO().getDownloadAndroidUrl());
                    // The link shown in tvLink is the same link that the copy button and the
                    // system share use.
                    shareLink = json.getShareUserInfoVO().getDownloadAndroidUrl();
                    // On success the link is already in the clipboard before the user taps copy.
                    ClipboardUtils.copyToClipboard(shareLink);
                }
            }
        });
    }

    public void onShareItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShareEntity.AppInfoVOSBean appInfo = (ShareEntity.AppInfoVOSBean)adapter.getData().get(position);
        // A type of "8" means the system share sheet, which sends shareLink as plain text; every
        // other type opens the app URL if it can, and otherwise opens its jump URL.
        if (TextUtils.equals(appInfo.getType(), "8")) { // 系统默认分享
            com.live.fox.utils.ShareHelper.ShareIntentBuilder builder = new com.live.fox.utils.ShareHelper.ShareIntentBuilder(getActivity());
            builder.setContentType("text/plain");
            builder.setTextContent(shareLink);
            builder.build().share();
        } else {
            if (AppLauncher.canOpen(getActivity(), appInfo.getOpenAndroidUrl())) {
                AppLauncher.open(getActivity(), appInfo.getOpenAndroidUrl());
            } else {
                JumpUtils.openUrl(getActivity(), appInfo.getJumpUrl());
            }
        }
        // The callback runs whichever branch was taken, and LiveShareFragment uses it to dismiss
        // the sheet.
        shareListener.onShared();
    }

    public void setStatusView(ShareActionListener listener) {
        this.shareListener = listener;
    }

    public interface ShareActionListener {
        void onShared(); // 点击分享后
    }
}
