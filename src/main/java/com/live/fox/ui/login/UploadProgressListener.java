/*
 * Stateless singleton that forwards OSS upload progress to the static
 * LoginViewModel.onUploadProgress, casting the request to PutObjectRequest. The private
 * constructor keeps INSTANCE the only instance.
 */
package com.live.fox.ui.login;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public final class UploadProgressListener implements OSSProgressCallback {
   public static final UploadProgressListener INSTANCE = new UploadProgressListener();

   @Override
   public final void onProgress(Object request, long currentSize, long totalSize) {
      LoginViewModel.onUploadProgress((PutObjectRequest) request, currentSize, totalSize);
   }

   private UploadProgressListener() {
   }
}
