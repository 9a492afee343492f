/*
 * Base binding for the phone-login fragment. It exposes the login button, the phone input and its
 * container. setVariable forwards id 3 to the abstract setLoginViewModel and returns false for any
 * other id.
 */
package com.live.fox.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.live.fox.ui.login.LoginViewModel;

public abstract class LoginPhoneFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButton;
    @NonNull
  public final TextInputEditText phoneInput;
    @NonNull
  public final LinearLayout inputContainer;


    protected LoginPhoneFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button loginButton, TextInputEditText phoneInput, LinearLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.phoneInput = phoneInput;
        this.inputContainer = linearLayout;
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

    /**
     * Read by the subclass on each pass and by its text listener at edit time; it may be null at
     * either point.
     */
    @Nullable
    protected LoginViewModel loginViewModel;
}
