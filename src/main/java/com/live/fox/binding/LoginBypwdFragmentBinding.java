/*
 * Base binding for the password-login fragment. It exposes the login button, the password input,
 * its container and two text views. setVariable forwards id 3 to the abstract setLoginViewModel
 * implemented by a subclass, and returns false for any other id so the caller knows the variable
 * was not consumed.
 */
package com.live.fox.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.live.fox.ui.login.LoginViewModel;

public abstract class LoginBypwdFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButton;
    @NonNull
  public final TextInputEditText passwordInput;
    @NonNull
  public final LinearLayout passwordContainer;
    @NonNull
  public final TextView forgetPasswordText;
    @NonNull
  public final TextView switchLoginText;


    protected LoginBypwdFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button loginButton, TextInputEditText passwordInput, LinearLayout linearLayout, TextView forgetPasswordText, TextView switchLoginText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.passwordInput = passwordInput;
        // The container arrives under the parameter name linearLayout and is kept as
        // passwordContainer.
        this.passwordContainer = linearLayout;
        this.forgetPasswordText = forgetPasswordText;
        this.switchLoginText = switchLoginText;
    }

    public abstract void setLoginViewModel(@Nullable LoginViewModel loginViewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the BR id of the view model variable
        if (variableId != 3) {
            return false;
        }
        setLoginViewModel((LoginViewModel) variable);
        return true;
    }

    @Nullable
    protected LoginViewModel loginViewModel;
}
