/*
 * Base binding for the login screen layout. It holds the back image, the root constraint layout
 * and the title text view. It routes the untyped setVariable call to the typed setLoginViewModel
 * that a subclass implements, and refuses any other id with false so the caller sees it was not
 * handled.
 */
package com.live.fox.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.live.fox.ui.login.LoginViewModel;

public abstract class LoginActivityBinding extends ViewDataBinding {
    @NonNull
  public final ImageView layoutBack;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView loginTitle;


    protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivLogin, ImageView layoutBack, ConstraintLayout rootLayout, FrameLayout loginFrameLayout, TextView loginTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBack = layoutBack;
        this.rootLayout = rootLayout;
        this.loginTitle = loginTitle;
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
