/*
 * Wires the activity's views and click handlers through ButterKnife: the constructor finds each
 * required view in source, casts it into the matching field of target, and routes clicks on seven
 * views to target.onClick through debouncing listeners. unbind nulls those fields, detaches the
 * listeners and may run only once; a second call throws IllegalStateException.
 */
package com.live.fox.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.live.fox.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private LoginInfoActivity target;

    /**
     * Clicked views kept so unbind can detach their listeners; ivBack, layHead and btnLogin are
     * kept only here because the activity has no field for them.
     */
    private View layManClickView;
    private View layWomanClickView;
    private View ivEyeClickView;
    private View ivCEyeClickView;
    private View ivBackClickView;
    private View layHeadClickView;
    private View btnLoginClickView;

    /**
     * findRequiredView fails with the quoted description when source lacks an id, so every id
     * listed here must exist in the layout passed in.
     */
    public LoginInfoActivity_ViewBinding(LoginInfoActivity target, View source) {
        this.target = target;

        View view;
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
        target.ivMini = Utils.findRequiredViewAsType(source, R.id.ivMini, "field 'ivMini'", ImageView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.tvNameNum = Utils.findRequiredViewAsType(source, R.id.tvNameNum, "field 'tvNameNum'", TextView.class);
        target.ivMan = Utils.findRequiredViewAsType(source, R.id.ivMan, "field 'ivMan'", ImageView.class);
        // Views that are both fields and click targets are found once, cast into the field, and
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.layMan, "field 'layMan' and method 'onClick'");
        target.layMan = Utils.castView(view, R.id.layMan, "field 'layMan'", LinearLayout.class);
        layManClickView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivWoman = Utils.findRequiredViewAsType(source, R.id.ivWoman, "field 'ivWoman'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layWoman, "field 'layWoman' and method 'onClick'");
        target.layWoman = Utils.castView(view, R.id.layWoman, "field 'layWoman'", LinearLayout.class);
        layWomanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivEye, "field 'ivEye' and method 'onClick'");
        target.ivEye = Utils.castView(view, R.id.ivEye, "field 'ivEye'", ImageView.class);
        ivEyeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layPwd = Utils.findRequiredViewAsType(source, R.id.layPwd, "field 'layPwd'", LinearLayout.class);
        target.tvPwdTip = Utils.findRequiredViewAsType(source, R.id.tvPwdTip, "field 'tvPwdTip'", TextView.class);
        target.etCPwd = Utils.findRequiredViewAsType(source, R.id.etCPwd, "field 'etCPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivCEye, "field 'ivCEye' and method 'onClick'");
        target.ivCEye = Utils.castView(view, R.id.ivCEye, "field 'ivCEye'", ImageView.class);
        ivCEyeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layCPwd = Utils.findRequiredViewAsType(source, R.id.layCPwd, "field 'layCPwd'", LinearLayout.class);
        target.tvCPwdTip = Utils.findRequiredViewAsType(source, R.id.tvCPwdTip, "field 'tvCPwdTip'", TextView.class);
        target.etAngent = Utils.findRequiredViewAsType(source, R.id.etAngent, "field 'etAngent'", TextInputEditText.class);
        // ivBack, layHead and btnLogin get only a listener, with no activity field.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layHead, "method 'onClick'");
        layHeadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onClick'");
        btnLoginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginInfoActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity holds no views after unbinding.
        target.ivHead = null;
        target.ivMini = null;
        target.etName = null;
        target.tvNameNum = null;
        target.ivMan = null;
        target.layMan = null;
        target.ivWoman = null;
        target.layWoman = null;
        target.etPwd = null;
        target.ivEye = null;
        target.layPwd = null;
        target.tvPwdTip = null;
        target.etCPwd = null;
        target.ivCEye = null;
        target.layCPwd = null;
        target.tvCPwdTip = null;
        target.etAngent = null;
        // Listeners are removed and views released, so clicks after unbind no longer reach the
        // activity.
        layManClickView.setOnClickListener(null);
        layManClickView = null;
        layWomanClickView.setOnClickListener(null);
        layWomanClickView = null;
        ivEyeClickView.setOnClickListener(null);
        ivEyeClickView = null;
        ivCEyeClickView.setOnClickListener(null);
        ivCEyeClickView = null;
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        layHeadClickView.setOnClickListener(null);
        layHeadClickView = null;
        btnLoginClickView.setOnClickListener(null);
        btnLoginClickView = null;
    }
}
