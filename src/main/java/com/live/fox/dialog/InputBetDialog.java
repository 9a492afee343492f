/*
 * Collects a typed bet amount and stores it on one ChipSelectionManager entry chosen by key.
 * newInstance packs key, position and mixed into the arguments, onCreateDialog copies them into
 * fields, and onViewCreated wires the confirm button to onClick. A valid amount is written as that
 * entry's betMoney and the dialog is dismissed. onDismiss then reports the position to the
 * callback if one is set. onResume sizes the window to the screen width less 60dp and centers it.
 */
package com.live.fox.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.live.fox.R;
import com.live.fox.mvp.MvpBaseDialogFragment;
import com.live.fox.svga.ChipSelectionManager;
import com.live.fox.utils.UiUtils;

public class InputBetDialog extends MvpBaseDialogFragment implements View.OnClickListener {
    /**
     * Notified with the dialog's position on every dismissal, whether by confirm or by touching
     * outside, so it fires even when no amount was saved.
     */
    interface DismissCallback {
        void onDismissed(int position);
    }


    private AppCompatEditText inputEdit;
    private int position;
    private String key;
    private boolean mixed;
    private Dialog dialog;
    private DismissCallback callback;

    public static InputBetDialog newInstance(String key, int position, boolean mixed) {
        InputBetDialog fragment = new InputBetDialog();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putInt("position", position);
        bundle.putBoolean("mixed", mixed);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCallback(DismissCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rtvInputOk:
                String amount = inputEdit.getText().toString();
                // Checks run in order, and each failure shows a message and keeps the dialog open;
                // the range is inclusive, so 1 and 100000 pass while 0 and 100001 do not.
                if (TextUtils.isEmpty(amount)) {
                    showResult(false, getString(R.string.canNotEmpty));
                    return;
                }

                int parsedAmount = Integer.parseInt(amount);
                if (parsedAmount < 1 || parsedAmount > 100000) {
                    showResult(false, getString(R.string.betRange));
                    return;
                }

                // 安全验证参数
                if (getArguments() == null || TextUtils.isEmpty(key)) {
                    // A missing key arrives as the empty default from onCreateDialog, so this
                    // returns without saving and without dismissing.
                    return;
                }

                // 根据mixed标志更新下注金额
                if (mixed) {
                    // Mixed entries are looked up in the map from getItems and the others through
                    // getItem; the amount is stored re-formatted from the parsed int, so the input
                    // 0050 is saved as 50.
                    ChipSelectionManager.getInstance().getItems().get(key).betMoney = String.valueOf(parsedAmount);
                } else {
                    ChipSelectionManager.getInstance().getItem(key).betMoney = String.valueOf(parsedAmount);
                }

                dismiss();
                break;

            default:
                break;
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        // 从参数中获取数据
        Bundle args = getArguments();
        if (args != null) {
            key = args.getString("key", "");
            // Position falls back to -1 when absent, and it is the value the callback later
            // receives.
            position = args.getInt("position", -1);
            mixed = args.getBoolean("mixed", false);
        }

        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback is only told when one has been set.
        if (callback != null) {
            callback.onDismissed(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // dialog is set in onCreateDialog, which the fragment runs before onResume.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // 适配不同屏幕尺寸的宽度
        params.width = UiUtils.ScreenUtils.getScreenWidth(requireActivity())
                - UiUtils.DensityUtils.dpToPx(requireContext(), 60.0F);
        // With the width above, if 60dp comes to 180px on a 1080px-wide screen, the window is
        // 900px wide, and centering leaves 30dp on each side.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputEdit = view.findViewById(R.id.acetInput);
        view.findViewById(R.id.rtvInputOk).setOnClickListener(this);
    }
}
