/*
 * Lets a phone with no account yet finish its sign-up form. LoginViewModel is shared with the
 * hosting activity, so whatever is typed here is what its sign-up request sends. The sex radio
 * group feeds setSex. A tap on the avatar or on the small camera icon runs a chain: storage
 * permission, then a one-picture square-cropped gallery pick. onActivityResult then shows the
 * picture and hands its path to the view model for upload.
 */
package com.live.fox.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.live.fox.R;
import com.live.fox.binding.LoginBindingBase;
import com.live.fox.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

/**
 * Sign-up details page of LoginActivity, for a verified phone without an account: nickname, agent
 * code, birthday and password (bound to the view model, which signs up), the sex choice and an
 * avatar picked from the gallery and uploaded.
 */
public class LoginOptionsController extends Fragment {
    /**
     * Request code given to the picker and checked in onActivityResult, so results of other
     * requests are ignored.
     */
    private static final int PICK_AVATAR = 188;
    private LoginBindingBase binding;
    private LoginViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.modifyuserinfo_fragment, container, false);
        // Scoped to the activity, not the fragment, so this page shares the phone, code and
        // password values with the other login pages.
        viewModel = ViewModelProviders.of(requireActivity()).get(LoginViewModel.class);
        binding.setViewModel(viewModel);
        // Bound LiveData fields update these views only while the fragment's view exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.loginButton.setText(R.string.confirm);
        // Checks the first option to match the view model's default sex of 1; the listener is
        // added afterwards, so this check does not call setSex.
        binding.sexGroup.check(R.id.rv_sex1);
        binding.sexGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
        // The avatar and its camera badge start the same permission-then-pick chain.
        binding.avatarImage.setOnClickListener(new OptionClickListener(this));
        binding.miniCameraImage.setOnClickListener(new OptionClickListener(this));
        return binding.getRoot();
    }

    /** rv_sex2 is the woman option (2), anything else man (1). */
    public void onOptionChecked(RadioGroup group, int checkedId) {
        // For example checking rv_sex2 sends 2, while rv_sex1 or any other id sends 1.
        viewModel.setSex(checkedId == R.id.rv_sex2 ? 2 : 1);
    }

    /** The avatar: ask for storage access first. */
    @SuppressLint("CheckResult")
    public void onOptionClick(View view) {
        // The subscription is not kept; the permission answer goes to a BooleanConsumer built on
        // this fragment.
        new RxPermissions(requireActivity()).request(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new BooleanConsumer(this));
    }

    /** Storage access answer: granted opens the gallery for one picture. */
    public void onResult(Boolean granted) {
        // A null answer counts as refused, the same as false.
        if (!Boolean.TRUE.equals(granted)) {
            ToastUtils.showCenteredText(getString(R.string.notePermission));
            return;
        }
        // One image in single mode, cropped to a 1:1 square and compressed; the result comes back
        // under PICK_AVATAR.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(1)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .compress(true)
                .forResult(PICK_AVATAR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the current avatar as it is.
        if (requestCode != PICK_AVATAR || resultCode != android.app.Activity.RESULT_OK) {
            return;
        }
        List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
        if (picked.isEmpty()) {
            return;
        }
        LocalMedia media = picked.get(0);
        // Prefers the compressed file when the picker made one, since compress(true) was asked;
        // otherwise the original path is used.
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        Glide.with(this).load(path).into(binding.avatarImage);
        // The camera badge is hidden once a picture fills the avatar.
        binding.miniCameraImage.setVisibility(View.GONE);
        // The upload starts at once, and the view model keeps the resulting URL for the sign-up
        // request.
        viewModel.uploadAvatar(path);
    }
}
