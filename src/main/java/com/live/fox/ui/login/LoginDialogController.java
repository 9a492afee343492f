package com.live.fox.ui.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.live.fox.R;
import com.live.fox.binding.PhoneLoginBindingBase;
import com.live.fox.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Reset-password page of LoginActivity: phone, SMS code and new password (bound to the view
 * model, which sends the code and submits). Once shown it asks for the phone-state permission the
 * code request needs; the line under the form leaves for the phone page after a confirm.
 */
public class LoginDialogController extends Fragment {
    private PhoneLoginBindingBase binding;
    private LoginViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_resetpwd_fragment, container, false);
        viewModel = ViewModelProviders.of(requireActivity()).get(LoginViewModel.class);
        if (Boolean.TRUE.equals(viewModel.getCaptchaEnabled().getValue())) {
            viewModel.getAgreeText().setValue(getString(R.string.getCaptcha));
        }
        viewModel.getCode().setValue("");
        viewModel.getPassword().setValue("");
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.loginButton.setText(R.string.confirm);
        binding.telphoneText.setText(R.string.login_back_to_login);
        binding.telphoneText.setOnClickListener(new SecondaryClickListener(this));
        binding.getRoot().post(new PresenterRunnable(this));
        return binding.getRoot();
    }

    /** Runs once the page is on screen: asks for the permission. */
    @SuppressLint("CheckResult")
    public void runDeferred() {
        if (isAdded()) {
            new RxPermissions(requireActivity()).request(android.Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new ToggleConsumer(this));
        }
    }

    /** Without the permission no code can be requested. */
    public void onToggleResult(Boolean granted) {
        binding.agreeText.setEnabled(Boolean.TRUE.equals(granted));
        if (!Boolean.TRUE.equals(granted)) {
            ToastUtils.showCenteredText(getString(R.string.notePermission));
        }
    }

    /** "Back to login": confirm leaving the reset. */
    public void onSecondaryClick(View view) {
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.login_leave_reset)
                .setPositiveButton(R.string.confirm, new DialogClickListener(this))
                .setNegativeButton(R.string.cancel, new DialogClickListener(this))
                .show();
    }

    public void onDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            viewModel.showPage(LoginPageType.LoginByPhone);
        }
    }
}
