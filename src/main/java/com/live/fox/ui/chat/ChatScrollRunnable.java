/*
 * Runnable that smoothly scrolls the activity's chat list to its last item, reading adapter and
 * recyclerView from ChatActivity only when it runs.
 */
package com.live.fox.ui.chat;

class ChatScrollRunnable implements Runnable {

    final ChatActivity activity;
    ChatScrollRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skipped on an empty adapter, where the target position would be -1.
        if (activity.adapter.getItemCount() > 0){
            activity.recyclerView.smoothScrollToPosition(activity.adapter.getItemCount() - 1);
        }
    }
}
