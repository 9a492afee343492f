/*
 * Connects FacebookBindActivity to its layout. The constructor assigns the two input fields and
 * three text views, and sends debounced clicks on tvGet, tvVoice, submit and ivBack to the
 * activity's onClick. unbind reverses this once by nulling the activity's view fields and removing
 * every listener; a second call throws.
 */
package com.live.fox.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class FacebookBindActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; unbind sets it to null, which marks the
     * binding as cleared.
     */
    private FacebookBindActivity target;

    /**
     * Each clicked view is kept so unbind can remove its listener. ivBack has no field on the
     * activity and is reachable only from here.
     */
    private View tvGetView;

    private View tvVoiceView;

    private View submitView;

    private View ivBackView;

    public FacebookBindActivity_ViewBinding(final FacebookBindActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the layout lacks the id
        // or the view has a different type.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvGet, "field 'tvGet' and method 'onClick'");
        target.tvGet = Utils.castView(view, R.id.tvGet, "field 'tvGet'", TextView.class);
        tvGetView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before passing the view to the
        // activity's onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvVoice, "field 'tvVoice' and method 'onClick'");
        target.tvVoice = Utils.castView(view, R.id.tvVoice, "field 'tvVoice'", TextView.class);
        tvVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FacebookBindActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // From here on the activity's view fields are null, which is what releases the layout
        // views from the activity.
        target.etPhone = null;
        target.etCode = null;
        target.tvGet = null;
        target.tvVoice = null;
        target.submit = null;

        tvGetView.setOnClickListener(null);
        tvGetView = null;
        tvVoiceView.setOnClickListener(null);
        tvVoiceView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
