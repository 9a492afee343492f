/*
 * Shows a tip dialog with a title, an optional second title, a content text and one confirm
 * button. newInstance stores the three strings in the arguments bundle, onCreate reads them back
 * into fields, and onViewCreated binds them to the views. The dialog cannot be cancelled by back
 * or outside taps; only confirm closes it, after calling the listener if one is set.
 */
package com.live.fox.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.utils.StringUtils;

public class TipDialog extends DialogFragment {
    public static TipDialog newInstance(String title, String title2, String content) {
        TipDialog tipDialog = new TipDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("title2", title2);
        args.putString("content", content);
        tipDialog.setArguments(args);
        return tipDialog;
    }

    /**
     * Defaults used only when the fragment has no arguments bundle; newInstance always sets one,
     * so they are overwritten by whatever was passed.
     */
    String content = "";
    String title = "";
    String title2 = "";
    TextView titleView;
    TextView title2View;
    TextView contentView;
    TextView sureView;

    OnConfirmListener listener;

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void bindViews(View viewRoot) {
        titleView = viewRoot.findViewById(R.id.tv_title);
        title2View = viewRoot.findViewById(R.id.tv_title2);
        contentView = viewRoot.findViewById(R.id.tv_content);
        sureView = viewRoot.findViewById(R.id.tv_sure);

        // All four texts, button included, are drawn with faux bold through their paints.
        titleView.getPaint().setFakeBoldText(true);
        title2View.getPaint().setFakeBoldText(true);
        contentView.getPaint().setFakeBoldText(true);
        sureView.getPaint().setFakeBoldText(true);

        titleView.setText(title);
        contentView.setText(content);

        // The second title is hidden whenever StringUtils.isBlank reports it blank, and is only
        // set when shown.
        title2View.setVisibility(StringUtils.isBlank((CharSequence) title2) ? View.GONE : View.VISIBLE);
        if (!StringUtils.isBlank((CharSequence) title2)) {
            title2View.setText(title2);
        }


        // The listener is optional; the dialog dismisses itself after the callback either way.
        viewRoot.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                TipDialog.this.dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With both flags off, neither a tap outside nor the back key closes the dialog, leaving
        // the confirm button as the way out.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because DialogFragment applies the style when it builds its dialog
        // later.
        setStyle(STYLE_NO_TITLE, R.style.DialogDefault);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            title2 = args.getString("title2");
            content = args.getString("content");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this runs ahead of
        // inflating the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_apptip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View viewRoot, @Nullable Bundle savedInstanceState) {
        bindViews(viewRoot);
    }


    public interface OnConfirmListener {
        void onConfirm();
    }

    /** A button listener that also gets the dialog, so it can close it. */
    public interface DialogClickListener {
        void onClick(View v, TipDialog dialog);
    }
}
