/*
 * Drives the phone-entry page. Its button is enabled and disabled by the view model's phone check,
 * and the number field is locked while any request of the shared view model is loading. A press
 * goes through three steps in order: a dialog echoing the number, the phone-state permission, then
 * the captcha. Only a captcha answer carrying a validate token stores that token and calls
 * submitPhone, which records the number for the code page. A refusal or failure at any step stops
 * the chain with a toast.
 */
package com.live.fox.ui.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.live.fox.R;
import com.live.fox.binding.LoginPhoneFragmentBinding;
import com.live.fox.captcha.CaptchaManager;
import com.live.fox.captcha.SilentCaptchaListener;
import com.live.fox.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Phone page of LoginActivity: the button is enabled for a valid number; pressing it asks to
 * confirm the number, then the phone-state permission and the captcha, and opens the code page.
 */
public class LoginStateController extends Fragment {
    private LoginPhoneFragmentBinding binding;
    private LoginViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_byphone_fragment, container, false);
        viewModel = ViewModelProviders.of(requireActivity()).get(LoginViewModel.class);
        binding.setLoginViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The button label is set in code rather than taken from the layout.
        binding.loginButton.setText(R.string.getCaptcha);
        // The number in the message is read at click time; both buttons share one listener type,
        // and onDialogClick tells them apart by which.
        binding.loginButton.setOnClickListener(v -> new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.confirm_phone_number) + " " + viewModel.getPhone().getValue())
                .setPositiveButton(R.string.confirm, new UserDialogListener(this))
                .setNegativeButton(R.string.cancel, new UserDialogListener(this))
                .show());
        // The button follows phoneValid, which the view model recomputes on every phone change.
        viewModel.getPhoneValid().observe(getViewLifecycleOwner(), new ViewStateObserver(this, binding.loginButton));
        // Loading is shared by every request of the view model, so the field stays locked during
        // any of them.
        viewModel.getLoading().observe(getViewLifecycleOwner(), new PageFlagObserver(this));
        return binding.getRoot();
    }

    /** Enables view while the observed condition holds. */
    public void onViewStateChanged(View view, Boolean enabled) {
        // A null value, as before the first emission, also disables the view.
        view.setEnabled(Boolean.TRUE.equals(enabled));
    }

    /** The number cannot be edited while a request runs. */
    public void onPageFlagChanged(Boolean busy) {
        binding.phoneInput.setEnabled(!Boolean.TRUE.equals(busy));
    }

    /** Confirm dialog: the positive button goes on to the permission. */
    @SuppressLint("CheckResult")
    public void onDialogClick(DialogInterface dialog, int which) {
        // The dialog is dismissed for either button; only the positive one continues to the
        // permission.
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            new RxPermissions(requireActivity()).request(android.Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new StateConsumer(this));
        }
    }

    /** Permission answer: granted runs the captcha, whose pass opens the code page. */
    public void onStateResult(Boolean granted) {
        // A null or false answer shows the permission note and ends the chain here.
        if (!Boolean.TRUE.equals(granted)) {
            ToastUtils.showCenteredText(getString(R.string.notePermission));
            return;
        }
        CaptchaManager.getInstance().startVerify(requireActivity(), new SilentCaptchaListener() {
            @Override
            public void onValidate(String result, String validate, String msg) {
                // An empty validate means the captcha did not pass; its message is shown and the
                // number is not submitted.
                if (TextUtils.isEmpty(validate)) {
                    ToastUtils.showCenteredText(msg);
                    return;
                }
                // The token is stored in the shared captcha manager before the number is
                // submitted.
                CaptchaManager.getInstance().setCaptchaId(validate);
                viewModel.submitPhone();
            }

            @Override
            public void onError(int code, String msg) {
                // A captcha error shows its message and leaves the page as it was.
                ToastUtils.showCenteredText(msg);
            }
        });
    }
}
