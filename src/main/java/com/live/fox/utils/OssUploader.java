/*
 * Uploads one picked image to Alibaba Cloud OSS and reports progress and the result to the
 * caller's callback. uploadImage shows the loading dialog and asks AdvertRepository for a
 * temporary token. TokenCallback checks that token and starts a thread running TokenUploadTask,
 * which calls uploadWithToken to build a client and send an asynchronous put. Results go back
 * through mainHandler, while timeoutHandler holds a message for 20 seconds that is removed when
 * the put completes. The instance, activity and mainHandler are static, so every upload shares one
 * activity, one client field and one uploadFinished flag.
 */
package com.live.fox.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.live.fox.R;
import com.live.fox.api2.AdvertRepository;
import com.live.fox.entity.OssToken;
import com.live.fox.entity.User;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

public class OssUploader {

    OSS ossClient;

    /**
     * Reset at each upload; success, failure or the timeout sets it, and onUploadTimeout only acts
     * while it is false.
     */
    boolean uploadFinished = false;

    private static OssUploader instance;
    static BaseActivity activity;

    /**
     * Built from the looper of the thread that constructs the uploader; message 1 is the upload
     * timeout.
     */
    private final Handler timeoutHandler = new Handler(new MessageCallbackAdapter(this));
    /**
     * new Handler() binds to the calling thread's looper, so initialize must run on the main
     * thread for posted callbacks to reach the UI. It is created only in initialize, so uploads
     * need an instance obtained from there.
     */
    private static Handler mainHandler;

    public OssUploader() {
    }

    // 设置当前的 BaseActivity
    public static void initialize(BaseActivity baseActivity) {
        // The activity is replaced on every call, but the instance and mainHandler are created
        // only the first time.
        activity = baseActivity;
        if (instance == null) {
            instance = new OssUploader();
            mainHandler = new Handler();
        }
    }

    // 提供方法统一获取 OssUploader 的唯一实例
    public static OssUploader getInstance(BaseActivity baseActivity) {
        // When an instance already exists, the given activity is ignored and the one last passed
        // to initialize stays in use.
        if (instance == null) {
            initialize(baseActivity);
        }
        return instance;
    }

    /**
     * Any exception from closing the dialog is ignored; nothing happens when no activity is set.
     */
    final void hideLoading() {
        if (activity != null) {
            try {
                activity.dismissLoadingDialog();
            } catch (Exception ignored) {
            }
        }
    }

    private void showLoading() {
        if (activity != null) {
            try {
                activity.showLoading();
            }catch (Exception ignored){}

        }
    }

    /**
     * The loading dialog opens before the token request. Each failing path in TokenCallback closes
     * it again, and on success the first progress report or the result closes it.
     */
    public void uploadImage(final LocalMedia media, final int index, final Callbacks.BaseCallback callback) {
        showLoading();
        AdvertRepository.getInstance().getOssToken(new TokenCallback(this, media, index, callback));
    }

    /**
     * OSS上传
     *
     * @param token    获取oss秘钥
     * @param media    photoModel
     * @param index    index模
     * @param callback 上传回调
     */
    public void uploadWithToken(LocalMedia media, OssToken token, final int index, final Callbacks.BaseCallback callback) {
        // The client is rebuilt from each fresh token's credentials and endpoint.
        {
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                    token.getKey(), token.getSecret(), token.getToken());
            ClientConfiguration conf = new ClientConfiguration();
            // With these timeouts and two retries, the client can keep trying beyond the 20-second
            // timer started below, so the timer can fire before onFailure.
            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
            conf.setSocketTimeout(15 * 1000); // socket超时15秒
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

            // AppManager.getApplication throws if AppManager.init has not run.
            ossClient = new OSSClient(AppManager.getApplication(), token.getEndpoint(), credentialProvider, conf);
        }
        // With no user, no request is sent; the dialog is closed and onStart fires as on failure.
        User us = UserManager.getUser(false);
        // Object name is uid_millis_index_img.png: uid 42 at 1000 ms with index 3 gives
        // 42_1000_3_img.png, so images of one batch get different names.
        if (null != us) {
            //构造上传请求

            final String fileName = us.getUid() + "_" + System.currentTimeMillis() + "_" + index + "_img.png";
            String path = media.getPath();
            // A compressed copy is uploaded instead of the original; its size is logged in whole
            // kilobytes, so 2500 bytes logs as 2k.
            if (media.isCompressed()) {
                File file = new File(media.getCompressPath());
                LogUtils.log("compress image result:" + file.length() / 1024 + "k");
                path = media.getCompressPath();
            }
            LogUtils.log(path + "," + token.getBucketName() + "," + fileName);
            PutObjectRequest putObjectRequest = new PutObjectRequest(token.getBucketName(), fileName, path);
            // 异步上传时可以设置进度回调
            putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // Percent is truncated: 512 of 2048 bytes gives 25.
                    final int percent = (int) ((double) currentSize / (double) totalSize * 100);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(percent);
                            // The dialog closes on the first progress report, and from then on the
                            // caller's progress callback shows the state.
                            hideLoading();
                        }
                    });
                }
            });

            uploadFinished = false;
            // The flag is cleared before the timer is armed, so a timeout from this upload is not
            // ignored.
            timeoutHandler.sendEmptyMessageDelayed(1, 20000);
            ossClient.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    LogUtils.log("upload Success");
                    uploadFinished = true;
                    // Removing message 1 cancels the pending timeout for this upload.
                    timeoutHandler.removeMessages(1);
                    // Builds the object's public URL from bucket and file name; the caller
                    // receives it on the main thread.
                    final String imgUrl = ossClient.presignPublicObjectURL(token.getBucketName(), fileName);
                    Log.e("images", "=====uploadImage==imgUrl=======>" + imgUrl);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(imgUrl);
                            hideLoading();
                        }
                    });
                    LogUtils.log("调用成功 服务器图片地址：imgUrl : " + imgUrl);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException,
                                      ServiceException serviceException) {
                    LogUtils.log("upload onFailure" + uploadFinished);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onStart();
                        }
                    });
                    hideLoading();
                    uploadFinished = true;
                    timeoutHandler.removeMessages(1);
                    // Client and service failures show the same network toast, and service
                    // failures also log the server's error details.
                    if (clientException != null && activity != null) {
                        activity.showToast(false, activity.getString(R.string.netWorkException));
                    }
                    if (serviceException != null) {
                        if (activity != null) {
                            activity.showToast(false, activity.getString(R.string.netWorkException));
                        }
                        // 服务异常
                        LogUtils.log(serviceException.getErrorCode());
                        LogUtils.log(serviceException.getRequestId());
                        LogUtils.log(serviceException.getHostId());
                        LogUtils.log(serviceException.getRawMessage());
                    }
                }
            });
        } else {
            hideLoading();
            callback.onStart();
        }
    }

    /**
     * Acts only when neither success nor failure has arrived. It marks the upload finished, closes
     * the dialog and shows the poor-network toast. The put itself is not cancelled, so a later
     * success or failure still reaches the callback. Returns false in every case.
     */
    public boolean onUploadTimeout(Message msg) {
        if (!uploadFinished) {
            uploadFinished = true;
            if (activity != null) {
                hideLoading();
                activity.showToast(false, activity.getString(R.string.networkBad));
            }
        }
        return false;
    }

}
