package com.live.fox.ui.mine.activity.feedback;

import io.reactivex.functions.Consumer;

/**
 * Takes the photo permission answer and hands it to FeedBackActivity with the request code and
 * the number of images still allowed.
 */
public final class PermissionCallback implements Consumer<Boolean> {
    private final FeedBackActivity activity;
    private final int requestCode;
    private final int maxSelect;

    public PermissionCallback(FeedBackActivity activity, int requestCode, int maxSelect) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.maxSelect = maxSelect;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        activity.onPermissionResult(requestCode, maxSelect, granted);
    }
}
