/*
 * Keeps the title text view in step with the view model's title LiveData. Setting the view model,
 * or a new title value, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears those bits, re-registers the observed LiveData in slot 0 and pushes its current
 * value into the title. Flag 0x1 is the title value, 0x4 the view model and 0x8 a full
 * invalidation.
 */
package com.live.fox.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.live.fox.R;

public class LoginActivityBindingImpl extends LoginActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag, each mapped to its index in the bindings
        // array; indexes 0 and 1 (root layout and title) have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_login, 2);
        sViewsWithIds.put(R.id.layout_back, 3);
        sViewsWithIds.put(R.id.login_frame_layout, 4);
    }

    public LoginActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 5 views, which the private constructor
        // casts into the base fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of LiveData registration slots; slot 0 holds the title LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Removes the tag strings that were used to find these views once the views have been
        // mapped.
        this.rootLayout.setTag(null);
        this.loginTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the title is set even before a
        // view model arrives (to null in that case).
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone passes the 0xd mask in executeBindings, so
                // one full pass rebinds the title.
                mDirtyFlags = 0x8L;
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
            // Example: with nothing else pending, the flags become 0x4; 0x4 & 0xd is nonzero, so
            // the next pass reads the new model's title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registration this binding makes; any other slot returns false
                // and triggers no rebind.
                return onChangeLoginViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> LoginViewModelTitle, int fieldId) {
        // The LiveData observer reports field id 0 for a new value; returning true makes the base
        // class schedule a rebind.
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
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginViewModelTitleGet = null;
        com.live.fox.ui.login.LoginViewModel loginViewModel = this.loginViewModel;
        LiveData loginViewModelTitle = null;

        if ((dirtyFlags & 0xdL) != 0) {



                if (loginViewModel != null) {
                    // read loginViewModel.title
                    loginViewModelTitle = loginViewModel.getTitle();
                }
                // Also called with null, so a LiveData observed for an earlier view model is
                // dropped.
                updateLiveDataRegistration(0, loginViewModelTitle);


                if (loginViewModelTitle != null) {
                    // read loginViewModel.title.getValue()
                    loginViewModelTitleGet = (java.lang.String) loginViewModelTitle.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The value stays null when either the model or its LiveData is null, which clears the
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginTitle, loginViewModelTitleGet);
        }
    }
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginViewModel.title
        flag 2 (0x4L): loginViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
