/*
 * RxJava Consumer that casts each emitted item to Boolean and passes it to
 * EditUserInfoActivity.onRequestResult.
 */
package com.live.fox.ui.mine.activity;

public final class EditUserInfoAcceptListener implements io.reactivex.functions.Consumer {
    private final EditUserInfoActivity activity;

    public EditUserInfoAcceptListener(EditUserInfoActivity editUserInfoActivity) {
        this.activity = editUserInfoActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // An item that is not a Boolean makes the cast throw ClassCastException out of accept.
        this.activity.onRequestResult((Boolean) obj);
    }
}
