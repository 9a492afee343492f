package com.live.fox.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.live.fox.ui.login.LoginViewModel;

/**
 * Base of the binding of login_resetpwd_fragment (phone, code and new password form): the views
 * mapBindings found, fixed for the binding's life, and the bound view model.
 */
public abstract class PhoneLoginBindingBase extends ViewDataBinding {
    /** BR id of the layout's view model variable. */
    private static final int BR_VIEW_MODEL = 3;

    public final Button loginButton;
    public final TextInputEditText phoneInput;
    public final TextInputEditText codeInput;
    public final TextInputEditText passwordInput;
    public final LinearLayout contentLayout;
    public final TextView agreeText;
    /** Hint line under the form; no binding expression. */
    public final TextView telphoneText;

    @Nullable
    protected LoginViewModel loginViewModel;

    protected PhoneLoginBindingBase(Object bindingComponent, View root, int localFieldCount, Button loginButton,
                                    TextInputEditText phoneInput, TextInputEditText codeInput,
                                    TextInputEditText passwordInput, LinearLayout contentLayout,
                                    TextView agreeText, TextView telphoneText) {
        super(bindingComponent, root, localFieldCount);
        this.loginButton = loginButton;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
        this.contentLayout = contentLayout;
        this.agreeText = agreeText;
        this.telphoneText = telphoneText;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR_VIEW_MODEL) {
            return false;
        }
        setViewModel((LoginViewModel) variable);
        return true;
    }
}
