/*
 * Shows one feedback record: type icon and title, an optional copyable order number, the user's
 * message with time and photos, and the staff reply if there is one. start() passes the record as
 * the Serializable extra "entity", initViews reads it back, and loadData attaches the back and
 * copy listeners before bindData fills the views set by FeedBackDetailActivity_ViewBinding. A
 * status of 1 shows a red dot and triggers markFeedbackRead, whose callback hides the dot.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.FeedBackRecordEntity;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import java.util.Arrays;
import java.util.List;

public class FeedBackDetailActivity extends BaseActivity {
    /**
     * Null until initViews reads the extra; bindData, markAsRead and onCopyClick dereference it
     * unchecked, so the activity needs the "entity" extra that start() sets.
     */
    private FeedBackRecordEntity record;
    ImageView ivBack;
    ImageView ivTap;
    TextView tvTapTitle;
    TextView tvTapTips;
    View vRed;
    ShapeableImageView ivUser;
    TextView tvUserName;
    TextView tvUserContent;
    RecyclerView rvUser;
    TextView tvUserTime;
    ShapeableImageView ivService;
    TextView tvServiceName;
    TextView tvServiceContent;
    TextView tvServiceTime;
    LinearLayout llService;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    protected void initViews() {
        initWindow();
        initStatusBar();

        record = (FeedBackRecordEntity)getIntent().getSerializableExtra("entity");
    }

    @Override
    protected void loadData() {
        ivBack.setOnClickListener(new BackClickListener(this));
        tvTapTips.setOnClickListener(new CopyClickListener(this));
        bindData();
    }

    private void bindData(){
        GlideUtils.loadDefaultImage(this,record.getIcon(),ivTap);
        tvTapTitle.setText(record.getName());
        // Without an order number tvTapTips is neither filled nor made visible here, so it keeps
        // its layout state; the copy listener is attached either way.
        if (!TextUtils.isEmpty(record.getBusinessOrderNum())){
            tvTapTips.setVisibility(View.VISIBLE);
            tvTapTips.setText(String.format("%s: %s",
                    getString(R.string.transaction_detail_order),
                    record.getBusinessOrderNum()));
        }
        // Status 1 shows the unread dot; any other status hides it.
        vRed.setVisibility(record.getStatus()==1?View.VISIBLE:View.GONE);
        // Avatar and name come from the user returned by UserManager, not from the record.
        GlideUtils.loadDefaultImage(this,UserManager.getUser().getAvatar(),ivUser);
        tvUserName.setText(UserManager.getUser().getNickname());
        tvUserContent.setText(record.getContent());
        rvUser.setVisibility(TextUtils.isEmpty(record.getPhotoAlbum())?View.GONE:View.VISIBLE);
        if (!TextUtils.isEmpty(record.getCreateTime())){
            // Long.parseLong throws NumberFormatException if createTime is not a plain number;
            // only an empty string is skipped.
            tvUserTime.setText(DateUtils.formatWithTimeFormat(Long.parseLong(record.getCreateTime())));
        }

        // A non-empty replyUser alone decides whether the reply block shows; an empty replyTime
        // then just leaves the time text untouched.
        if (!TextUtils.isEmpty(record.getReplyUser())){
            tvServiceName.setText(record.getReplyUser());
            tvServiceContent.setText(record.getReplyContent());
            if (!TextUtils.isEmpty(record.getReplyTime())){
                tvServiceTime.setText(DateUtils.formatWithTimeFormat(Long.parseLong(record.getReplyTime())));
            }
        }else {
            ivService.setVisibility(View.GONE);
            llService.setVisibility(View.GONE);
        }

        setupPhotoList();

        if (record.getStatus()==1){
            markAsRead();
        }
    }

    private void markAsRead(){
        HttpClient.getInstance().markFeedbackRead(record.getId(), new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                // The dot is hidden whatever code comes back; the list screen updates its own copy
                // of the status in onResume.
                vRed.setVisibility(View.GONE);
            }
        });
    }

    private BaseQuickAdapter photoAdapter;
    private void setupPhotoList(){
        if (TextUtils.isEmpty(record.getPhotoAlbum())) return;
        // The photo album is stored as a comma separated list of URLs
        List<String> photoList = Arrays.asList(record.getPhotoAlbum().split(","));
        photoAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feedback_detail_photo,photoList) {
            @Override
            protected void convert(BaseViewHolder helper, String s) {
                GlideUtils.loadDefaultImage(FeedBackDetailActivity.this,s,(ImageView) helper.getView(R.id.ivPhoto));
            }
        };
        rvUser.setAdapter(photoAdapter);
        // The listener gets this same list, so a clicked position indexes the URL shown in that
        // row.
        photoAdapter.setOnItemClickListener(new PhotoItemClickListener(this, photoList));
    }
    public void onPhotoClick(List photoList, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        PreviewImageActivity.start(this,i,photoList);
    }

    public static void start(Activity context, FeedBackRecordEntity record) {
        Intent intent = new Intent(context, FeedBackDetailActivity.class);
        intent.putExtra("entity",record);
        context.startActivity(intent);
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onCopyClick(View view) {
        ClipboardUtils.copyToClipboard(record.getBusinessOrderNum());
        ToastUtils.showCenteredText(getString(R.string.copySuccess));
    }
}
