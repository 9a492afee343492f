/*
 * Dialog that asks the user to turn on notifications for the app. The title and body come from
 * string resources, with the app name filled into the body. Confirm opens the system notification
 * settings and then closes; cancel just closes. Every dismissal, including one caused by an
 * EventBus message of type 1, ends in onDismiss, which records in SpUtils that the prompt was
 * shown.
 */
package com.live.fox.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.entity.MessageEvent;
import com.live.fox.utils.SpUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.dialog_notification,container,false);
        bindViews(view);
        return view;
    }

    /**
     * Registers with EventBus on each view creation; onDestroyView unregisters, keeping the two
     * calls paired for each view.
     */
    private void bindViews(View view) {
        EventBus.getDefault().register(this);
        TextView title = view.findViewById(R.id.notification_dialog_title);
        TextView content = view.findViewById(R.id.notification_dialog_content);
        title.setText(getText(R.string.notification_dialog_title));
        content.setText(String.format(getString(R.string.notification_dialog_content),getString(R.string.app_name)));
        view.findViewById(R.id.notification_dialog_cancel).setOnClickListener(v -> onCancel(v));
        view.findViewById(R.id.notification_dialog_confirm).setOnClickListener(this::onConfirm);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is the screen width less 64 dp; the height stays what the window already had.
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(requireContext()) - ScreenUtils.dip2px(requireContext(), 64), getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The settings screen is launched before dismiss, while requireActivity still has an attached
     * activity.
     */
    public void onConfirm(View view) {
        openNotificationSettings();
        dismiss();
    }

    public void onCancel(View view) {
        dismiss();
    }

    /**
     * Chooses the settings screen by API level: 26 and above use the app-notification screen with
     * the standard package extra; 21 to 25 use the same action with package and uid extras; older
     * versions open the app details page for this package. The new-task flag lets the settings
     * screen start as its own task.
     */
    private void openNotificationSettings() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0及以上
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", requireActivity().getPackageName());
            intent.putExtra("app_uid", requireActivity().getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", requireActivity().getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Marks the prompt as shown on every dismissal, whichever button or event caused it.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        SpUtils.getInstance().put("notification is showed", true);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getType()) {
            case 1:
                dismiss();
                break;
        }
    }
}
