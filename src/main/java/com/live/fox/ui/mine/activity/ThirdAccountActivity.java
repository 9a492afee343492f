/*
 * Shows whether the signed-in user has a phone number linked and which external accounts
 * (Facebook, Zalo) are bound, and starts binding or unbinding them. onResume re-reads the phone
 * from UserManager and reloads the account list from AccountApi into thirdInfos, which the adapter
 * draws. The cached phone field decides routing everywhere: while it is empty, every bind path
 * opens FacebookBindActivity instead of binding, and tapping a bound row shows a confirmation
 * dialog. With a phone, tapping an unbound row starts the Facebook or Zalo SDK sign-in, and its
 * result is sent through bindAccount, after which the list reloads. onActivityResult forwards
 * results to both SDKs so that their callbacks fire.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.live.fox.R;
import com.live.fox.api2.AccountApi;
import com.live.fox.api2.RequestParams;
import com.live.fox.base.BaseActivity;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.entity.ThirdInfo;
import com.live.fox.ui.login.FacebookBindActivity;
import com.live.fox.ui.login.LoginForgetActivity;
import com.live.fox.utils.ImageLoadUtils;
import com.live.fox.utils.StatusBarUtil;
import com.live.fox.utils.UserManager;
import com.zing.zalo.zalosdk.oauth.LoginVia;
import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener;
import com.zing.zalo.zalosdk.oauth.OauthResponse;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;
import com.zing.zalo.zalosdk.oauth.model.ErrorResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Also acts as the click listener for the back button, the password row and the phone row; see
 * onClick.
 */
public class ThirdAccountActivity extends BaseActivity implements View.OnClickListener {

    private TextView phoneView;
    private LinearLayout phoneLayout;
    private LinearLayout passwordLayout;
    private LinearLayout tipLayout;
    private RecyclerView recyclerView;
    /**
     * Phone of the current user; empty or null when none is linked. It is cached by refreshPhone
     * and read by every routing branch below, so it is only as fresh as the last onCreate or
     * onResume.
     */
    private String phone;

    /**
     * Backing list given to the adapter at construction; loadThirdInfos replaces its contents in
     * place so the adapter keeps seeing the same list object.
     */
    private List<ThirdInfo> thirdInfos = new ArrayList<>();
    private BaseQuickAdapter adapter;


