/*
 * Two-way binds the password field to loginViewModel.password, shows switchText in a text view,
 * and wires two click listeners to the view model. Setting the model, or a new value in either
 * LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings takes the bits,
 * re-reads and re-registers only what they name, and pushes the values to the views. User edits
 * flow back through an InverseBindingListener into the password LiveData. Bits: 0x1 password, 0x2
 * switchText, 0x8 view model, 0x10 full invalidation.
 */
package com.live.fox.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.live.fox.R;
import com.live.fox.ui.login.LoginViewModel;

public class LoginBypwdFragmentBindingImpl extends LoginBypwdFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tv_num is found by id, at index 4; indexes 0 to 3 have no entry here.
        sViewsWithIds.put(R.id.tv_num, 4);
    }
    // listeners
    private OnClickListenerImpl mOnClickListenerA;
    private OnClickListenerImpl1 mOnClickListenerB;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged;

    public LoginBypwdFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 views for the private constructor to cast into place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoginBypwdFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 LiveData slots: 0 for password, 1 for switchText.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // writes the edited password text back into loginViewModel.password
        mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
                LoginViewModel loginViewModel = LoginBypwdFragmentBindingImpl.this.loginViewModel;
                // If the model or its password LiveData is null, the typed text is not stored
                // anywhere.
                if (loginViewModel != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> loginViewModelPassword = loginViewModel.getPassword();
                    if (loginViewModelPassword != null) {
                        // The new value sets flag 0x1, and the rebind calls setText with the same
                        // text. The adapter leaves the view unchanged when the text already
                        // matches, which keeps the edit from looping.
                        loginViewModelPassword.setValue(text);
                    }
                }
            }
        };
        this.loginButton.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordContainer.setTag(null);
        this.forgetPasswordText.setTag(null);
        setRootTag(root);
        // The first full bind also installs the text watcher, because it runs with flag 0x10.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every mask in executeBindings, so one pass refreshes all views
                // and listeners and installs the watcher.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLoginViewModel(@Nullable com.live.fox.ui.login.LoginViewModel LoginViewModel) {
        this.loginViewModel = LoginViewModel;
        synchronized(this) {
            // Example: 0x8 hits the masks 0x19, 0x18 and 0x1a, so the password, the listeners and
            // the switch text all refresh. 0x10 is not set, so the watcher is not reinstalled.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers match the updateLiveDataRegistration calls: 0 is password, 1 is
                // switchText.
                return onChangePasswordLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSwitchLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePasswordLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> PasswordLiveData, int fieldId) {
        // Field id 0 is what the LiveData observer reports on a new value; true asks the base
        // class to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> SwitchLiveData, int fieldId) {
        // Same rule for switchText, setting bit 0x2 so that only the 0x1a block reruns.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during the pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String switchLiveDataGet = null;
        com.live.fox.ui.login.LoginViewModel loginViewModel = this.loginViewModel;
        java.lang.String passwordLiveDataGet = null;
        LiveData passwordLiveData = null;
        LiveData switchLiveData = null;
        com.live.fox.binding.LoginBypwdFragmentBindingImpl.OnClickListenerImpl loginViewModelAndroidViewViewOnClickListenerA = null;
        com.live.fox.binding.LoginBypwdFragmentBindingImpl.OnClickListenerImpl1 loginViewModelAndroidViewViewOnClickListenerB = null;

        // 0x19 covers a new password value, a new model or a full invalidation.
        if ((dirtyFlags & 0x19L) != 0) {



                if (loginViewModel != null) {
                    // read loginViewModel.password
                    passwordLiveData = loginViewModel.getPassword();
                }
                // Passing null drops any LiveData observed for a previous model.
                updateLiveDataRegistration(0, passwordLiveData);


                if (passwordLiveData != null) {
                    // read loginViewModel.password.getValue()
                    passwordLiveDataGet = (java.lang.String) passwordLiveData.getValue();
                }
        }
        // The listeners depend only on the model, not on any LiveData value.
        if ((dirtyFlags & 0x18L) != 0) {

                // With a null model both listener variables stay null, so the click handlers are
                // removed further down.
                if (loginViewModel != null) {
                    // read loginViewModel::onLoginClicked
                    loginViewModelAndroidViewViewOnClickListenerA = (((mOnClickListenerA == null) ? (mOnClickListenerA = new OnClickListenerImpl()) : mOnClickListenerA).setValue(loginViewModel));
                    // read loginViewModel::onForgetClicked
                    loginViewModelAndroidViewViewOnClickListenerB = (((mOnClickListenerB == null) ? (mOnClickListenerB = new OnClickListenerImpl1()) : mOnClickListenerB).setValue(loginViewModel));
                }
        }
        // 0x1a covers a new switchText value, a new model or a full invalidation.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (loginViewModel != null) {
                    // read loginViewModel.switchText
                    switchLiveData = loginViewModel.getSwitchText();
                }
                updateLiveDataRegistration(1, switchLiveData);


                if (switchLiveData != null) {
                    // read loginViewModel.switchText.getValue()
                    switchLiveDataGet = (java.lang.String) switchLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // A null listener clears any listener set earlier.
            this.loginButton.setOnClickListener(loginViewModelAndroidViewViewOnClickListenerA);
            this.forgetPasswordText.setOnClickListener(loginViewModelAndroidViewViewOnClickListenerB);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null model or LiveData leaves the value null, which clears the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, passwordLiveDataGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the after-change hook is supplied, as the inverse listener; the three other
            // hooks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Shows the switchText value, or clears the text when the model or its LiveData is
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forgetPasswordText, switchLiveDataGet);
        }
    }
    /**
     * Adapts View.OnClickListener to the model's onLoginClicked. setValue returns null for a null
     * model, so its result can go straight to setOnClickListener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private LoginViewModel value;
        public OnClickListenerImpl setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only after setValue returned this, which requires a non-null value; a null
            // model clears the view's listener instead.
            this.value.onLoginClicked(arg0); 
        }
    }
    /**
     * Same pattern as the first adapter, calling onForgetClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private LoginViewModel value;
        public OnClickListenerImpl1 setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onForgetClicked(arg0); 
        }
    }
    /**
     * All ones until the constructor's invalidateAll replaces it with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginViewModel.password
        flag 1 (0x2L): loginViewModel.switchText
        flag 3 (0x8L): loginViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
