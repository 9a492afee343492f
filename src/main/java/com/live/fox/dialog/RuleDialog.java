/*
 * Shows a title and a plain-text body in a dialog with no title bar that can be cancelled. The
 * factory puts both strings in the arguments, onCreate copies them into fields, and onViewCreated
 * hands the view to initViews. initViews then binds the two TextViews and sets their text.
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

public class RuleDialog extends DialogFragment {

    TextView titleView, contentView;
    String title = "";
    String content = "";

    /**
     * The keys "title" and "content" must match the keys that onCreate reads.
     */
    public static RuleDialog newInstance(String title, String content) {
        RuleDialog fragment = new RuleDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Call this only after onCreate has run, because it sets the text from the fields that
     * onCreate fills.
     */
    public void initViews(final View view) {
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);

        titleView.setText(title);
        contentView.setText(content);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A tap outside the dialog or the back key closes it.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style must be chosen before the dialog is created.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogDefault);

        Bundle bundleData = this.getArguments();
        // With no arguments, both fields keep their empty defaults and the dialog shows blank
        // text.
        if (bundleData != null) {
            title = bundleData.getString("title");
            content = bundleData.getString("content");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //无标题
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_rule, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initViews(view);
    }
}
