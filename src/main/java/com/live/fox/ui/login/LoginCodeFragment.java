/*
 * Shows the code-entry step of phone login: on first view creation it inflates the binding, takes
 * the LoginViewModel shared by the host activity, reads the phone number from the arguments and
 * asks the view model to send a code to it. The view model's captcha-enabled LiveData drives the
 * resend button through ToggleObserver. Tearing down the view cancels the view model's timer and
 * re-enables that button.
 */
package com.live.fox.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.live.fox.R;
import com.live.fox.base.BaseFragment;
import com.live.fox.binding.LoginBypwdBinding;
import com.live.fox.captcha.CaptchaManager;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.StringUtils;

public class LoginCodeFragment extends BaseFragment {


    public LoginCodeFragment() {
    }


    /**
     * Stores the number under "phoneNum", the key readArguments reads back.
     */
    public static LoginCodeFragment newInstance(String phoneNumber) {
        LoginCodeFragment fragment = new LoginCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNum", phoneNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    String phone = "";

    public void readArguments(Bundle bundle) {
        if (bundle != null) {
            String phone1 = bundle.getString("phoneNum");
            this.phone = phone1;
        }
    }

    /**
     * 验证码相关视图
     */
    private LoginBypwdBinding binding;
    private LoginViewModel viewModel;  // 验证码相关视图model

    /**
     * Enabling restores the get-captcha label; disabling leaves the current text in place.
     */
    public void setCaptchaEnabled(Boolean enabled) {// true 为重新获取验证码
        if (enabled){
            binding.tvGetCaptcha.setText(getString(R.string.getCaptcha));
            binding.tvGetCaptcha.setClickable(true);
            binding.tvGetCaptcha.setEnabled(true);
        }else {
            binding.tvGetCaptcha.setClickable(false);
            binding.tvGetCaptcha.setEnabled(false);
        }
    }





    /**
     * 获取验证码
     */
    public void requestCode() {
        // A blank number sends no request, but the observer below is still attached.
        if (!StringUtils.isBlank((CharSequence) phone)) {
            binding.tvCodeSentTo.setText(getString(R.string.verify_code_send_to) + phone);
            viewModel.setActivity(getActivity());
            RegisterEntity registerEntity = new RegisterEntity();
            registerEntity.setType("1");
            // The captcha fields are read from the CaptchaManager singleton as they stand when
            // this runs.
            registerEntity.setVerification(CaptchaManager.getInstance().getVerificationNo());
            registerEntity.setVersion(AppUtils.getVersion());
            registerEntity.setVerify(CaptchaManager.getInstance().getCaptchaId());
            registerEntity.setName(phone);
            viewModel.requestVerifyCode(registerEntity);
        }
        // This adds a new ToggleObserver each time requestCode runs, with the fragment as
        // lifecycle owner.
        viewModel.getCaptchaEnabled().observe(this, new ToggleObserver(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view recreation, so inflating, reading arguments and requesting a code
        // happen only on the first call.
        if (rootView == null) {
            binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.login_bypwd_fragment, container, false);
            rootView = binding.getRoot();
            // Scoped to the activity, so every fragment of the same activity gets this one
            // instance and its timer.
            viewModel = androidx.lifecycle.ViewModelProviders.of(requireActivity()).get(LoginViewModel.class);
            binding.setViewModel(viewModel);
            binding.setLifecycleOwner(getActivity());
            readArguments(getArguments()); // 读取手机号参数
            requestCode();
        }
        return rootView;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A running countdown is stopped and the button re-enabled, so a reused rootView does not
        // keep a disabled button.
        if (viewModel.getTimer() != null) {
            viewModel.getTimer().cancel();
            setCaptchaEnabled(true);
        }
    }
}
