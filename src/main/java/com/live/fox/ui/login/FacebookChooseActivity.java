/*
 * Lets the user choose how to continue after a social login: link an existing account, create a
 * new one, or skip linking. It shows three fixed tips in a list and keeps the token, uid and login
 * type from its launch intent. The first two choices pass these to FacebookBindActivity with type
 * "1" or "2". Skipping calls the server and signs in with the token it returns.
 */
package com.live.fox.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.AppState;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api2.AccountApi;
import com.live.fox.api2.HttpClient;
import com.live.fox.common.ResultCallback;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.FacebookLogin;
import com.live.fox.entity.FacebookTip;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FacebookChooseActivity extends BaseActivity {
    RecyclerView rv;
    /**
     * initView overwrites this with the intent extra, so it holds whatever the caller passed.
     */
    private String faceToken = "";
    private String loginType;
    private long uid;

    /**
     * Like FacebookBindActivity.start, it sets AppState.facebookLogin before launching.
     */
    public static void start(Context context, String faceToken, long uid, String loginType) {
        AppState.facebookLogin = true;
        Intent intent = new Intent(context, FacebookChooseActivity.class);
        intent.putExtra("faceToken", faceToken);
        intent.putExtra("uid", uid);
        intent.putExtra("loginType", loginType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_facebook_choose;
    }

    @Override
    protected void initViews() {
        hideTitleBar();
        showStatusBarWhenActionbarHide();
        initView();
    }

    @Override
    protected void loadData() {

    }

    public void initView() {
        StatusBarHelper.setLightStatusBar(this, false);
        faceToken = getIntent().getStringExtra("faceToken");
        loginType = getIntent().getStringExtra("loginType");
        uid = getIntent().getLongExtra("uid", 0);
        rv = findViewById(R.id.rv);
        // The activity itself handles these four clicks through onClick.
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.layRegistered).setOnClickListener(this);
        findViewById(R.id.layNew).setOnClickListener(this);
        findViewById(R.id.laySkip).setOnClickListener(this);
        initTips();
    }

    /**
     * Builds three tips from string resources and shows them in a vertical list; convert fills
     * each row's title and content.
     */
    private void initTips() {
        List<FacebookTip> dataList = new ArrayList<>();
        FacebookTip facebookTip1 = new FacebookTip();
        facebookTip1.setTitle(getString(R.string.choose_tip_title1));
        facebookTip1.setContent(getString(R.string.choose_tip_content1));
        dataList.add(facebookTip1);
        FacebookTip facebookTip2 = new FacebookTip();
        facebookTip2.setTitle(getString(R.string.choose_tip_title2));
        facebookTip2.setContent(getString(R.string.choose_tip_content2));
        dataList.add(facebookTip2);
        FacebookTip facebookTip3 = new FacebookTip();
        facebookTip3.setTitle(getString(R.string.choose_tip_title3));
        facebookTip3.setContent(getString(R.string.choose_tip_content3));
        dataList.add(facebookTip3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(new BaseQuickAdapter<FacebookTip, BaseViewHolder>(R.layout.item_facebook_tip, dataList) {
            @Override
            protected void convert(BaseViewHolder holder, FacebookTip item) {
                holder.setText(R.id.tvTitle, item.getTitle());
                holder.setText(R.id.tvContent, item.getContent());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack: {
                finish();
            }
            break;
            // Both link choices open the bind screen. Neither "1" nor "2" equals "3", so there
            // tvGet sends codes without the registration check, and the value is passed on to the
            // password screen.
            case R.id.layNew: {
                FacebookBindActivity.start(this, "2", faceToken, uid, loginType);
            }
            break;
            case R.id.layRegistered: {
                FacebookBindActivity.start(this, "1", faceToken, uid, loginType);
            }
            break;
            case R.id.laySkip: {
                jumpBinding(faceToken);
            }
            break;
        }
    }

    /**
     * Treats code 200 or 0 as success and signs in only when a non-empty token comes back; every
     * other outcome just hides the loader and shows no message.
     */
    private void jumpBinding(String faceToken) {
        Log.e("facebookLogin", "=====jumpBanding=======>" + faceToken);
        showLoading();
                AccountApi.getInstance().skipFacebookBinding(loginType, faceToken, new ResultCallback<FacebookLogin>() {
                    @Override
                    public void onResult(int code, String message, FacebookLogin data) {
                        if (code == 200 || code == 0) {
                            if (data != null) {
                                if (!TextUtils.isEmpty(data.getToken())){
                                    loginWithToken(data.getToken());
                                } else {
                                    dismissLoadingDialog();
                                }

                            } else {
                                dismissLoadingDialog();
                            }
                        } else {
                            dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * Same sign-in steps as in FacebookBindActivity. The token is stored first and the user info
     * fetched. On code 0 the user is saved, other activities except LoginModeSelActivity are
     * closed and MainActivity is opened. On failure the token is cleared and the message shown,
     * unless the code is 993.
     */
    public void loginWithToken(String token) {
        showLoading();
        AppConfig.setToken(token);
        HttpClient.getInstance().getUserInfo(-1, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String data) {
                Log.e("onSuccess", "============>" + code);
                dismissLoadingDialog();
                if (code == 0) {
                    // 登录成功
                    UserManager.saveUserInfo(data);
                    UserManager.refreshUser();
                    MobclickAgent.onProfileSignIn(String.valueOf(UserManager.getUser().getUid()));
                    ActivityUtils.finishActivitiesExceptClass(LoginModeSelActivity.class);
                    MainActivity.start(FacebookChooseActivity.this);
                    finish();
                } else {
                    // 清除token
                    AppConfig.clearToken();
                    if (code != 993) {
                        ToastUtils.showCenteredText(message);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
