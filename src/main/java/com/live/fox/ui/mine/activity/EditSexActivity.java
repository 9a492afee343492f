/*
 * Lets the user pick male or female and save it to the profile. onCreate loads the layout, clears
 * FLAG_SECURE so the window can be captured in screenshots again, and sets up the header and rows.
 * The sex field holds the choice: it starts from the stored user's sex, changes when a row is
 * tapped, and is sent when the header's right-hand save text is tapped. updateSex writes the value
 * onto the user object, sends it through modifyUserInfo, and on code 0 saves the user, shows a
 * toast and closes the screen.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.User;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;
import com.lzy.okgo.model.Response;

public class EditSexActivity extends BaseHeadActivity implements View.OnClickListener {

    private ImageView boyIcon, girlIcon;
    /**
     * 0 means no choice; 1 is the boy row and 2 the girl row. 0 is still sent on save, because
     * updateSex accepts any value of 0 or more.
     */
    private int sex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sex);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        initViews();
    }

    private void initViews() {
        StatusBarUtils.setTransparent(this);
        StatusBarHelper.setLightStatusBar(this, false);
        setHeaderWithSubtitle(getString(R.string.sex), true, getString(R.string.save), true);
        getRightText().setTextColor(getResources().getColor(R.color.colorPrimary));
        boyIcon = (ImageView) findViewById(R.id.ivBoy);
        girlIcon = (ImageView) findViewById(R.id.ivGirl);
        findViewById(R.id.relBoy).setOnClickListener(this);
        findViewById(R.id.relGirl).setOnClickListener(this);
        // Only 1 or 2 shows a check icon. Any other stored value leaves both icons as the layout
        // defines them.
        if (UserManager.getUser().getSex() == 1) {
            boyIcon.setVisibility(View.VISIBLE);
            sex = 1;
        } else if (UserManager.getUser().getSex() == 2) {
            girlIcon.setVisibility(View.VISIBLE);
            sex = 2;
        }
        getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current choice with type 3.
                updateSex(sex, 3);
            }
        });
    }

    public static void start(Context context) {
        AppState.launchingInnerActivity = true;
        context.startActivity(new Intent(context, EditSexActivity.class));
    }

    public void updateSex(int sex, int type) {
        getActionBarView();
        final User user = UserManager.getUser();
        // A negative sex leaves the user unchanged. Otherwise the value is set before the request,
        // so the object sent already carries it.
        if (sex >= 0) {
            user.setSex(sex);
        }
        HttpClient.getInstance().modifyUserInfo(user, type, new ResultCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                if (!StringUtils.isBlank(data)) LogUtils.log("modifyUserInfo result : " + data);
                dismissLoadingDialog();
                if (code == 0) {
                    // On success the user object is saved through AppConfig and the screen closes.
                    // Any non-zero code shows the server message and keeps the screen open.
                    if (sex >= 0) {
                        user.setSex(sex);
                    }
                    AppConfig.saveUser(user);
                    showToast(true, getString(R.string.modifySuccess));
                    finish();
                } else {
                    showToast(false, message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // After the base error handling, the loading dialog is dismissed and the screen
                // stays open, so the user can try again.
                super.onError(response);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tapping a row only moves the check icon and updates the field. Nothing is sent until the
        // user taps save.
        switch (v.getId()) {
            case R.id.relBoy:
                boyIcon.setVisibility(View.VISIBLE);
                girlIcon.setVisibility(View.GONE);
                sex = 1;
                break;
            case R.id.relGirl:
                boyIcon.setVisibility(View.GONE);
                girlIcon.setVisibility(View.VISIBLE);
                sex = 2;
                break;
        }
    }
}
