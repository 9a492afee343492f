package com.live.fox.okhttp.request.progress;

/**
 * Told how many bytes of a transfer are done out of the total.
 */
public interface ProgressListener {
    void onProgress(long current, long total);
}
