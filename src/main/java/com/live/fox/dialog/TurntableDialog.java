/*
 * Shows a centred turntable dialog with join and close controls and tracks whether it is open in
 * the public showing flag. isParentInvisible sets showing, while dismiss and onDismiss clear it.
 * onClick closes the dialog on ivClose and calls the JoinListener on ivJoin without closing.
 * onCreateView and onStart style and size the window, and show adds the fragment with a plain
 * transaction.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.live.fox.R;
import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.utils.display.DensityUtils;
import com.luck.picture.lib.tools.ScreenUtils;

public class TurntableDialog extends ActionBarFragment implements View.OnClickListener {

    public interface JoinListener {

        void onJoin();
    }

    public static TurntableDialog newInstance() {
        Bundle args = new Bundle();
        TurntableDialog fragment = new TurntableDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Becomes true in isParentInvisible (view created) and is cleared when the dialog is dismissed.
     */
    public boolean showing = false;

    public void setListener(JoinListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Clears the flag before the base class closes the dialog.
        showing = false;
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is cleared here as well, so it ends up false whichever of the two methods runs.
        showing = false;
        super.onDismiss(dialog);
    }

    JoinListener listener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            // Joining only calls the listener, if one is set; the dialog stays open unless the
            // listener closes it.
            case R.id.ivJoin:
                if (listener != null) {
                    listener.onJoin();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window settings are applied here, before the base class creates the view. getDialog()
        // must not be null at this point.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getAttributes().windowAnimations = R.style.DialogAnimation;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void isParentInvisible() {
        showing = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_turntable;
    }

    /**
     * 动态设置对话框的宽度
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (null != window) {
            // Touching outside the dialog does not close it.
            dialog.setCanceledOnTouchOutside(false);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                    R.color.transparent)));
            DisplayMetrics metrics = new DisplayMetrics();
            if (getActivity() == null) {
                return;
            }
            WindowManager windowManager = getActivity().getWindowManager();
            if (windowManager == null) {
                return;
            }
            windowManager.getDefaultDisplay().getMetrics(
                    metrics);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Width is the screen width minus 30 dp and height is a fixed 460 dp, for example 990
            // by 1380 px on a 1080 px screen at a density of 3.
            params.width = ScreenUtils.getScreenWidth(requireContext()) - ScreenUtils.dip2px(requireContext(), 30.0F);
            params.height = DensityUtils.dp2px(requireContext(), 460.0F);
            window.setAttributes(params);
        }
    }


    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Adds the fragment with an ordinary commit, which runs later on the main thread and
        // throws IllegalStateException if the host has already saved its state. Adding the same
        // instance again while it is still added also throws.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commit();
    }
}
