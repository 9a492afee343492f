/*
 * Stateless singleton that forwards OSS upload progress to the static
 * LoginInfoActivity.onUploadProgress, casting the request to PutObjectRequest. The private
 * constructor keeps INSTANCE the only instance.
 */
package com.live.fox.ui.login;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public final class InfoUploadProgress implements OSSProgressCallback {
   public static final InfoUploadProgress INSTANCE = new InfoUploadProgress();

   @Override
   public final void onProgress(Object request, long currentSize, long totalSize) {
      LoginInfoActivity.onUploadProgress((PutObjectRequest) request, currentSize, totalSize);
   }

   private InfoUploadProgress() {
   }
}
