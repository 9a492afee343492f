/*
 * Result callback that, on success, deletes the stored chat for one conversation and reloads the
 * activity's message list from chatDao for the current user.
 */
package com.live.fox.ui.mine.activity;

import com.live.fox.common.ResultCallback;
import com.live.fox.utils.ToastUtils;

class MessageReloadCallback extends ResultCallback<Integer> {
    final MessageActivity activity;
    /**
     * Index into activity.messageList of the conversation this request concerns; it must still be
     * a valid index when the result arrives.
     */
    final int position;

    MessageReloadCallback(MessageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResult(int code, String str, Integer num) {
        // Code 0 is success; any other code only shows the server message as a toast.
        if (code == 0) {
            // Rows are deleted only when both uids are positive; this reads the entry before the
            // clear below empties the list.
            if (activity.messageList.get(this.position).getOtherUid() > 0 && activity.messageList.get(this.position).getLoginUid() > 0) {
                activity.chatDao.delete(activity.messageList.get(this.position).getOtherUid(), activity.messageList.get(this.position).getLoginUid());
            }
            activity.messageList.clear();
            // Rebuilding from chatDao after the delete shows what is actually stored, not a
            // locally patched list.
            activity.messageList.addAll(activity.chatDao.queryByUid(activity.currentUser.getUid()));
            activity.adapter.notifyDataSetChanged();
            return;
        }
        ToastUtils.showCenteredText(str);
    }
}
