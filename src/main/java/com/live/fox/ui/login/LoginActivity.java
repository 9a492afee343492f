package com.live.fox.ui.login;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.live.fox.R;
import com.live.fox.binding.LoginActivityBinding;
import com.live.fox.dialog.LoadingDialog;
import com.live.fox.utils.ToastUtils;

/**
 * Phone + SMS code login screen: hosts the page of the current LoginPageType in
 * login_frame_layout (phone entry, reset password, sign-up details) and the code page of a
 * confirmed phone, all sharing one LoginViewModel. The page type comes from the "pageType" extra
 * (default: phone entry).
 */
public class LoginActivity extends AppCompatActivity {
    private LoginActivityBinding binding;
    private LoginViewModel viewModel;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.login_activity);
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        viewModel.setActivity(this);
        binding.setLoginViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.layoutBack.setOnClickListener(new LoginClickListener(this));
        viewModel.getPageType().observe(this, new PageTypeObserver(this));
        viewModel.getCodePhone().observe(this, new LoginInputObserver(this));
        viewModel.getNewUser().observe(this, new LoginFlagObserver(this));
        viewModel.getLoggedIn().observe(this, new LoginActivityObserver(this));
        viewModel.getLoading().observe(this, new LoginLoadingObserver(this));
        viewModel.getMessage().observe(this, new LoginMessageObserver(this));
        viewModel.getTitle().observe(this, new LoginTextObserver(this));
        if (savedInstanceState == null) {
            LoginPageType type = (LoginPageType) getIntent().getSerializableExtra("pageType");
            viewModel.showPage(type == null ? LoginPageType.LoginByPhone : type);
        }
    }

    /** Shows the page of type, titled after it. */
    public void onPageTypeChanged(LoginPageType type) {
        Fragment page;
        int title;
        switch (type) {
            case ResetPwd:
            case SetPwd:
            case ModifyPwd:
                page = new LoginDialogController();
                title = R.string.password_change;
                break;
            case ModifyUserinfo:
                page = new LoginOptionsController();
                title = R.string.login_sign_up_title;
                break;
            default:
                page = new LoginStateController();
                title = R.string.login_by_code_title;
                break;
        }
        viewModel.getTitle().setValue(getString(title));
        getSupportFragmentManager().beginTransaction().replace(R.id.login_frame_layout, page).commit();
    }

    /** A phone was confirmed: its code page opens on top of the phone page. */
    public void onLoginInputChanged(String phone) {
        if (phone == null || getSupportFragmentManager().isStateSaved()
                || getSupportFragmentManager().findFragmentById(R.id.login_frame_layout) instanceof LoginCodeFragment) {
            return;
        }
        viewModel.getPassword().setValue("");
        viewModel.getSwitchText().setValue(getString(R.string.login_forget_password));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_frame_layout, LoginCodeFragment.newInstance(phone))
                .addToBackStack(null)
                .commit();
    }

    /** The verified phone has no account: the sign-up details page follows. */
    public void onLoginFlagChanged(Boolean newUser) {
        if (Boolean.TRUE.equals(newUser)) {
            viewModel.getPassword().setValue("");
            viewModel.getCode().setValue("");
            getSupportFragmentManager().popBackStack();
            viewModel.showPage(LoginPageType.ModifyUserinfo);
        }
    }

    /** Signed in: this screen closes (the view model opens the main screen). */
    public void onLoginStateChanged(Boolean loggedIn) {
        if (Boolean.TRUE.equals(loggedIn)) {
            finish();
        }
    }

    public void onLoadingChanged(Boolean busy) {
        if (Boolean.TRUE.equals(busy)) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this, "");
            }
            loadingDialog.show();
        } else if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void onLoginMessageChanged(String message) {
        ToastUtils.showCenteredText(message);
    }

    /** Keeps the window title in step with the page title. */
    public void onLoginTextChanged(String title) {
        setTitle(title);
    }

    /** The back arrow: leaves the code page, else the screen. */
    public void onViewClick(View view) {
        if (view.getId() == R.id.layout_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
