/*
 * Lets the user change their nickname. The current name arrives as the "name" extra and is
 * prefilled into an editor with a live "n/10" counter. The header's right-hand save text checks
 * the trimmed input and then opens a confirm dialog. After confirmation, submitNickname sends the
 * name to the server; on success it stores the returned user data and closes the screen. A press
 * that lands outside the focused text field hides the soft keyboard. onCreate must call readIntent
 * before initViews, because initViews uses nickname to choose between the hint and prefilled text.
 */
package com.live.fox.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.entity.User;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

public class EditorNameActivity extends BaseHeadActivity implements View.OnClickListener {
    private EditText nickEditor;
    private TextView numsText;
    /**
     * Filled by readIntent; stays null when the intent or the "name" extra is missing, and
     * initViews then shows the hint instead.
     */
    private String nickname;

    public static void start(Activity context, String nickname) {
        // Sets the shared AppState.internalLaunch flag before starting; the nickname goes under
        // the "name" key that readIntent reads back.
        AppState.internalLaunch = true;
        Intent intent = new Intent(context, EditorNameActivity.class);
        intent.putExtra("name", nickname);
        context.startActivity(intent);
    }

    static void dismissDialog(View view, TipDialog2 dialog) {
        dialog.dismiss();
    }

    /**
     * Counts characters only, for example typing "Alice" shows "5/10"; the 10-character limit
     * itself is checked in onClick at save time.
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        CharSequence text;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            text = s;
            numsText.setText(text.length() + "/10");
        }

        @Override
        public void afterTextChanged(Editable s) { }
    };

    public void initViews() {
        StatusBarUtils.init(this);
        StatusBarHelper.setLightStatusBar(this, false);
        setHeaderWithSubtitle(getString(R.string.nickNameModify), true, getString(R.string.save), true);
        getRightText().setTextColor(getResources().getColor(R.color.colorPrimary));
        getRightText().setOnClickListener(this);
        nickEditor = findViewById(R.id.nick_editor);
        numsText = findViewById(R.id.tvNums);
        // With a prefilled name the counter is set by hand and the cursor is moved to the end,
        // because the watcher is only attached after setText.
        if (StringUtils.isBlank((CharSequence) nickname)) {
            nickEditor.setHint(getString(R.string.qInputNickname));
        } else {
            nickEditor.setText(nickname);
            Editable editable = nickEditor.getText();
            Selection.setSelection(editable, editable.length());
            numsText.setText(nickname.length() + "/10");
        }
        // Attached last so the prefill does not fire it; only later edits update the counter.
        nickEditor.addTextChangedListener(nameWatcher);
    }

    public void onSubmitConfirmed(String nick, View view, TipDialog2 dialog) {
        // Closes the confirm dialog first, then submits the nickname it was given.
        dialog.dismiss();
        submitNickname(nick);
    }

    /**
     * 判断editText是否点击到其外边
     */
    public boolean isTouchOutside(View v, MotionEvent event) {
        // Only an EditText is tested; a null or other focused view returns false, so no keyboard
        // hiding happens and v is never dereferenced.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Borders are exclusive: with left 40, top 200, width 300 and height 80 the box is
            // 40..340 by 200..280, so a press at (100, 250) is inside (false), one at (100, 300)
            // is outside (true), and one at x exactly 40 also counts as outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editname_activity);
        // Must come before initViews, which reads nickname.
        readIntent(getIntent());
        initViews();
    }

    public void readIntent(Intent intent) {
        if (intent != null) {
            nickname = intent.getStringExtra("name");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked for keyboard hiding, and it still goes through normal
        // dispatch afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE
                );
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    public void submitNickname(String nick) {
        // Sets the new name on the user object obtained from UserManager and sends it with
        // modifyUserInfo, passing 2 as the second argument. Code 0 saves the result string through
        // UserManager.saveUser, shows a success tip and finishes the screen; any other code shows
        // the server message and leaves the screen open.
        User user = UserManager.getUser();
        user.setNickname(nick);
        HttpClient.getInstance().modifyUserInfo(user, 2, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                if (code == 0) {
                    UserManager.saveUser(result);
                    showResultTip(true, getString(R.string.modifySuccess));
                    finish();
                } else {
                    showResultTip(false, message);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_head_right:
                KeyboardUtils.hideKeyboard(v);
                // The text is trimmed before checking, so "  Bob  " becomes "Bob" (3 characters)
                // and passes. Blank input shows the input prompt, and more than 10 characters
                // shows the limit toast and returns without a dialog.
                String nickname = nickEditor.getText().toString().trim();
                if (StringUtils.isBlank((CharSequence) nickname)) {
                    ToastUtils.showCenteredText(getString(R.string.qInputNickname));
                } else {
                    LogUtils.log(nickname);
                    if (nickname.length() > 10) {
                        ToastUtils.showCenteredText(getString(R.string.nickNameTen));
                        return;
                    }
                    // The confirm listener is given this activity and the already validated
                    // nickname; the dismiss listener is a shared single instance.
                    DialogHelper2.showConfirmDialog(this, getString(R.string.changeNickname),
                            EditorNameDismissListener.INSTANCE, new EditorNameConfirmListener(this, nickname)
                    );
                }
                break;
        }
    }

    /** Cancel button of the confirm dialog: closes it. */
    static void onCancelClick(View view, TipDialog2 dialog) {
        dialog.dismiss();
    }
}
