/*
 * Collects the profile for a new account after the phone step: nickname, password entered twice,
 * sex, an optional agent code and an optional avatar. Picking an avatar starts its upload at once.
 * onActivityResult records the chosen path, fetchOssToken gets upload credentials or reuses cached
 * ones, and uploadAvatar sends the file, while uiHandler gives up after 20 seconds. submit
 * validates the form; if an upload is still running it sets pendingSubmit and waits, and a
 * successful upload calls submit again with imgUrl filled in. A successful signUp stores the
 * token, then register loads the user info and moves on to the card-binding screen.
 */
package com.live.fox.ui.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.api2.AccountApi;
import com.live.fox.api2.AdvertRepository;
import com.live.fox.api2.HttpClient;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.OssToken;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.mine.activity.moneyout.BindCardActivity;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.AppManager;
import com.live.fox.utils.FileUtils2;
import com.live.fox.utils.GlideImageEngine;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.SpaceInputFilter;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LoginInfoActivity extends BaseActivity {

    /**
     * Views in these field declarations are filled in by LoginInfoActivity_ViewBinding and set
     * back to null by its unbind; tvNameNum shows the nickname length counter.
     */
    TextView tvNameNum, tvPwdTip, tvCPwdTip;
    EditText etName, etPwd, etCPwd;
    TextInputEditText etAngent;
    CircleImageView ivHead;
    ImageView ivMini, ivMan, ivWoman, ivEye, ivCEye;
    LinearLayout layMan, layWoman, layPwd, layCPwd;
    /**
     * Form values copied from the inputs at each submit call and sent with signUp.
     */
    private String nickname = "";
    private String password = "";
    /**
     * 1 for the man option and 2 for the woman option, set in onClick; starting at 1 makes the man
     * option the default.
     */
    private int sex = 1;
    private String agent = "";
    /**
     * Read from the "phone" extra in initInputViews; sent with signUp, passed on to
     * BindCardActivity and used for the avatar object key prefix.
     */
    private String phone = "";

    /**
     * Created on the first upload from that token's credentials and reused for every later upload.
     */
    OSS oss;

    private boolean pwdVisible = false;
    private boolean cPwdVisible = false;
    /**
     * Cached after the first fetch; while it is non-null fetchOssToken skips the network request.
     */
    OssToken ossToken;
    /**
     * True from the image pick until the upload ends through success, failure, timeout or a token
     * error; submit checks it to decide whether to wait.
     */
    boolean uploading;
    /**
     * Set when submit is called during an upload, so the upload's success resumes the sign-up.
     */
    boolean pendingSubmit = false;
    /**
     * Reset to false at each upload start and set true by the first success or failure; later
     * callbacks return early, and the timeout does nothing once it is true.
     */
    boolean uploadDone = false;
    /**
     * Object key to local file path for every upload attempt; on success the key read back from
     * the URL is looked up here to confirm the result belongs to the current imagePath.
     */
    Map<String, String> pathMap = new HashMap<>();
    /**
     * Item from the latest picker result; uploadAvatar reads its path.
     */
    LocalMedia media;

    /**
     * Stays empty unless an upload succeeds; sent as the avatar URL with signUp.
     */
    String imgUrl = "";
    // Fires when the avatar upload has not finished within the timeout
    private final Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 is posted 20000 ms after each upload starts and removed on success or
            // failure, so reaching here with uploadDone false means neither arrived in time; the
            // wait and any pending sign-up are dropped.
            if (!uploadDone) {
                LogUtils.log("onFailure");
                uploading = false;
                pendingSubmit = false;
                dismissLoadingDialog();
                ToastUtils.showCenteredText(getString(R.string.networkBad));
            }
            return false;
        }
    });


    /**
     * Marks the app as inside the login flow and opens this screen with the phone number under the
     * "phone" extra, which initInputViews reads back.
     */
    public static void start2(Context context, String phone) {
        AppState.inLoginFlow = true;
        Intent intent = new Intent(context, LoginInfoActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    /**
     * Local path of the latest picked image, the compressed path when compression ran; upload
     * callbacks compare their own path with it to ignore results for an image replaced since.
     */
    String imagePath;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_info;
    }

    @Override
    protected void loadData() {
    }


    @Override
    protected void initViews() {
        hideTitleBar();
        initInputViews();
    }

    /**
     * Reads the phone extra, blocks spaces in both password fields through SpaceInputFilter, and
     * decides whether the agent field is shown.
     */
    public void initInputViews() {
        StatusBarUtils.setStatusBar(this);
        phone = getIntent().getStringExtra("phone");
        etPwd.setFilters(new InputFilter[]{new SpaceInputFilter()});
        etCPwd.setFilters(new InputFilter[]{new SpaceInputFilter()});
        // Google-channel builds never show the agent field; otherwise a stored agent code is
        // prefilled and hidden, so submit still sends it, and the field is shown only when no code
        // is stored.
        if (FileUtils2.isGoogleChannel()) {
            etAngent.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(AppConfig.getAgentCode())) {
                etAngent.setText(AppConfig.getAgentCode());
                etAngent.setVisibility(View.GONE);
            } else {
                etAngent.setVisibility(View.VISIBLE);
            }
        }


        etPwd.addTextChangedListener(new EmptyTextWatcher(etPwd));
        etCPwd.addTextChangedListener(new EmptyTextWatcher(etCPwd));
        etName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter shows current length over 10, e.g. "abc" shows 3/10 and an empty field
                // shows 0/10.
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    tvNameNum.setText("0/10");
                } else {
                    tvNameNum.setText(text.length() + "/10");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Runs on the calling thread with the cached token; ossToken must be non-null because
     * uploadAvatar reads its fields.
     */
    public void retryUpload() {
        uploadAvatar(ossToken);
    }


    /**
     * Second step after signUp: with the token already stored, requests the user info passing -1L.
     * Code 0 saves the info and leaves the flow; any other code clears saved user info and shows
     * accountStop for 993 or the server message otherwise.
     */
    public void register() {
        showLoading();
        HttpClient.getInstance().getUserInfo(-1L,
                new ResultCallback<String>() {

                    @Override
                    public void onResult(int code, String msg, String data) {
                        dismissLoadingDialog();
                        if (code == 0) {
                            UserManager.saveUserInfo(data);
                            // Closes the earlier mode-selection screen before opening the
                            // card-binding screen and finishing this one.
                            ActivityUtils.finishActivity(LoginModeSelActivity.class);
                            BindCardActivity.start(LoginInfoActivity.this, phone, true);
                            finish();
                        } else {
                            UserManager.clearUserInfo();
                            if (code == 993) {
                                ToastUtils.showCenteredText(getString(R.string.accountStop));
                            } else {
                                ToastUtils.showCenteredText(msg);
                            }
                        }
                    }
                });
    }


    /**
     * Opens the image gallery with camera, 1:1 crop at 200x200 and compression enabled; the result
     * returns through onActivityResult under CHOOSE_REQUEST, where only the first item is used.
     */
    public void openPictureSelector() {
        AppState.inLoginFlow = true;
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(this).openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage());
        pictureSelectionModel.imageEngine(GlideImageEngine.getInstance());
        pictureSelectionModel.theme(R.style.picture_default_style);
        pictureSelectionModel.maxSelectNum(9);
        pictureSelectionModel.minSelectNum(1);
        pictureSelectionModel.imageSpanCount(4);
        pictureSelectionModel.selectionMode(1);
        pictureSelectionModel.previewImage(true);
        pictureSelectionModel.previewVideo(true);
        pictureSelectionModel.enablePreviewAudio(true);
        pictureSelectionModel.isCamera(true);
        pictureSelectionModel.isZoomAnim(true);
        pictureSelectionModel.enableCrop(true);
        pictureSelectionModel.compress(true);
        pictureSelectionModel.synOrAsy(true);
        pictureSelectionModel.withAspectRatio(1, 1);
        pictureSelectionModel.hideBottomControls(false);
        pictureSelectionModel.isGif(true);
        pictureSelectionModel.openClickSound(false);
        pictureSelectionModel.selectionMedia(null);
        pictureSelectionModel.previewEggs(true);
        pictureSelectionModel.cropCompressQuality(200);
        pictureSelectionModel.minimumCompressSize(100);
        pictureSelectionModel.cropWH(200, 200);
        pictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @SuppressLint("CheckResult")
    public void requestPermissions() {

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(
                        android.Manifest.permission.READ_PHONE_STATE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            openPictureSelector();
                        } else {
                            LogUtils.log("有的权限被拒绝");
                            // On any denial a non-cancelable dialog explains the permissions; its
                            // button only closes it.
                            new AlertDialog.Builder(LoginInfoActivity.this)
                                    .setCancelable(false)
                                    .setMessage(getString(R.string.notePermission))
                                    .setPositiveButton(getString(R.string.see), null).show();
                        }
                    }
                });
    }


    /**
     * Checks run in order and the first failure shows its message and returns: nickname non-blank
     * and at most 12 characters, password and confirmation each 6 to 12 characters, then equal. A
     * 5-character password such as "abc12" stops at the passworda message.
     */
    public void submit() {
        password = etPwd.getText().toString();
        nickname = etName.getText().toString();
        agent = etAngent.getText().toString();
        String password2 = etCPwd.getText().toString();
        if (StringUtils.isBlank(nickname)) {
            ToastUtils.showCenteredText(getString(R.string.nicknameFull));
            return;
        } else if (nickname.length() > 12) {
            ToastUtils.showCenteredText(getString(R.string.nicknameLong));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showCenteredText(getString(R.string.newPassword));
            return;
        } else if (password.length() < 6 || password.length() > 12) {
            ToastUtils.showCenteredText(getString(R.string.passworda));
            return;
        }
        if (TextUtils.isEmpty(password2)) {
            ToastUtils.showCenteredText(getString(R.string.pinputPassword));
            return;
        } else if (password2.length() < 6 || password2.length() > 12) {
            ToastUtils.showCenteredText(getString(R.string.passworda));
            return;
        }
        if (!password.equals(password2)) {
            ToastUtils.showCenteredText(getString(R.string.login_password_hint_different));
            return;
        }
        // An avatar still uploading holds the sign-up until its upload ends.
        if (uploading) {
            // The loading dialog stays up until the upload callbacks either dismiss it or call
            // submit again, which re-reads and re-validates all fields.
            pendingSubmit = true;
            showLoading();
            return;
        }
        //提交
        AccountApi.getInstance().signUp(phone, password, imgUrl,
                sex, nickname, AppConfig.getChannel(), agent,
                new ResultCallback<String>() {

                    @Override
                    public void onResult(int code, String msg, String data) {
                        try {
                            // A non-zero code or missing data shows the server message; a response
                            // whose token is blank shows tokenFail instead.
                            if (data == null || code != 0) {
                                ToastUtils.showCenteredText(msg);
                                return;
                            }
                            JSONObject object = new JSONObject(data);
                            String token = object.optString("token", "");
                            if (StringUtils.isBlank(token)) {
                                //无token，异常
                                ToastUtils.showCenteredText(getString(R.string.tokenFail));
                                return;
                            }
                            // User type and token are stored before register runs its user info
                            // request.
                            AppConfig.setUserType("0");
                            AppConfig.setToken(token);
                            register();
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                    }
                });
    }

    /**
     * Uses the cached token when present; otherwise cancels any request tagged "OssToken" and
     * fetches a new one. In both cases the upload itself starts on a new thread. A non-zero code
     * or null token clears uploading and pendingSubmit, closes the loading dialog and shows a
     * message.
     */
    public void fetchOssToken(Context context) {
        if (ossToken == null) {
            com.live.fox.utils.okgo.HttpClient.getInstance().cancelTag("OssToken");
            AdvertRepository.getInstance().getOssToken(
                    new ResultCallback<OssToken>() {
                        @Override
                        public void onResult(int code, String msg, OssToken data) {
                            if (data != null) {
                                LogUtils.log(data.toString());
                            }

                            // Cached before the code check, so a token returned with a non-zero
                            // code is still kept.
                            ossToken = data;
                            if (code != 0) {
                                uploading = false;
                                pendingSubmit = false;
                                dismissLoadingDialog();
                                ToastUtils.showCenteredText(getString(R.string.connectFailRetry));
                                return;
                            }
                            if (data != null) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadAvatar(data);
                                    }
                                }).start();
                            } else {
                                uploading = false;
                                pendingSubmit = false;
                                dismissLoadingDialog();
                                ToastUtils.showCenteredText(getString(R.string.getMessageFail));
                            }
                        }
                    }
            );
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadAvatar(ossToken);
                }
            }).start();
        }
    }


    /**
     * Builds the client on first use, names the object from two phone digits plus the current
     * time, records key to path, arms the 20-second timeout and uploads asynchronously. For phone
     * "13812345678", substring(3, 5) gives "12", so the key is "12" + millis + "_avatar.png"; a
     * blank phone leaves no prefix.
     */
    public void uploadAvatar(OssToken ossToken) {
        WeakReference<LoginInfoActivity> activityWeakReference = new WeakReference<>(this);
        if (oss == null) {
            // Missing key, secret or security token ends the attempt with a message and clears the
            // upload flags, so a waiting sign-up is dropped too.
            if (TextUtils.isEmpty(ossToken.getKey()) ||
                    TextUtils.isEmpty(ossToken.getSecret()) ||
                    TextUtils.isEmpty(ossToken.getToken())) {
                uploading = false;
                pendingSubmit = false;
                dismissLoadingDialog();
                ToastUtils.showCenteredText(getString(R.string.configurationInformation));
                return;
            }
            OSSStsTokenCredentialProvider stsProvider = new OSSStsTokenCredentialProvider(
                    ossToken.getKey(),
                    ossToken.getSecret(),
                    ossToken.getToken()
            );
            oss = new OSSClient(AppManager.getApplication(), ossToken.getEndpoint(), stsProvider, new ClientConfiguration());
        }
        String numKey = StringUtils.isBlank(phone) ? "" : phone.substring(3, 5);
        String objectKey = numKey + System.currentTimeMillis() + "_avatar" + ".png";
        String path;
        // Same rule as imagePath in onActivityResult, so the path checks in the callbacks match
        // for the current pick.
        if (media.isCompressed()) {
            path = media.getCompressPath();
        } else {
            path = media.getPath();
        }

        LogUtils.log(objectKey + "   ," + path);
        pathMap.put(objectKey, path);
        //上传
        PutObjectRequest request = new PutObjectRequest(
                ossToken.getBucketName(),
                objectKey,
                path);
        request.setProgressCallback((putRequest, currentSize, totalSize) -> {
        });
        // Must be reset before the timeout is armed; otherwise the handler would see the previous
        // upload's true and skip its timeout.
        uploadDone = false;
        uiHandler.sendEmptyMessageDelayed(1, 20000);
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.log("上传成功");
                // An upload for an image that has since been replaced leaves the shared state alone.
                if (!TextUtils.equals(path, imagePath)) {
                    return;
                }
                // A failure or an earlier success already ended this upload.
                if (uploadDone) {
                    return;
                }
                uploadDone = true;
                uiHandler.removeMessages(1);

                // Builds the public URL for the object; the file name taken from it is objectKey,
                // which keys pathMap.
                String ossUrl = oss.presignPublicObjectURL(
                        ossToken.getBucketName(),
                        objectKey
                );
                LogUtils.log(ossUrl + "," + pathMap.get(ossUrl) + "," + imagePath);
                LogUtils.log(StringUtils.getFileName(ossUrl) + "   ," + pathMap.get(StringUtils.getFileName(ossUrl)) + "  ," + imagePath);
                if (pathMap.get(StringUtils.getFileName(ossUrl)).equals(imagePath)) {
                    // Swaps the bucketName.endpoint text in the URL for the configured image
                    // domain; if that text does not appear, the URL is kept unchanged.
                    LoginInfoActivity.this.imgUrl = ossUrl.replace(ossToken.getBucketName() + "." + ossToken.getEndpoint(), AppConfig.getImageDomain());
                    LogUtils.log("调用成功 服务器图片地址：imgUrl : " + LoginInfoActivity.this.imgUrl);
                    // Flags are cleared before calling submit so it does not wait again; the
                    // waiting sign-up then goes ahead with imgUrl set.
                    if (pendingSubmit) {
                        uploading = false;
                        pendingSubmit = false;
                        submit();
                    } else {
                        uploading = false;
                        pendingSubmit = false;
                        dismissLoadingDialog();
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Results for a replaced image are ignored without touching the dialog or flags.
                if (!TextUtils.equals(path, imagePath)) {
                    return;
                }
                // Dismissed before the uploadDone check, so a late failure after success still
                // closes any loading dialog.
                dismissLoadingDialog();
                //成功回调二次回调
                if (uploadDone) {
                    return;
                }
                LogUtils.log("onFailure");
                uploading = false;
                pendingSubmit = false;
                uploadDone = true;

                uiHandler.removeMessages(1);
                // Client and service errors each show networkFail; service errors also log the
                // server's error details.
                if (clientException != null) {
                    ToastUtils.showCenteredText(getString(R.string.networkFail));
                }
                if (serviceException != null) {
                    ToastUtils.showCenteredText(getString(R.string.networkFail));
                    // 服务异常。
                    LogUtils.log(serviceException.getErrorCode());
                    LogUtils.log(serviceException.getRequestId());
                    LogUtils.log(serviceException.getHostId());
                    LogUtils.log(serviceException.getRawMessage());
                }
            }
        });
    }


    /**
     * Sex 1 gives the man option the primary background and selected icon; any other value gives
     * them to the woman option.
     */
    private void updateSexView() {
        if (sex == 1) {
            layMan.setBackgroundResource(R.drawable.shape_primary_white_10);
            layWoman.setBackgroundResource(R.drawable.shape_white_round_10);
            ivMan.setImageResource(R.drawable.ic_login_sex_s);
            ivWoman.setImageResource(R.drawable.ic_login_sex_n);
        } else {
            layMan.setBackgroundResource(R.drawable.shape_white_round_10);
            layWoman.setBackgroundResource(R.drawable.shape_primary_white_10);
            ivMan.setImageResource(R.drawable.ic_login_sex_n);
            ivWoman.setImageResource(R.drawable.ic_login_sex_s);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker's results with RESULT_OK are handled here.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Every selected path is logged, but only the first item becomes the avatar.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                LogUtils.log("图片-----》" + media.getPath());
            }

            media = selectList.get(0);
            this.imagePath = media.isCompressed() ? media.getCompressPath() : media.getPath();
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.white)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The preview loads the original path while the upload uses the compressed one when
            // present.
            Glide.with(this)
                    .load(media.getPath())
                    .apply(options)
                    .into(ivHead);

            ivMini.setVisibility(View.GONE);
            // Set before the token fetch, so a submit tapped during the token request also waits.
            uploading = true;
            fetchOssToken(this);
        }

    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.layHead:
                requestPermissions();
                break;
            case R.id.layMan:
                sex = 1;
                updateSexView();
                break;
            case R.id.layWoman:
                sex = 2;
                updateSexView();
                break;
            case R.id.btnLogin:
                submit();
                break;
            case R.id.ivEye:
                // Flag and icon flip first; after the transformation method changes, the cursor is
                // put back at the end of any entered text.
                pwdVisible = !pwdVisible;
                ivEye.setImageResource(pwdVisible ? R.drawable.ic_forget_eye_s : R.drawable.ic_forget_eye_n);
                if (pwdVisible) {
                    //去掉字节隐藏的方法
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //重新设置成字节隐藏的方法
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                String pwd = etPwd.getText().toString();
                if (!TextUtils.isEmpty(pwd)) {
                    etPwd.setSelection(pwd.length());
                }
                break;
            case R.id.ivCEye:
                // Same toggle for the confirmation field, with its own flag and icon.
                cPwdVisible = !cPwdVisible;
                ivCEye.setImageResource(cPwdVisible ? R.drawable.ic_forget_eye_s : R.drawable.ic_forget_eye_n);
                if (cPwdVisible) {
                    //去掉字节隐藏的方法
                    etCPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //重新设置成字节隐藏的方法
                    etCPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                pwd = etCPwd.getText().toString();
                if (!TextUtils.isEmpty(pwd)) {
                    etCPwd.setSelection(pwd.length());
                }
                break;
        }
    }


    /**
     * Callbacks do nothing and the EditText passed in is not kept.
     */
    private class EmptyTextWatcher implements TextWatcher {

        private EmptyTextWatcher(EditText edit) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Receives the OSS upload token fetched for the sign-up avatar.
     */
    public interface TokenCallback {
        void handleOssToken(OssToken token);
    }
}
