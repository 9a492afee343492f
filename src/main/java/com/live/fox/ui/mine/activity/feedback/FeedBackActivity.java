/*
 * Collects a feedback report: a type chosen in FeedbackTypeDialog, an order number when that
 * type's orderType is non-zero, free text, and up to three uploaded images, then posts them
 * through HttpClient.submitFeedback. Images live in imageList, which keeps a trailing placeholder
 * entry whose path is "1" while there is room; the adapter draws it as the add tile. Tapping a
 * tile requests camera and storage permissions, shows ChoosePhotoDialog, then opens the gallery or
 * camera with request code 188 to add or 189 to replace. onActivityResult uploads each result
 * through OssUploader, and each success updates the list and the "n/3" counter.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.api2.RequestParams;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.ChoosePhotoDialog;
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.entity.UploadImgBean;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.GlideImageEngine;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.OssUploader;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.Callbacks.BaseCallback;
import com.live.fox.AppState;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    ImageView ivIocn;
    TextView tvType, tvOrder;
    EditText etContent;
    RecyclerView rvImg;
    TextView tvNum;
    LinearLayout layContent;
    LinearLayout layOrder;
    /**
     * Shows the image count as "n/3"; the placeholder tile is never counted.
     */
    TextView tvImgNum;

    /**
     * Index of the image tile tapped for replacement; it is read when a 189 upload succeeds, so it
     * must still point at that tile then.
     */
    private int imagePosition;
    /**
     * Images in display order plus a trailing placeholder (path "1") for the add tile; the adapter
     * is built on this list, and each change here is followed by notifyDataSetChanged.
     */
    private List<UploadImgBean> imageList = new ArrayList<>();
    private BaseQuickAdapter adapter;
    /**
     * 0 means no type has been chosen yet; submitFeedback refuses to send while it is 0.
     */
    private int typeId = 0;
    /**
     * Empty until an order is picked, and cleared again whenever a new type is chosen.
     */
    private String orderNum = "";
    /**
     * Non-zero when the chosen type needs an order: it shows the order row, makes an order number
     * mandatory on submit, and is handed to FeedbackOrderDialog.
     */
    private int orderType = 0;
    /**
     * Name of the current type, null before the first pick; shown in tvType and passed back to
     * FeedbackTypeDialog.newInstance when the picker reopens.
     */
    private String typeName;

    /**
     * Sets AppState.openingActivity before launching, as openGallery and openCamera also do.
     */
    public static void start(Activity activity) {
        AppState.openingActivity = true;
        Intent intent = new Intent(activity, FeedBackActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        // Clearing FLAG_SECURE lets this window appear in screenshots and the recent-apps preview.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        showStatusBarWhenActionbarHide();
        hideTitleBar();
        initImageAdapter();

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length against 200; for example, 37 characters give "37/200".
                tvNum.setText(String.format("%d/200", charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * 初始化ImageRecyclerView
     */
    @SuppressLint("CheckResult")
    private void initImageAdapter() {
        // Seeds the list with the placeholder alone, so the grid opens with only the add tile and
        // a "0/3" count.
        UploadImgBean bean = new UploadImgBean();
        bean.setPath("1");
        imageList.add(bean);
        tvImgNum.setText("0/3");
        adapter = new BaseQuickAdapter<UploadImgBean, BaseViewHolder>(R.layout.item_feedback, imageList) {

            @Override
            protected void convert(BaseViewHolder helper, UploadImgBean item) {
                RoundedImageView imageView = helper.getView(R.id.ivImg);
                // A path of "1" marks the placeholder: it gets the add icon instead of a loaded
                // image, and its clear button is hidden.
                if (!TextUtils.equals("1", item.getPath())) {
                    GlideUtils.loadDefaultImage(FeedBackActivity.this, item.getPath(), imageView);
                } else {
                    imageView.setImageResource(R.drawable.icon_add_pic);
                }
                helper.setVisible(R.id.ivClear, !TextUtils.equals("1", item.getPath()));
                // Registers ivClear so taps on it reach the item-child listener set below rather
                // than the item listener.
                helper.addOnClickListener(R.id.ivClear);
            }
        };
        rvImg.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new ItemChildClickListener(this));
        adapter.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * 恢复动画
     */
    private void restoreContentAnimation() {
        // Scales layContent from 90% back to full size around its centre over 300 ms, undoing
        // shrinkContentAnimation when a picker closes.
        ScaleAnimation animation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        layContent.startAnimation(animation);
    }

    /**
     * 收缩动画
     */
    private void shrinkContentAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        // Keeps the 90% scale after the animation ends, so the form stays shrunk until
        // restoreContentAnimation runs.
        animation.setFillAfter(true);
        layContent.startAnimation(animation);
    }

    /**
     * 反馈订单选择弹窗
     */
    public void showOrderPicker() {
        // The dialog receives the current orderType; its onDismiss undoes the shrink that onClick
        // started before opening it.
        FeedbackOrderDialog dialog = FeedbackOrderDialog.newInstance(orderType);
        dialog.show(getSupportFragmentManager(), "");
        dialog.setListener(new FeedbackOrderDialog.OrderSelectListener() {

            @Override
            public void onDismiss() {
                restoreContentAnimation();
            }

            @Override
            public void onSelect(String orderNum) {
                // Stores the picked order and switches the label from the grey prompt colour to
                // the normal text colour.
                FeedBackActivity.this.orderNum = orderNum;
                tvOrder.setText(FeedBackActivity.this.orderNum);
                tvOrder.setTextColor(getResources().getColor(R.color.colorText));
            }
        });
    }

    /**
     * 反馈类型选择弹窗
     */
    public void showTypePicker() {
        // The current typeName is passed in, and on dismiss the form is scaled back from the
        // shrink applied in onClick.
        FeedbackTypeDialog dialog = FeedbackTypeDialog.newInstance(typeName);
        dialog.show(getSupportFragmentManager(), "");
        dialog.setListener(new FeedbackTypeDialog.TypeSelectListener() {

            @Override
            public void onDismiss() {
                restoreContentAnimation();
            }

            @Override
            public void onSelect(String name, String icon, int typeId, int orderType) {
                typeName = name;
                FeedBackActivity.this.typeId = typeId;
                FeedBackActivity.this.orderType = orderType;
                // Drops any order picked for the previous type, so it cannot be sent with the new
                // one; the order label is reset to its grey prompt below.
                orderNum = "";
                ivIocn.setVisibility(View.VISIBLE);
                GlideUtils.loadDefaultImage(FeedBackActivity.this, icon, ivIocn);
                tvType.setText(typeName);
                tvType.setTextColor(getResources().getColor(R.color.colorText));
                // The order row shows for any non-zero orderType and is hidden for 0.
                if (FeedBackActivity.this.orderType != 0) {
                    layOrder.setVisibility(View.VISIBLE);
                } else {
                    layOrder.setVisibility(View.GONE);
                }
                tvOrder.setText(R.string.choose_problem_order);
                tvOrder.setTextColor(getResources().getColor(R.color.colorCCCCCC));
            }
        });
    }

    /**
     * 打开相册选图片
     */
    public void openGallery(int code, int maxSelectNum) {
        // The picked images come back to onActivityResult under the given code; at least 1 and at
        // most maxSelectNum must be chosen, and compression is on.
        AppState.openingActivity = true;
        com.luck.picture.lib.PictureSelectionModel selectionModel = com.luck.picture.lib.PictureSelector.create(FeedBackActivity.this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage());
        selectionModel.theme(R.style.picture_default_style);
        selectionModel.maxSelectNum(maxSelectNum);
        selectionModel.minSelectNum(1);
        selectionModel.imageSpanCount(4);
        selectionModel.selectionMode(2);
        selectionModel.previewImage(true);
        selectionModel.previewVideo(true);
        selectionModel.enablePreviewAudio(true);
        selectionModel.isCamera(true);
        selectionModel.isZoomAnim(true);
        selectionModel.enableCrop(false);
        // With compression on, a LocalMedia may carry a compress path, which uploadImage prefers
        // as the local display path.
        selectionModel.compress(true);
        selectionModel.synOrAsy(true);
        selectionModel.imageEngine(GlideImageEngine.getInstance());
        selectionModel.hideBottomControls(false);
        selectionModel.isGif(true);
        selectionModel.openClickSound(false);
        selectionModel.selectionMedia(null);
        selectionModel.minimumCompressSize(100);
        selectionModel.forResult(code);
    }

    /**
     * 打开相机
     */
    public void openCamera(int code) {
        // A camera capture returns one image to onActivityResult under the same code; no count
        // limit is passed here.
        AppState.openingActivity = true;
        com.luck.picture.lib.PictureSelector.create(FeedBackActivity.this)
                .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .forResult(code);
    }

    /**
     * 选择图片来源：0 为相册，其它为相机
     */
    public void onPhotoOptionSelected(int requestCode, int maxSelect, int option) {
        // Option 0 opens the gallery; any other value opens the camera, which ignores maxSelect.
        if (option == 0) {
            openGallery(requestCode, maxSelect);
        } else {
            openCamera(requestCode);
        }
    }

    /**
     * 发起权限请求
     */
    private void requestImagePermission(int requestCode, int maxSelect) {
        // Camera and storage are requested together; PermissionCallback is given requestCode and
        // maxSelect, so the add or replace mode survives the permission round trip.
        com.luck.picture.lib.permissions.RxPermissions rxPermissions = new com.luck.picture.lib.permissions.RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PermissionCallback(this, requestCode, maxSelect));
    }

    /**
     * 请求权限回调
     */
    public void onPermissionResult(int requestCode, int maxSelect, Boolean grant) throws Exception {
        // When access is granted, the photo-source chooser is shown next; when it is refused, a
        // message appears whose button uses ConfirmClickListener.INSTANCE.
        if (grant) {
            showPermissionDialog(requestCode, maxSelect);
        } else {
            DialogHelper2.showMessage(this, getString(R.string.permissionRefuse),
                    ConfirmClickListener.INSTANCE);
        }
    }

    /**
     * Dismisses only the dialog passed in; being static, it needs no activity instance.
     */
    static void onCancelClick(View view, TipDialog2 dialog) {
        dialog.dismiss();
    }

    /**
     * 展示选图方式弹框
     */
    public void showPermissionDialog(int requestCode, int maxSelect) {
        ChoosePhotoDialog dialog = ChoosePhotoDialog.newInstance();
        dialog.show(getSupportFragmentManager(), "");
        // The listener carries requestCode and maxSelect, so the chosen source opens in the same
        // add or replace mode as the tapped tile.
        dialog.setListener(new OptionSelectListener(this, requestCode, maxSelect));
    }

    public void onImageChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (view.getId()) {
            case R.id.ivClear:
                // The placeholder itself is never removed; a real image is deleted, and the add
                // tile is brought back if it is missing.
                if (!TextUtils.equals("1", imageList.get(i).getPath())) {
                    imageList.remove(i);
                    // && binds tighter than ||, so this reads size == 0 || (size < 3 && last is
                    // not the placeholder), and the empty check keeps get(size - 1) off an empty
                    // list. Example: [a, b, c] minus b gives [a, c], whose last path is not "1",
                    // so a placeholder is appended.
                    if (imageList.size() == 0
                            || imageList.size() < 3
                            && !imageList.get(imageList.size() - 1).getPath().equals("1")) {
                        UploadImgBean bean = new UploadImgBean();
                        bean.setPath("1");
                        imageList.add(bean);
                    }
                    // Counts everything except the trailing placeholder; the subtraction runs
                    // before the string join, so [a, c, placeholder] shows "2/3".
                    tvImgNum.setText(imageList.size() - 1 + "/3");
                }
                // Refreshes the grid even when nothing was removed.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    public void onImageItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (TextUtils.equals("1", imageList.get(i).getPath())) {
            // With a placeholder present the list holds at most four entries, so this guard stops
            // a pick once no room would remain.
            if (imageList.size() >= 4) return;
            // Asks for up to 4 - size images so the total stays at three; for example, [a,
            // placeholder] allows 2 more.
            requestImagePermission(188, 4 - imageList.size());
        } else {
            // A real image was tapped: remember which tile to overwrite and pick a single
            // replacement under code 189.
            imagePosition = i;
            requestImagePermission(189, 1);
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(LocalMedia selectList, boolean fromRequestCode, int position) {
        // Each picked image is uploaded on its own; position is its index within the picked batch.
        OssUploader.getInstance(FeedBackActivity.this)
                .uploadImage(selectList, position, new BaseCallback() {
                    @Override
                    public void onSuccess(Object url) {
                        String sendImg = "" + url;
                        UploadImgBean bean;
                        // Replace mode overwrites the entry at imagePosition in place; add mode
                        // builds a new entry that is inserted before the placeholder below.
                        if (fromRequestCode) {
                            bean = imageList.get(imagePosition);
                        } else {
                            bean = new UploadImgBean();
                        }
                        bean.setUrl(sendImg);
                        // path holds the local file drawn in the grid, the compressed copy when
                        // there is one; url is what submitFeedback sends.
                        if (selectList.isCompressed()) {
                            bean.setPath(selectList.getCompressPath());
                        } else {
                            bean.setPath(selectList.getPath());
                        }
                        Log.e("images", "=======sendImg=======>" + sendImg);
                        if (!fromRequestCode) {
                            // Inserting at size - 1 keeps the placeholder last, and new images
                            // appear in the order their success callbacks arrive.
                            imageList.add(imageList.size() - 1, bean);
                        }
                        // Example: [a, b, placeholder] counts 2 and shows "2/3"; [a, b, c] with no
                        // placeholder shows "3/3".
                        int imageCount = imageList.size();
                        if (TextUtils.equals("1", imageList.get(imageCount - 1).getPath())) {
                            imageCount--;
                        }
                        tvImgNum.setText(imageCount + "/3");
                        // Adding a third image gives [a, b, c, placeholder]; dropping the last
                        // entry removes the add tile, so no further add is offered.
                        if (imageList.size() > 3) {
                            imageList.remove(imageList.size() - 1);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks do nothing, and request codes other than 188 and 189 are
        // ignored.
        if (resultCode == RESULT_OK) {
            boolean fromRequestCode = false;
            switch (requestCode) {
                // Code 189 sets the replace flag, then falls through so it shares the upload loop
                // with 188.
                case 189:
                    fromRequestCode = true;
                    // fall through
                case 188:
                    List<LocalMedia> selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        uploadImage(selectList.get(i), fromRequestCode, i);
                    }
                    break;
            }
        }
    }

    private void submitFeedback() {
        String images = "";
        // Builds a comma-terminated URL list; for example, two images give "u1,u2,". Placeholder
        // entries are skipped, so the add tile stays when a check below stops the submit.
        Iterator<UploadImgBean> iterator = imageList.iterator();
        while (iterator.hasNext()) {
            UploadImgBean item = iterator.next();
            if (TextUtils.equals("1", item.getPath())) {
                continue;
            } else {
                images += item.getUrl() + ",";
            }
        }
        Log.e("images", "==============>" + images);
        // Checks run in the order type, order, content; the first failure shows its message and
        // returns before any request is built.
        if (typeId == 0) {
            ToastUtils.showResourceMessage(R.string.choose_feedback_type_tip);
            return;
        }
        if (orderType != 0 && TextUtils.isEmpty(orderNum)) {
            ToastUtils.showResourceMessage(R.string.choose_problem_order);
            return;
        }
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            ToastUtils.showResourceMessage(R.string.input_feedback_content_tip);
            return;
        }
        HashMap<String, Object> params = RequestParams.getBaseParams();
        // Content is sent trimmed, matching the emptiness check above.
        params.put("content", etContent.getText().toString().trim());
        params.put("typeId", typeId);
        // The order number is sent only for types that need one, and photoAlbum is left out when
        // no image URL was collected.
        if (orderType != 0 && !TextUtils.isEmpty(orderNum))
            params.put("businessOrderNum", orderNum);
        if (!TextUtils.isEmpty(images))
            params.put("photoAlbum", images);

        showLoading();
        HttpClient.getInstance().submitFeedback(params, new ResultCallback<String>() {

            @Override
            public void onComplete() {
                super.onComplete();
                dismissLoadingDialog();
            }

            @Override
            public void onResult(int resultCode, String message, String data) {
                dismissLoadingDialog();
                // Only result code 0 closes the screen; any other code leaves the form filled in
                // for another try.
                if (resultCode == 0) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Returns early when ClickThrottle.isFastClick() reports true, dropping rapid repeat taps
        // on any control.
        if (ClickThrottle.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSubmit:
                submitFeedback();
                break;
            case R.id.layChooseType:
                // The form shrinks first; the picker's onDismiss calls restoreContentAnimation to
                // scale it back.
                shrinkContentAnimation();
                showTypePicker();
                break;
            case R.id.layChooseOrder:
                shrinkContentAnimation();
                showOrderPicker();
                break;
            case R.id.tvRight:
                // Opens the list of earlier feedback without leaving this form.
                FeedBackRecordActivity.start(this);
                break;
        }
    }
}
