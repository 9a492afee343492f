package com.live.fox.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.live.fox.R;
import com.live.fox.ui.login.LoginViewModel;

/**
 * Binding of login_bypwd_fragment as the mapper creates it: the password-form binding plus the two
 * lines the code page uses (where the code was sent, and the "get code" link).
 */
public class LoginBypwdBinding extends LoginBypwdFragmentBindingImpl {
    @NonNull
    public final TextView tvGetCaptcha;
    @NonNull
    public final TextView tvCodeSentTo;

    public LoginBypwdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        tvGetCaptcha = root.findViewById(R.id.tv_get_captcha);
        tvCodeSentTo = root.findViewById(R.id.tv_code_sent_to);
    }

    /** Same as setLoginViewModel. */
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        setLoginViewModel(viewModel);
    }
}
