/*
 * Base binding for the code-login fragment. It exposes the login button, three text inputs, their
 * container and two text views, together with the view model field and the abstract setter a
 * subclass implements.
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

public abstract class LoginCodeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButton;
    @NonNull
  public final TextInputEditText inputOne;
    @NonNull
  public final TextInputEditText inputTwo;
    @NonNull
  public final TextInputEditText inputThree;
    @NonNull
  public final LinearLayout inputContainer;
    @NonNull
  public final TextView textOne;
    @NonNull
  public final TextView textTwo;


    protected LoginCodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button loginButton, TextInputEditText inputOne, TextInputEditText inputTwo, TextInputEditText inputThree, LinearLayout linearLayout, TextView textOne, TextView textTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        // The container arrives under the parameter name linearLayout and is kept as
        // inputContainer.
        this.inputContainer = linearLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    public abstract void setLoginViewModel(@Nullable LoginViewModel loginViewModel);

    @Nullable
    protected LoginViewModel loginViewModel;
}
