/*
 * Shows a centred dialog with a title, a text field and a submit button, and passes the entered
 * text to a TextSubmitListener. The caller puts an EditTextEntity into the arguments under
 * parcelableKey. onCreateView inflates the layout, bindViews looks up the three views, and
 * initViewData fills them from that entity and attaches the submit handler. onSubmit reads the
 * text field at the moment it is called, and onStart sizes and styles the window each time the
 * dialog starts.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.luck.picture.lib.tools.ScreenUtils;

public class EditTextDialog extends DialogFragment {

    /**
     * Carries the title, hint and button text through the fragment arguments as a Parcelable. Any
     * of the three may be null, because Parcel writes and reads null strings.
     */
    public static class EditTextEntity implements Parcelable {
        public String title;
        public String hint;
        public String buttonText;

        public EditTextEntity() {
        }

        /**
         * Reads the fields in the same order writeToParcel writes them: title, hint, buttonText.
         * Changing one order without the other would mix up the values.
         */
        protected EditTextEntity(Parcel in) {
            this.title = in.readString();
            this.hint = in.readString();
            this.buttonText = in.readString();
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.hint);
            dest.writeString(this.buttonText);
        }


        public static final Creator<EditTextEntity> CREATOR = new Creator<EditTextEntity>() {
            @Override
            public EditTextEntity createFromParcel(Parcel source) {
                return new EditTextEntity(source);
            }

            @Override
            public EditTextEntity[] newArray(int size) {
                return new EditTextEntity[size];
            }
        };
    }

    /**
     * Key under which the caller stores the EditTextEntity in the arguments and initViewData reads
     * it back.
     */
    public static String parcelableKey = "edit text parcelable key";
    private TextView titleView;
    private TextView contentView;
    private TextView submitView;

    /**
     * Must run after bindViews, since it writes into the three views. If arguments exist, they
     * must hold an entity under parcelableKey; a missing entity makes the first setText call
     * throw.
     */
    private void initViewData() {
        if (getArguments() != null) {
            EditTextEntity entity = getArguments().getParcelable(parcelableKey);
            titleView.setText(entity.getTitle());
            contentView.setHint(entity.getHint());
            submitView.setText(entity.getButtonText());
        }
        // The submit handler is attached even when there are no arguments; in that case the views
        // keep the texts set in the layout.
        submitView.setOnClickListener(new EditTextClickListener(this));
    }

    private void bindViews(View v) {
        titleView = ((TextView) v.findViewById(R.id.dialog_edit_text_title));
        contentView = ((TextView) v.findViewById(R.id.dialog_edit_content));
        submitView = ((TextView) v.findViewById(R.id.dialog_edit_submit));
    }

    public interface TextSubmitListener {
        void onTextSubmit(String text);
    }

    private TextSubmitListener listener;

    public void setListener(TextSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * Sends the current text, which may be empty, to the listener. setListener must have been
     * called first, because listener is used without a null check.
     */
    public void onSubmit(View view) {
        listener.onTextSubmit(contentView.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container, because the dialog adds the returned view to
        // its own window.
        View v = inflater.inflate(R.layout.dialog_edit_text, container, false);
        bindViews(v);
        initViewData();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            // This transparent background is replaced later in the method by the rounded white
            // drawable, which is the one the window shows.
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                    R.color.transparent)));
            DisplayMetrics metrics = new DisplayMetrics();
            // Without an activity or window manager, only the touch-outside setting and this first
            // background take effect.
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
            // Width is the screen width minus 100 dp, for example 1080 px minus 300 px, giving 780
            // px at a density of 3. Height follows the content.
            params.width = ScreenUtils.getScreenWidth(requireContext())-  ScreenUtils.dip2px(requireContext(),100f);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_corners_10_white));
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }
}
