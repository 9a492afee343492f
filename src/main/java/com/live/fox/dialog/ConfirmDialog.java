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

/**
 * Asks the user to confirm a withdrawal or an income-to-gold exchange of the given amount. Page
 * type 4 is the anchor income exchange; every other type is a withdrawal. Cancel only closes
 * the dialog; confirm calls the listener, which closes it when the request is sent.
 */
public class ConfirmDialog extends DialogFragment {

    private int pageType;
    private long amount;
    private OnConfirmListener listener;

    public static ConfirmDialog newInstance(int pageType, long amount) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        args.putLong("amount", amount);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogDefault);
        Bundle args = getArguments();
        if (args != null) {
            pageType = args.getInt("pageType");
            amount = args.getLong("amount");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_wallet_confirm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TextView title = view.findViewById(R.id.tvTitle);
        TextView money = view.findViewById(R.id.tvMoney);
        title.setText(pageType == 4 ? R.string.wallet_confirm_exchange : R.string.wallet_confirm_withdraw);
        money.setText(String.valueOf(amount));
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tvConfrim).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            // The exchange screen dismisses in its own callback; a second dismiss is harmless.
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
