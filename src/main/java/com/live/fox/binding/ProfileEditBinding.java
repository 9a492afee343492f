/*
 * Two-way binding between a profile form and a LoginViewModel, built on LoginBindingBase. The form
 * has four text inputs, an avatar, a camera image, a sex radio group and a button. Four LiveData
 * values (password, name, code and birth) are observed in slots 0–3, and each slot sets one bit of
 * mDirtyFlags. executeBindings snapshots those bits and rewrites only the inputs whose mask
 * matches. Four InverseBindingListeners, attached as text watchers on the full-refresh pass, write
 * typed text back into the model, and button clicks go to onProfileClick. setViewModel sets bit
 * 32, so the next pass moves every registration and the click listener to the new model.
 */
package com.live.fox.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.live.fox.R;
import com.live.fox.ui.login.LoginViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileEditBinding extends LoginBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps untagged view ids to array slots 6–10, after the tagged views 0–5.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created lazily in executeBindings and reused, holding the current model.
     */
    private ProfileEditBinding.ProfileClickListener mClickListener;
    /**
     * Copies firstInput's text into the model's name LiveData when both exist. That LiveData is
     * observed in slot 1, so the change comes back as bit 2, and setText skips text that already
     * matches.
     */
    private InverseBindingListener mNameCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String name = TextViewBindingAdapter.getTextString(firstInput);
            LoginViewModel viewModel = ProfileEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> name2 = viewModel.getName();
                if (name2 != null) {
                    name2.setValue(name);
                }
            }
        }
    };
    /**
     * Writes secondInput's text into the model's code LiveData, which executeBindings shows in
     * secondInput through slot 2 and bit 4.
     */
    private InverseBindingListener mEmailCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String email = TextViewBindingAdapter.getTextString(secondInput);
            LoginViewModel viewModel = ProfileEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> email2 = viewModel.getCode();
                if (email2 != null) {
                    email2.setValue(email);
                }
            }
        }
    };
    /**
     * thirdInput's text goes to the birth LiveData, observed in slot 3 as bit 8.
     */
    private InverseBindingListener mBirthCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String birth = TextViewBindingAdapter.getTextString(thirdInput);
            LoginViewModel viewModel = ProfileEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> birth2 = viewModel.getBirth();
                if (birth2 != null) {
                    birth2.setValue(birth);
                }
            }
        }
    };
    /**
     * fourthInput's text goes to the password LiveData, observed in slot 0 as bit 1.
     */
    private InverseBindingListener mSexCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String sex = TextViewBindingAdapter.getTextString(fourthInput);
            LoginViewModel viewModel = ProfileEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> sex2 = viewModel.getPassword();
                if (sex2 != null) {
                    sex2.setValue(sex);
                }
            }
        }
    };
    /**
     * Bits of pending work: 1, 2, 4 and 8 for observation slots 0–3 (password, name, code and
     * birth LiveData), 32 (0x20) a new view model, and 64 (0x40) a full refresh that also attaches
     * text watchers. Guarded by this object's monitor.
     */
    private long mDirtyFlags;

    static {
        final SparseIntArray _sparseIntArray = new SparseIntArray();
        sViewsWithIds = _sparseIntArray;
        _sparseIntArray.put(R.id.iv_head, 6);
        sViewsWithIds.put(R.id.iv_minicamera, 7);
        sViewsWithIds.put(R.id.rb_sex, 8);
        sViewsWithIds.put(R.id.rv_sex1, 9);
        sViewsWithIds.put(R.id.rv_sex2, 10);
    }

    public ProfileEditBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // mapBindings returns 11 views: tagged slots 0–5 plus ids 6–10 from the static block.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private ProfileEditBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Slot order differs from field order. firstInput is slot 4, secondInput slot 3,
        // thirdInput slot 1 and fourthInput slot 2, while slots 6–10 are the avatar, camera image,
        // radio group and two radio buttons.
        super(bindingComponent, root, 4, (Button) array[5], (TextInputEditText) array[4], (TextInputEditText) array[3], (TextInputEditText) array[1], (TextInputEditText) array[2], (CircleImageView) array[6], (ImageView) array[7], (LinearLayout) array[0], (RadioGroup) array[8], (RadioButton) array[9], (RadioButton) array[10]);
        // invalidateAll replaces this with 64, which every mask in executeBindings includes.
        this.mDirtyFlags = -1L;
        loginButton.setTag(null);
        firstInput.setTag(null);
        secondInput.setTag(null);
        thirdInput.setTag(null);
        fourthInput.setTag(null);
        contentLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Reached from slot 1, which executeBindings registers on the name LiveData. Bit 2 refreshes
     * firstInput.
     */
    private boolean onChangeEmailLiveData(MutableLiveData<String> liveData, int n) {
        // Only whole-value change id 0 counts. Other ids return false and request no rebind.
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
            return true;
        }
    }

    /**
     * Reached from slot 2, the code LiveData. Bit 4 refreshes secondInput.
     */
    private boolean onChangeBirthLiveData(MutableLiveData<String> liveData, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
            return true;
        }
    }

    /**
     * Reached from slot 3, the birth LiveData. Bit 8 refreshes thirdInput.
     */
    private boolean onChangeSexLiveData(MutableLiveData<String> liveData, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
            return true;
        }
    }

    /**
     * Reached from slot 0, the password LiveData. Bit 1 refreshes fourthInput.
     */
    private boolean onChangeNameLiveData(MutableLiveData<String> liveData, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        String fourthText = null;
        String firstText = null;
        String secondText = null;
        LiveData<String> liveData;
        long mDirtyFlags = 0;
        // Takes and clears the flags under the lock, so bits set during this pass trigger another
        // one.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String thirdText = null;
        ProfileEditBinding.ProfileClickListener mClickListener = null;
        final LoginViewModel viewModel3 = this.viewModel;
        // 0x6F covers every bit in use. When none is set, the else branch leaves all texts null,
        // and since every later check needs one of these bits, nothing is written.
        if ((mDirtyFlags & 0x6FL) != 0x0L) {
            // The click listener follows the model on bit 0x20 or 0x40. With no model it stays
            // null, and the button's listener is cleared.
            if ((mDirtyFlags & 0x60L) != 0x0L && viewModel3 != null) {
                if ((mClickListener = this.mClickListener) == null) {
                    mClickListener = new ProfileEditBinding.ProfileClickListener();
                    this.mClickListener = mClickListener;
                }
                mClickListener = mClickListener.setValue(viewModel3);
            }
            // Example: typing into fourthInput sets the password LiveData, and slot 0 reports it
            // as bit 1. Only this 0x61 block and its matching setText run, while 0x62, 0x64 and
            // 0x68 are skipped.
            if ((mDirtyFlags & 0x61L) != 0x0L) {
                if (viewModel3 != null) {
                    liveData = viewModel3.getPassword();
                } else {
                    liveData = null;
                }
                // Re-pointing slot 0 here drops the observer on a previous model's LiveData.
                this.updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    fourthText = liveData.getValue();
                } else {
                    fourthText = null;
                }
            }
            if ((mDirtyFlags & 0x62L) != 0x0L) {
                if (viewModel3 != null) {
                    liveData = viewModel3.getName();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    firstText = liveData.getValue();
                } else {
                    firstText = null;
                }
            }
            if ((mDirtyFlags & 0x64L) != 0x0L) {
                if (viewModel3 != null) {
                    liveData = viewModel3.getCode();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    secondText = liveData.getValue();
                } else {
                    secondText = null;
                }
            }
            if ((mDirtyFlags & 0x68L) != 0x0L) {
                if (viewModel3 != null) {
                    liveData = viewModel3.getBirth();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    thirdText = liveData.getValue();
                } else {
                    thirdText = null;
                }
            }
        }
        else {
            secondText = null;
            firstText = null;
            fourthText = null;
        }
        if ((mDirtyFlags & 0x60L) != 0x0L) {
            loginButton.setOnClickListener(mClickListener);
        }
        if ((mDirtyFlags & 0x62L) != 0x0L) {
            TextViewBindingAdapter.setText(firstInput, firstText);
        }
        // Watchers are attached only during a full refresh. They look up the model each time they
        // fire, so a model change needs no reinstall.
        if ((mDirtyFlags & 0x40L) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher(firstInput, null, null, null, mNameCallback);
            TextViewBindingAdapter.setTextWatcher(secondInput, null, null, null, mEmailCallback);
            TextViewBindingAdapter.setTextWatcher(thirdInput, null, null, null, mBirthCallback);
            TextViewBindingAdapter.setTextWatcher(fourthInput, null, null, null, mSexCallback);
        }
        if ((mDirtyFlags & 0x64L) != 0x0L) {
            TextViewBindingAdapter.setText(secondInput, secondText);
        }
        if ((mDirtyFlags & 0x68L) != 0x0L) {
            TextViewBindingAdapter.setText(thirdInput, thirdText);
        }
        if ((mDirtyFlags & 0x61L) != 0x0L) {
            TextViewBindingAdapter.setText(fourthInput, fourthText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Overwrites the flags with 64 alone, which is enough because every mask in executeBindings
     * includes 0x40.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Slot 0 goes to onChangeNameLiveData (bit 1), 1 to onChangeEmailLiveData (bit 2), 2 to
        // onChangeBirthLiveData (bit 4) and 3 to onChangeSexLiveData (bit 8). The bit, not the
        // handler's name, decides which input is refreshed.
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeNameLiveData((MutableLiveData) o, n2);
            }
            case 1: {
                return this.onChangeEmailLiveData((MutableLiveData) o, n2);
            }
            case 2: {
                return this.onChangeBirthLiveData((MutableLiveData) o, n2);
            }
            case 3: {
                return this.onChangeSexLiveData((MutableLiveData) o, n2);
            }
        }
    }

    @Override
    public void setViewModel(final LoginViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 32 matches every data mask but not the watcher check 0x40. The next pass re-reads
        // all four LiveData values and rebuilds the click listener without touching the watchers,
        // and notifyPropertyChanged(3) reports the variable change.
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Forwards button clicks to the model's onProfileClick. setValue returns null for a null
     * model, so the button gets no listener in that case.
     */
    public static class ProfileClickListener implements View.OnClickListener {
        private LoginViewModel viewModel;

        public ProfileClickListener setValue(LoginViewModel loginViewModel) {
            this.viewModel = loginViewModel;
            if (loginViewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View view) {
            viewModel.onProfileClick(view);
        }
    }
}
