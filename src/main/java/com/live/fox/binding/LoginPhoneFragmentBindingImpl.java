/*
 * Two-way binds the phone input to loginViewModel.phone. Setting the model, or a new phone value,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings takes the bits, re-registers
 * the phone LiveData in slot 0 and writes its value into the input. A text watcher carries user
 * edits back into that LiveData. Bits: 0x1 phone value, 0x2 view model, 0x4 full invalidation.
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

public class LoginPhoneFragmentBindingImpl extends LoginPhoneFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // btn_login is found by id at index 2; indexes 0 and 1 (container and input) have no entry
        // here.
        sViewsWithIds.put(R.id.btn_login, 2);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged;

    public LoginPhoneFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 views from the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoginPhoneFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One LiveData slot, slot 0, for the phone value.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // writes the edited phone text back into loginViewModel.phone
        mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
                LoginViewModel loginViewModel = LoginPhoneFragmentBindingImpl.this.loginViewModel;
                // With no model, or a null phone LiveData, the typed text is not stored.
                if (loginViewModel != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> loginViewModelPhone = loginViewModel.getPhone();
                    if (loginViewModelPhone != null) {
                        // The new value sets flag 0x1, and the following setText finds the same
                        // text and leaves the view unchanged, so the edit does not loop.
                        loginViewModelPhone.setValue(text);
                    }
                }
            }
        };
        this.phoneInput.setTag(null);
        this.inputContainer.setTag(null);
        setRootTag(root);
        // The first full bind, with bit 0x4, writes the phone value and installs the watcher.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both masks in executeBindings, so one pass covers the value and the
                // watcher.
                mDirtyFlags = 0x4L;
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
            // Example: 0x2 & 0x7 is nonzero, so the phone is re-read; 0x2 & 0x4 is zero, so the
            // watcher is not reinstalled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> LoginViewModelPhone, int fieldId) {
        // Field id 0 is the observer's report of a new value; true makes the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during the pass set bits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginViewModelPhoneGet = null;
        com.live.fox.ui.login.LoginViewModel loginViewModel = this.loginViewModel;
        LiveData loginViewModelPhone = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (loginViewModel != null) {
                    // read loginViewModel.phone
                    loginViewModelPhone = loginViewModel.getPhone();
                }
                // Passing null drops any LiveData observed for a previous model.
                updateLiveDataRegistration(0, loginViewModelPhone);


                if (loginViewModelPhone != null) {
                    // read loginViewModel.phone.getValue()
                    loginViewModelPhoneGet = (java.lang.String) loginViewModelPhone.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model or LiveData leaves the value null, clearing the input.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, loginViewModelPhoneGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the after-change hook is given, and only during a full invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
    }
    /**
     * All ones until the constructor's invalidateAll replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginViewModel.phone
        flag 1 (0x2L): loginViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
