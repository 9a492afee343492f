/*
 * Keeps the link given at construction and, in onCreate, builds a full-width sheet docked at the
 * bottom with three actions. Copy puts the link on the clipboard and shows a toast. Share wraps
 * the link in an ACTION_SEND text intent behind a system chooser. Cancel only closes. Each action
 * dismisses the dialog after it runs.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.ToastUtils;

/**
 * Bottom sheet for an invite link: shows the link, copies it, or hands it to the system share
 * sheet (any app that takes plain text).
 */
public class ShareDialog extends Dialog {
    private final String link;

    public ShareDialog(Context context, String link) {
        super(context);
        this.link = link;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Width fills the screen while height follows the content; this is set after
            // setContentView so it applies to the inflated sheet.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) findViewById(R.id.tvLink)).setText(link);
        findViewById(R.id.tvCopyLink).setOnClickListener(v -> {
            ClipboardUtils.copyToClipboard(link);
            ToastUtils.show(getContext().getString(R.string.share_dialog_copied));
            dismiss();
        });
        findViewById(R.id.tvShareApps).setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, link);
            Intent chooser = Intent.createChooser(send, getContext().getString(R.string.share_dialog_share));
            // Starting an activity from a non-Activity context, such as an application context,
            // needs FLAG_ACTIVITY_NEW_TASK. An Activity context starts the chooser in its own
            // task.
            if (!(getContext() instanceof android.app.Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            getContext().startActivity(chooser);
            dismiss();
        });
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
    }
}
