/*
 * Bottom-sheet chat window for private letters with one other user, who is passed in as a
 * serialized User argument. When the dialog is built, bindViews wires the views and registers with
 * EventBus. It also reports and clears the conversation's unread count, then creates the adapter
 * and fills it from LetterStore. Sending goes through HttpClient; on a success code the new letter
 * is stored locally, appended to the shared letters list and scrolled into view. The public
 * visible flag tracks whether the dialog is showing, and an EventBus MessageEvent of type 1 closes
 * it.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.chatdb.LetterStore;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Letter;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.User;
import com.live.fox.ui.chat.ChatAdapter;
import com.live.fox.ui.chat.WrapContentLinearLayoutManager;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LetterDialog extends DialogFragment implements View.OnClickListener {
    TextView nameView;
    EditText inputView;
    RecyclerView letterList;
    WrapContentLinearLayoutManager layoutManager;
    User selfUser, otherUser;
    List<Letter> letters;
    ChatAdapter adapter;
    /**
     * Set to true when the views are bound and to false on dismiss, so callers can tell whether
     * the conversation is being shown.
     */
    public boolean visible=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, otherUser stays null, yet bindViews reads it unconditionally, so the
        // dialog has to be created through newInstance.
        Bundle bundle=getArguments();
        if(bundle!=null){
            otherUser= (User) bundle.getSerializable("otherUser");
        }
    }

    public static LetterDialog newInstance(User otherUser){
        LetterDialog fragment = new LetterDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("otherUser",otherUser);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the BottomDialog style with no title bar. bindViews runs before the window is
        // sized, once the content view exists.
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_liveroom_letter);
        dialog.setCanceledOnTouchOutside(true);
        bindViews(dialog);
        // 获取Dialog窗口
        Window window = dialog.getWindow();
        // 获取Dialog布局参数(设置Dialog大小)
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置Dialog对齐方式
        window.setGravity(Gravity.BOTTOM);
        // 设置Dialog背景
        window.setBackgroundDrawableResource(R.color.transparent);
        // 设置Dialog动画
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // 设置布局参数
        window.setAttributes(params);

        return dialog;
    }

    /**
     * Called from onCreateDialog, and its order matters. Views are looked up before use, the
     * unread count is read before markRead clears it, and initAdapter creates the letters list
     * that loadLetters clears and refills.
     */
    public void bindViews(Dialog dialog) {
        // The guard keeps a second bind on the same instance from registering twice; onDestroy
        // unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        visible=true;
        selfUser=UserManager.getUser();
        LogUtils.logDebug(new Gson().toJson(otherUser));
        nameView = (TextView) dialog.findViewById(R.id.tv_name);
        inputView = (EditText) dialog.findViewById(R.id.et_);
        letterList = (RecyclerView) dialog.findViewById(R.id.rv_letter);
        nameView.setText(otherUser.getNickname());
        dialog.findViewById(R.id.tv_send).setOnClickListener(this);
        dialog.findViewById(R.id.iv_close).setOnClickListener(this);

        LetterStore letterStore=LetterStore.getInstance();
        // Read before markRead, so the posted value is the count being cleared: for example, 3
        // unread gives the text "-3".
        int unread=letterStore.getUnreadCount(otherUser.getUid(),selfUser.getUid());
        // 以负数通知扣减该会话的未读数
        EventBus.getDefault().post(new MessageEvent(88,"" + -unread));
        letterStore.markRead(otherUser.getUid(),selfUser.getUid());

        initAdapter();

        loadLetters();

    }

    /**
     * Appends one letter, shows it at the bottom and marks the conversation read again. setNewData
     * receives the same list object, so the adapter keeps sharing letters.
     */
    public void addLetter(Letter letter) {
        letters.add(letter);
        adapter.setNewData(letters);
        letterList.scrollToPosition(letters.size() - 1);

        LetterStore letterStore=LetterStore.getInstance();
        letterStore.markRead(otherUser.getUid(),selfUser.getUid());
    }

    /**
     * Stores a sent letter in two places: as a Letter row through insertLetter, and as a message
     * record for otherUser through saveMessage, stamped with the current time.
     */
    public void saveLetter(Letter letter) {
        LetterStore letterStore=LetterStore.getInstance();
        letterStore.insertLetter(letter);
        letterStore.saveMessage(otherUser,selfUser.getUid(),letter.getLetterId(),letter.getContent(),System.currentTimeMillis(),true,letter.getMessageType());
    }

    /**
     * Refills the list in place rather than assigning a new one, because the adapter was built on
     * this same list object. Letters whose nickname equals the current user's get layout 1, the
     * same layout buildLetter gives sent letters.
     */
    public void loadLetters () {
        LetterStore letterStore=LetterStore.getInstance();
        List<Letter> oldLetters=letterStore.getLetters(otherUser.getUid(), selfUser.getUid());
        letters.clear();
        for(Letter letter:oldLetters){
            if (UserManager.getUser()!=null){
                if(letter.getNickname().equals(UserManager.getUser().getNickname())){
                    letter.setLayout(1);
                }
            }
            letters.add(letter);
        }
        // notifyDataSetChanged is enough because the adapter holds this list. Scrolling to size -
        // 1 brings the newest entry into view.
        adapter.notifyDataSetChanged();
        letterList.scrollToPosition(letters.size() - 1);
    }

    /**
     * The letter appears only after the server answers with code 0. Any other code shows msg as a
     * toast, and nothing is stored or added.
     */
    public void sendLetter(final String content) {
        HttpClient.getInstance().sendPrivateMessage(otherUser.getUid(), content, new ResultCallback<Integer>() {

            @Override
            public void onResult(int code, String msg, Integer letterId) {
                if (letterId != null) {
                    LogUtils.logDebug(code + "," + msg + "," + letterId);
                }
                if (0 == code) {
                    // The id returned by the server becomes the local letter's id.
                    Letter letter = buildLetter(letterId, content);
                    saveLetter(letter);
                    letters.add(letter);
                    adapter.setNewData(letters);
                    letterList.scrollToPosition(letters.size() - 1);
                } else {
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }

    public void initAdapter() {
        layoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        letterList.setLayoutManager(layoutManager);
        letters = new ArrayList<>();
        adapter = new ChatAdapter(letters);
        letterList.setAdapter(adapter);
    }

    private Letter buildLetter(int letterId, String content) {
        Letter letter = new Letter();
        letter.setLetterId(letterId);
        // Uids are turned into longs by string concatenation and parsing: for example, uid 1024
        // becomes "1024" and then 1024L.
        letter.setSendUid(Long.parseLong("" + selfUser.getUid()));
        letter.setOtherUid(Long.parseLong("" + otherUser.getUid()));
        letter.setType(1);
        letter.setAvatar(selfUser.getAvatar());
        letter.setContent(content);
        // Layout 1 matches what loadLetters gives the current user's stored letters, so a freshly
        // sent letter renders like them.
        letter.setLayout(1);
        letter.setNickname(selfUser.getNickname());
        letter.setSex(selfUser.getSex());
        letter.setUserLevel(selfUser.getUserLevel());
        letter.setTimestamp(System.currentTimeMillis());
        return letter;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped, which also keeps one tap on send from firing two
        // requests.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.tv_send:
                // Trimmed before the empty check, so input made only of spaces is rejected with a
                // toast.
                String content = inputView.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showCenteredText(this.getString(R.string.not_send_null));
                    return;
                }
                sendLetter(content);
                // The input is cleared as soon as the request is made, before the server answers.
                inputView.setText("");
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Only visible is reset here; EventBus registration lasts until onDestroy.
        visible=false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only type 1 is handled, and it closes the dialog; every other event type is ignored.
        switch (messageEvent.getType()) {
            case 1:
              dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy rather than onDismiss means a dismissed but not yet destroyed
        // dialog still receives type 1 events.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
