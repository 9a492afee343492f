/*
 * Shows the stored user's avatar, nickname and sex, refreshed on each resume so edits made on the
 * nickname and sex screens appear on return. Tapping the avatar row runs a chain: a source dialog,
 * a request for camera and storage permissions, then the album or camera picker under
 * REQUEST_AVATAR. onActivityResult uploads the first picked file and sends its URL to the handler
 * as MSG_AVATAR_UPLOADED. onHandlerMessage takes that message, saves the URL with modifyUserInfo
 * and redraws the rows from the server's answer.
 */
package com.live.fox.ui.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.ChoosePhotoDialog;
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.entity.User;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.Callbacks;
import com.live.fox.utils.GlideImageEngine;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.OssUploader;
import com.live.fox.utils.UserManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

/**
 * My profile: avatar (picked from the album or camera, uploaded, then saved), nickname and sex
 * (each edited on its own screen). The rows show the stored user on every resume.
 */
public class EditUserInfoActivity extends BaseActivity {
    /**
     * Request code shared by both pickers and checked in onActivityResult.
     */
    static final int REQUEST_AVATAR = 188;
    /**
     * "what" of the message whose obj is the uploaded URL as a String.
     */
    private static final int MSG_AVATAR_UPLOADED = 1;
    /** Modify type of an avatar change. */
    private static final int TYPE_AVATAR = 1;

    private ImageView headImage;
    private TextView nameText;
    private TextView sexText;
    /** 0 album, 1 camera: the source chosen before the permission answer arrives. */
    private int photoSource;
    /**
     * A Handler built without a looper uses the creating thread's, the main one here, so the save
     * step runs on the main thread.
     */
    private final Handler handler = new Handler(new EditUserInfoHandlerCallback(this));

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditUserInfoActivity.class));
    }

    /** Button of the permission-refused message: closes it. */
    static void onTipDialogClick(View view, TipDialog2 dialog) {
        dialog.dismiss();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.setting_edit_info));
        headImage = findViewById(R.id.iv_head);
        nameText = findViewById(R.id.tv_name);
        sexText = findViewById(R.id.tv_sex);
        // The activity itself listens; onClick dispatches by view id.
        findViewById(R.id.layHead).setOnClickListener(this);
        findViewById(R.id.rlNick).setOnClickListener(this);
        findViewById(R.id.layMan).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, which also covers coming back from the name and sex screens.
        showUser();
    }

    private void showUser() {
        User user = UserManager.getUser();
        if (user == null) {
            // With no stored user the rows stay as the layout drew them.
            return;
        }
        GlideUtils.loadIconImage(this, user.getAvatar(), headImage);
        nameText.setText(user.getNickname());
        // Sex 1 shows male and 2 female; any other value, such as 0, shows noString.
        sexText.setText(user.getSex() == 1 ? R.string.sex_male : user.getSex() == 2 ? R.string.sex_female : R.string.noString);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.layHead) {
            ChoosePhotoDialog dialog = ChoosePhotoDialog.newInstance();
            dialog.show(getSupportFragmentManager(), "photo");
            // The chosen source is handed to onPhotoSourceChosen.
            dialog.setListener(this::onPhotoSourceChosen);
        } else if (id == R.id.rlNick) {
            EditorNameActivity.start(this, UserManager.getUser().getNickname());
        } else if (id == R.id.layMan) {
            EditSexActivity.start(this);
        }
    }

    @SuppressLint("CheckResult")
    private void onPhotoSourceChosen(int source) {
        // Stored before the request, because the permission answer arrives later without the
        // source.
        photoSource = source;
        // All three permissions are asked whichever source was chosen.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new EditUserInfoAcceptListener(this));
    }

    /** Permission answer: opens the chosen picker, or says the permission is needed. */
    public void onRequestResult(Boolean granted) {
        // A refused permission shows a message whose button only closes it.
        if (!granted) {
            DialogHelper2.showMessage(this, getString(R.string.permissionRefuse), EditUserInfoDialogListener.INSTANCE);
        } else if (photoSource == 0) {
            // Album: one image in single mode, no camera tile, compressed.
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideImageEngine.getInstance())
                    .maxSelectNum(1).selectionMode(1).isCamera(false).compress(true).forResult(REQUEST_AVATAR);
        } else {
            // Camera: one shot, returned under the same request code.
            PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).imageEngine(GlideImageEngine.getInstance())
                    .forResult(REQUEST_AVATAR);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code stops here.
        if (requestCode != REQUEST_AVATAR || resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
        // A null or empty list ends here without an upload.
        if (picked == null || picked.isEmpty()) {
            return;
        }
        // Only the first file is uploaded; the callback just forwards the URL as a message, so the
        // saving step runs on the handler's thread.
        OssUploader.getInstance(this).uploadImage(picked.get(0), 0, new Callbacks.BaseCallback() {
            @Override
            public void onSuccess(Object url) {
                handler.obtainMessage(MSG_AVATAR_UPLOADED, String.valueOf(url)).sendToTarget();
            }
        });
    }

    /** The uploaded avatar's URL arrives here and is saved to the profile. */
    public boolean onHandlerMessage(Message message) {
        // Any other what is left unhandled by returning false.
        if (message.what != MSG_AVATAR_UPLOADED) {
            return false;
        }
        User user = UserManager.getUser();
        // Sets the new URL on the user fetched from UserManager, which is then sent with
        // TYPE_AVATAR.
        user.setAvatar((String) message.obj);
        HttpClient.getInstance().modifyUserInfo(user, TYPE_AVATAR, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code == 0) {
                    // The server's answer is saved and the rows are redrawn from it.
                    UserManager.saveUser(data);
                    showUser();
                    showToast(true, getString(R.string.modifySuccess));
                } else {
                    showToast(false, msg);
                }
            }
        });
        // Reports the message as handled at once, before the save has answered.
        return true;
    }
}
