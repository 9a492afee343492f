/*
 * Two-way binding between a phone login layout and a LoginViewModel. Changes come in through four
 * observed LiveData values (phone, agreement text, password and code), each tied to one bit of
 * mDirtyFlags. executeBindings snapshots and clears those bits, then refreshes only the views
 * whose mask matches. Changes go back out through InverseBindingListeners attached as text
 * watchers, which copy typed text into the model's MutableLiveData. Until setViewModel supplies a
 * model, the watchers change nothing and the click listeners are cleared.
 */
package com.live.fox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.live.fox.R;
import com.live.fox.ui.login.LoginViewModel;

public class PhoneLoginBinding extends PhoneLoginBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding tag to their slot in the mapped view array. Slot 6 comes
     * after the tagged views 0–5.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Both click wrappers are created lazily in executeBindings and reused across passes, each
     * holding the current model.
     */
    private PhoneLoginBinding.LoginClickListener mLoginClickListener;
    private PhoneLoginBinding.PhoneClickListener mPhoneClickListener;
    /**
     * Copies phoneInput's text into the model's phone LiveData, and does nothing when either is
     * absent. That LiveData change sets bit 1 and rebinds phoneInput. The adapter's setText leaves
     * a field alone when its text already matches, so the round trip does not loop.
     */
    private InverseBindingListener mPhoneCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String code = TextViewBindingAdapter.getTextString(phoneInput);
            LoginViewModel viewModel = loginViewModel;
            if (viewModel != null) {
                MutableLiveData<String> code2 = viewModel.getPhone();
                if (code2 != null) {
                    code2.setValue(code);
                }
            }
        }
    };
    /**
     * Same pattern for codeInput and the model's code LiveData, which comes back as dirty bit 8.
     */
    private InverseBindingListener mCodeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String code = TextViewBindingAdapter.getTextString(codeInput);
            LoginViewModel viewModel = loginViewModel;
            if (viewModel != null) {
                MutableLiveData<String> code2 = viewModel.getCode();
                if (code2 != null) {
                    code2.setValue(code);
                }
            }
        }
    };
    /**
     * Same pattern for passwordInput and the password LiveData, which comes back as dirty bit 4.
     */
    private InverseBindingListener mPasswordCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String code = TextViewBindingAdapter.getTextString(passwordInput);
            LoginViewModel viewModel = loginViewModel;
            if (viewModel != null) {
                MutableLiveData<String> pwd = viewModel.getPassword();
                if (pwd != null) {
                    pwd.setValue(code);
                }
            }
        }
    };
    /**
     * Bits of pending work: 1 phone, 2 agreement text, 4 password, 8 code, 16 (0x10) a new view
     * model, and 32 (0x20) a full refresh that also attaches text watchers. Read and written only
     * under this object's monitor.
     */
    private long mDirtyFlags;

    static {
        final SparseIntArray _sparseIntArray = new SparseIntArray();
        sViewsWithIds = _sparseIntArray;
        // Slot 6 is the TextView passed last to the base constructor.
        _sparseIntArray.put(R.id.tv_telphone, 6);
    }

    public PhoneLoginBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // mapBindings fills a 7-element array with the six tagged views 0–5 and the id mapped in
        // the static block.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private PhoneLoginBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // 4 is the number of local observable slots, matching field ids 0–3 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4, (Button) array[5], (TextInputEditText) array[1], (TextInputEditText) array[4], (TextInputEditText) array[3], (LinearLayout) array[0], (TextView) array[2], (TextView) array[6]);
        // invalidateAll below replaces this all-ones value with 32, which every refresh mask
        // includes.
        this.mDirtyFlags = -1L;
        // These views were found by their binding tags, and the tags are cleared once the views
        // are mapped.
        loginButton.setTag(null);
        phoneInput.setTag(null);
        codeInput.setTag(null);
        passwordInput.setTag(null);
        contentLayout.setTag(null);
        agreeText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    private boolean onChangeCodeLiveData(MutableLiveData<String> liveData, int n) {
        // Only property id 0, the whole-value change a LiveData observer reports, marks the field
        // dirty. Any other id returns false, so no rebind is requested.
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
            return true;
        }
    }

    /**
     * Slot 0 holds the phone LiveData, and bit 1 selects phoneInput in executeBindings.
     */
    private boolean onChangePhoneLiveData(MutableLiveData<String> liveData, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
            return true;
        }
    }

    private boolean onChangePasswordLiveData(MutableLiveData<String> liveData, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
            return true;
        }
    }

    /**
     * Slot 1 holds the agreement-text LiveData, and bit 2 selects agreeText.
     */
    private boolean onChangeAgreeLiveData(MutableLiveData<String> liveData, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        String code = null;
        LiveData<String> pwd;
        long mDirtyFlags = 0;
        // The flags are taken and cleared under the lock, and this pass works on the local copy. A
        // change that arrives during the pass sets a fresh bit and gets another pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String phone = null;
        String agree = null;
        String password = null;
        // viewModel3 holds the LoginClickListener and loginViewModel holds the PhoneClickListener.
        // Both stay null when there is no model, which clears the click listeners below.
        PhoneLoginBinding.LoginClickListener viewModel3 = null;
        PhoneLoginBinding.PhoneClickListener loginViewModel = null;
        final LoginViewModel loginViewModel2 = this.loginViewModel;
        // 0x3F covers every bit in use, so the model is read only when some bit is set.
        if ((mDirtyFlags & 0x3FL) != 0x0L) {
            // The listeners are rebuilt on a new model (0x10) or a full refresh (0x20).
            if ((mDirtyFlags & 0x30L) != 0x0L && loginViewModel2 != null) {
                PhoneLoginBinding.LoginClickListener loginClickListener;
                if ((loginClickListener = this.mLoginClickListener) == null) {
                    loginClickListener = new PhoneLoginBinding.LoginClickListener();
                    this.mLoginClickListener = loginClickListener;
                }
                viewModel3 = loginClickListener.setValue(loginViewModel2);
                PhoneLoginBinding.PhoneClickListener mPhoneClickListener;
                if ((mPhoneClickListener = this.mPhoneClickListener) == null) {
                    mPhoneClickListener = new PhoneLoginBinding.PhoneClickListener();
                    this.mPhoneClickListener = mPhoneClickListener;
                }
                loginViewModel = mPhoneClickListener.setValue(loginViewModel2);
            }
            // Example: a phone LiveData change sets only bit 1. The 0x31 test matches while 0x30,
            // 0x32, 0x34 and 0x38 do not, so only the phone registration is renewed and only
            // phoneInput is written.
            if ((mDirtyFlags & 0x31L) != 0x0L) {
                if (loginViewModel2 != null) {
                    pwd = loginViewModel2.getPhone();
                } else {
                    pwd = null;
                }
                // Moves observation slot 0 to the current phone LiveData, or drops it when that is
                // null, so a replaced model stops driving this view.
                this.updateLiveDataRegistration(0, pwd);
                if (pwd != null) {
                    phone = pwd.getValue();
                } else {
                    phone = null;
                }
            }
            if ((mDirtyFlags & 0x32L) != 0x0L) {
                if (loginViewModel2 != null) {
                    pwd = loginViewModel2.getAgreeText();
                } else {
                    pwd = null;
                }
                this.updateLiveDataRegistration(1, pwd);
                if (pwd != null) {
                    agree = pwd.getValue();
                } else {
                    agree = null;
                }
            }
            if ((mDirtyFlags & 0x34L) != 0x0L) {
                if (loginViewModel2 != null) {
                    pwd = loginViewModel2.getPassword();
                } else {
                    pwd = null;
                }
                this.updateLiveDataRegistration(2, pwd);
                if (pwd != null) {
                    password = pwd.getValue();
                } else {
                    password = null;
                }
            }
            if ((mDirtyFlags & 0x38L) != 0x0L) {
                if (loginViewModel2 != null) {
                    pwd = loginViewModel2.getCode();
                } else {
                    pwd = null;
                }
                this.updateLiveDataRegistration(3, pwd);
                if (pwd != null) {
                    code = pwd.getValue();
                }
            }
        }
        if ((mDirtyFlags & 0x30L) != 0x0L) {
            // The login button calls the model's onPhoneClick, and the agreement text calls its
            // onLoginClick.
            loginButton.setOnClickListener(loginViewModel);
            agreeText.setOnClickListener(viewModel3);
        }
        if ((mDirtyFlags & 0x31L) != 0x0L) {
            TextViewBindingAdapter.setText(phoneInput, phone);
        }
        if ((mDirtyFlags & 0x20L) != 0x0L) {
            // Watchers are attached only on a full refresh, meaning the first pass or
            // invalidateAll. They read loginViewModel each time they fire, so a model change does
            // not need them reinstalled.
            TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, mPhoneCallback);
            TextViewBindingAdapter.setTextWatcher(codeInput, null, null, null, mCodeCallback);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, mPasswordCallback);
        }
        if ((mDirtyFlags & 0x38L) != 0x0L) {
            TextViewBindingAdapter.setText(codeInput, code);
        }
        if ((mDirtyFlags & 0x34L) != 0x0L) {
            TextViewBindingAdapter.setText(passwordInput, password);
        }
        if ((mDirtyFlags & 0x32L) != 0x0L) {
            TextViewBindingAdapter.setText(agreeText, agree);
        }
    }

    /**
     * Any set bit means executeBindings still has work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Overwrites the flags rather than OR-ing them. 32 alone is enough because every mask in
     * executeBindings includes 0x20.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n2) {
        // Routes observer callbacks by the slot given to updateLiveDataRegistration: 0 phone, 1
        // agreement text, 2 password, 3 code.
        switch (n) {
            case 0:
                return this.onChangePhoneLiveData((MutableLiveData) o, n2);
            case 1:
                return this.onChangeAgreeLiveData((MutableLiveData) o, n2);
            case 2:
                return this.onChangePasswordLiveData((MutableLiveData) o, n2);
            case 3:
                return this.onChangeCodeLiveData((MutableLiveData) o, n2);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(final LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
        // Bit 16 matches every data mask but not the watcher check 0x20. The next pass therefore
        // re-reads all four LiveData values and rebuilds both click listeners, leaving the
        // watchers in place.
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Forwards clicks to the model captured by setValue. setValue returns null for a null model,
     * so the view gets no listener in that case.
     */
    public static class PhoneClickListener implements View.OnClickListener {
        private LoginViewModel viewModel;

        public PhoneClickListener setValue(LoginViewModel viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View codeSend) {
            viewModel.onPhoneClick(codeSend);
        }
    }

    /**
     * Same shape as PhoneClickListener, but forwards to onLoginClick.
     */
    public static class LoginClickListener implements View.OnClickListener {
        private LoginViewModel viewModel;

        public LoginClickListener setValue(LoginViewModel loginViewModel) {
            this.viewModel = loginViewModel;
            if (loginViewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View view) {
            viewModel.onLoginClick(view);
        }
    }
}