    /**
     * Success means code 200 or 0 with a non-null list. Any other reply leaves the current rows as
     * they are and shows nothing, while an empty successful list clears every row.
     */
    private void loadThirdInfos() {
        AccountApi.getInstance().getThirdInfos(new ResultCallback<List<ThirdInfo>>() {
            @Override
            public void onResult(int code, String msg, List<ThirdInfo> result) {
                if ((code == 200 || code == 0) && result != null) {
                    // Clear before addAll, otherwise each onResume would append a second copy of
                    // every account.
                    thirdInfos.clear();
                    thirdInfos.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<ThirdInfo, BaseViewHolder>(R.layout.item_third_info, thirdInfos) {
            @Override
            protected void convert(BaseViewHolder helper, ThirdInfo item) {
                ImageLoadUtils.loadImage(ThirdAccountActivity.this, item.getIcon(), (ImageView) helper.getView(R.id.ivLogo));
                helper.setText(R.id.tvName, item.getName());
                TextView statusView = helper.getView(R.id.tvStatus);
                // Bound rows get grey "bound" text and unbound rows pink "unbound" text; the same
                // two colours mark the phone row in refreshPhone.
                if (item.isFlagBanging()) {
                    statusView.setText(getString(R.string.bound));
                    statusView.setTextColor(getResources().getColor(R.color.color9999));
                } else {
                    statusView.setText(getString(R.string.unbound));
                    statusView.setTextColor(getResources().getColor(R.color.colorFC708B));
                }

            }
        };
        // Row taps go to onItemClick, which reads thirdInfos by position, so the list and the
        // adapter must stay in step.
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Views must be looked up before refreshPhone and setupRecyclerView, which both use them.
     */
    private void initViews() {
        StatusBarUtil.initStatusBar(this, false);
        phoneView = findViewById(R.id.tvPhone);
        phoneLayout = findViewById(R.id.layPhone);
        passwordLayout = findViewById(R.id.layPassword);
        tipLayout = findViewById(R.id.layTip);
        recyclerView = findViewById(R.id.recyclerView);
        // Read at creation and again in onResume. It decides which rows are visible and how binds
        // are routed.
        refreshPhone();
        findViewById(R.id.ivBack).setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        setupRecyclerView();
        // Creates callbackManager, which onActivityResult uses for every result, so this must run
        // in onCreate before any sign-in starts.
        initFBCallBack();
    }

    /**
     * With no phone, the password row is hidden, the tip row is shown and the phone text reads
     * "unbound" in pink; with a phone, the reverse, and the number is shown in grey.
     */
    private void refreshPhone() {
        phone = UserManager.getUser().getPhone();
        if (TextUtils.isEmpty(phone)) {
            passwordLayout.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
            phoneView.setText(getString(R.string.unbound));
            phoneView.setTextColor(getResources().getColor(R.color.colorFC708B));
        } else {
            passwordLayout.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.GONE);
            phoneView.setText(phone);
            phoneView.setTextColor(getResources().getColor(R.color.color9999));
        }
    }

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, ThirdAccountActivity.class);
        ctx.startActivity(intent);

    }

    /**
     * Cancel handler for the bind-tip dialog; it only dismisses it.
     */
    static void onBindTipCancelled(View cancelView, TipDialog2 dialog) {
        dialog.dismiss();
    }

    /**
     * Runs after onCreate and again when returning from the bind, unbind or password screens, so
     * the phone and the account list reflect changes made there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshPhone();
        loadThirdInfos();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.third_account_activity);
        initViews();
    }

    public CallbackManager callbackManager;

    /**
     * Logging out of the SDK first clears any earlier Facebook session before a new sign-in is
     * requested. Only public_profile is requested.
     */
    public void loginFacebook() {
        LoginManager.getInstance().logOut();
        List<String> listPermissions = Arrays.asList("public_profile");
        LoginManager.getInstance().logInWithReadPermissions(this, listPermissions);
    }

    /**
     * Sends the user's uid, the provider token or code, and the provider type. The loading dialog
     * is hidden on both outcomes. Success (code 200 or 0 with a non-null result) reloads the list;
     * anything else shows the server message as a toast.
     */
    private void bindAccount(String type, String accessToken) {
        showLoadingDialog();
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("uid", UserManager.getUser().getUid());
        params.put("accessToken", accessToken);
        params.put("type", type);
        AccountApi.getInstance().bindThirdAccount(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String result) {
                hideLoadingDialog();
                if ((code == 200 || code == 0) && result != null) {
                    loadThirdInfos();
                } else {
                    showToast(false, msg);
                }
            }
        });
    }

