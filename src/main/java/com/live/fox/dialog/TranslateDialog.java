/*
 * Bottom sheet dialog that shows one text message with close, reply and translate actions.
 * newInstance puts the text in the arguments, onCreate reads it back, and onCreateView shows it.
 * Tapping translate hides the text behind a progress bar and asks TranslationUtils for the text's
 * language. When that language differs from the device language it requests a translation, which
 * replaces the text in blue and disables the translate button. Reply dismisses the sheet and
 * notifies the listener, but only when one is set.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.utils.Callbacks;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.TranslationUtils;

import java.util.Locale;

public class TranslateDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Read from the arguments in onCreate, which runs before onCreateView displays it.
     */
    private String content;
    TextView contentText;
    TextView replyText;
    TextView translateText;
    ProgressBar loadingBar;
    ImageView closeButton;
    ReplyListener listener;

    private void initViews(View view) {
        contentText = view.findViewById(R.id.tvContent);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        closeButton = view.findViewById(R.id.iv_close);
        replyText = view.findViewById(R.id.tvReply);
        translateText = view.findViewById(R.id.tvTranslate);
        loadingBar = view.findViewById(R.id.loading);
        closeButton.setOnClickListener(this);
        replyText.setOnClickListener(this);
        translateText.setOnClickListener(this);
        // Shows the original text; a null content leaves the view empty.
        contentText.setText(content);
    }

    private void loadTranslation() {
        // The progress bar and the text swap places until one of the callbacks below swaps them
        // back.
        loadingBar.setVisibility(View.VISIBLE);
        contentText.setVisibility(View.GONE);
        String contentString = content;
        // The first callback delivers the detected language; translate only when it differs from the device language
        TranslationUtils.detectLanguageAndTranslate(contentString, new Callbacks.BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Example: with the device in English, a detected language of en, or an empty
                // result, skips translation and simply shows the original text again.
                if (!TextUtils.isEmpty(obj.toString()) && !TextUtils.equals(obj.toString(), Locale.getDefault().getLanguage())) {
                    TranslationUtils.translateText(getActivity(), content, new Callbacks.BaseCallback() {
                        @Override
                        public void onSuccess(Object translated) {
                            // Posting to the progress bar makes the view updates run on the UI
                            // thread, whichever thread delivers the translation.
                            loadingBar.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadingBar.setVisibility(View.GONE);
                                    contentText.setVisibility(View.VISIBLE);
                                    String translateString = translated.toString();
                                    // An empty translation keeps the original text and shows an
                                    // error toast instead.
                                    if (!TextUtils.isEmpty(translateString)) {
                                        contentText.setText(translateString);
                                        // The blue color and the disabled, faded translate button
                                        // mark the text as translated and block a second request.
                                        contentText.setTextColor(Color.parseColor("#2D95F9"));
                                        translateText.setText(getText(R.string.translated));
                                        translateText.setEnabled(false);
                                        translateText.setAlpha(0.6f);
                                    }else{
                                        ToastUtils.showCenteredText(getString(R.string.tranlation_error));
                                    }
                                }
                            });
                            Log.e("translation:-->", translated.toString());
                        }
                    });
                } else {
                    loadingBar.setVisibility(View.GONE);
                    contentText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The argument is stored under the content key and becomes the message body.
     */
    public static TranslateDialog newInstance(String userName) {
        TranslateDialog imageVerifyDialog = new TranslateDialog();
        Bundle args = new Bundle();
        args.putString("content", userName);
        imageVerifyDialog.setArguments(args);
        return imageVerifyDialog;
    }

    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tvReply:
                // Without a listener, reply does nothing and the sheet stays open; with one, the
                // sheet is dismissed before onReply runs.
                if (listener != null) {
                    dismiss();
                    listener.onReply();
                }
                break;
            case R.id.tvTranslate:
                loadTranslation();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            content = args.getString("content");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_translate, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // Window setup happens in onStart because the dialog window exists by then; it is
            // applied again each time the fragment starts.
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            // Returning here leaves the sheet with its transparent background but the default
            // size, position and animation.
            if (getActivity() == null) {
                return;
            }
            WindowManager manager = getActivity().getWindowManager();
            if (manager == null) {
                return;
            }
            manager.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Bottom gravity with full width and wrap-content height turns the dialog into a sheet
            // along the screen's bottom edge.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }


    /**
     * Implemented by the host to start a reply once the sheet has closed.
     */
    public interface ReplyListener {
        void onReply();
    }

}
