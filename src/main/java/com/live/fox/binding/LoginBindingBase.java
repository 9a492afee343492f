/*
 * Abstract data-binding holder for a form layout with four text inputs, an avatar image, a small
 * camera image, a button, a content layout and a radio group. Subclasses map the inflated views
 * and hand them to the constructor, which keeps them in public final fields. Binding variable id 3
 * is routed to the abstract setViewModel, so each subclass decides how a new LoginViewModel leads
 * to a rebind.
 */
package com.live.fox.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.live.fox.ui.login.LoginViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LoginBindingBase extends ViewDataBinding {
    public final CircleImageView avatarImage;
    public final LinearLayout contentLayout;
    public final TextInputEditText firstInput;
    public final TextInputEditText fourthInput;
    public final ImageView miniCameraImage;
    public final Button loginButton;
    public final RadioGroup sexGroup;
    public final TextInputEditText secondInput;
    public final TextInputEditText thirdInput;
    /**
     * Subclass bindings read this when they refresh views and when their text callbacks write
     * input back. Null means no model is bound.
     */
    protected LoginViewModel viewModel;

    protected LoginBindingBase(final Object o, final View view, final int n, final Button loginButton, final TextInputEditText firstInput, final TextInputEditText secondInput, final TextInputEditText thirdInput, final TextInputEditText fourthInput, final CircleImageView avatarImage, final ImageView miniCameraImage, final LinearLayout contentLayout, final RadioGroup sexGroup, final RadioButton radioButton, final RadioButton radioButton2) {
        super(o, view, n);
        this.loginButton = loginButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.avatarImage = avatarImage;
        this.miniCameraImage = miniCameraImage;
        this.contentLayout = contentLayout;
        this.sexGroup = sexGroup;
    }

    /**
     * The implementations shown store the model, set their own dirty bit, notify property 3 and
     * request a rebind.
     */
    public abstract void setViewModel(final LoginViewModel p0);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the BR id of the view model variable
        if (variableId != 3) {
            // Returning false reports that this binding did not take the variable.
            return false;
        }
        setViewModel((LoginViewModel) variable);
        return true;
    }
}