    private void initFBCallBack() {
        callbackManager = CallbackManager.Factory.create();
        // Registered on the shared LoginManager. Cancel and error are ignored, so a failed sign-in
        // leaves the screen unchanged with no message.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // If no phone is linked, the Facebook token is not used; the user is sent to
                // FacebookBindActivity instead.
                if (TextUtils.isEmpty(phone)) {
                    Log.e("uid", "======uid=======>" + UserManager.getUser().getUid());
                    FacebookBindActivity.start(ThirdAccountActivity.this, "3", AppConfig.getBindConfig(), UserManager.getUser().getUid(), "");
                } else {
                    bindAccount("facebook", loginResult.getAccessToken().getToken());
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
    }

    public void loginZalo() {
        // APP_OR_WEB lets the SDK use the installed Zalo app or a web login.
        ZaloSDK.Instance.authenticateZaloWithAuthenType(this, LoginVia.APP_OR_WEB, null, zaloListener);
    }


    OAuthCompleteListener zaloListener = new OAuthCompleteListener() {
        @Override
        public void onGetOAuthComplete(OauthResponse response) {
            // The OAuth code, not an access token, is what gets sent as accessToken with type
            // "zalo".
            String code = response.getOauthCode();
            Log.e("ZaloSDK", "--OkHttpClient--Complete----->");
            if (TextUtils.isEmpty(phone)) {
                FacebookBindActivity.start(ThirdAccountActivity.this, "3", AppConfig.getBindConfig(), UserManager.getUser().getUid(), "");
            } else {
                bindAccount("zalo", code);
            }
        }


        @Override
        public void onAuthenError(ErrorResponse response) {
            // Errors are only logged; the user sees nothing.
            Log.e("ZaloSDK", "--OkHttpClient--Error----->" + response.getErrorMsg() + "==>" + response.getErrorReason() + "===>" + response.getErrorCode());
        }
    };

    /**
     * The confirm listener receives this activity and the account type; the cancel side uses a
     * shared listener instance.
     */
    private void showBindPhoneDialog(String type) {
        DialogHelper2.showConfirmDialog(this,
                getString(R.string.bind_phone_tip),
                getString(R.string.cancel),
                getString(R.string.bind),
                ThirdAccountDismissListener.INSTANCE,
                new ThirdAccountConfirmListener(this, type)
                );
    }

    /**
     * Bound row: with a phone it opens UnbindingActivity, without one it shows the bind-phone
     * dialog. Unbound row: "facebook" or "zalo" starts that SDK's sign-in, and any other type does
     * nothing. For example, tapping an unbound "zalo" row with a phone set calls loginZalo.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ThirdInfo info = thirdInfos.get(position);
        if (info.isFlagBanging()) {
            if (TextUtils.isEmpty(phone)) {
                // 弹绑定提示框
                showBindPhoneDialog(info.getType());
            } else {
                UnbindingActivity.start(ThirdAccountActivity.this, info.getType(), info.getIcon(), info.getName(), phone);
            }
        } else {
            if (info.getType().equals("facebook")) {
                loginFacebook();
            } else if (info.getType().equals("zalo")) {
                loginZalo();
            }
        }
    }

    /**
     * Checks phone again, because it may differ from the value it had when the dialog opened.
     */
    public void onBindTipConfirmed(String type, View confirmView, TipDialog2 dialog) {
        dialog.dismiss();
        if (TextUtils.isEmpty(phone)) {
            FacebookBindActivity.start(ThirdAccountActivity.this, "3", AppConfig.getBindConfig(), UserManager.getUser().getUid(), "");
        } else {
            if (type.equals("facebook")) {
                loginFacebook();
            } else if (type.equals("zalo")) {
                loginZalo();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both SDKs get every result; each one reacts only to its own request codes.
        callbackManager.onActivityResult(requestCode, resultCode, intent);//facebook
        ZaloSDK.Instance.onActivityResult(this, requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.layPassword:
                // This row is visible only when a phone exists (see refreshPhone), so a non-empty
                // phone is passed here.
                LoginForgetActivity.start(this, phone,getString(R.string.password_change));
                break;
            case R.id.layPhone:
                // A tap does nothing once a phone is linked.
                if (TextUtils.isEmpty(phone)) {
                    Log.e("uid", "======uid=======>" + UserManager.getUser().getUid());
                    FacebookBindActivity.start(ThirdAccountActivity.this, "3", AppConfig.getBindConfig(), UserManager.getUser().getUid(), "");
                }
                break;
            default:
                    break;
        }
    }


    /** Cancel button of the confirm dialog: closes it. */
    static void onCancelClick(View view, TipDialog2 dialog) {
        dialog.dismiss();
    }
}
