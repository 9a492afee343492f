/*
 * Butterknife binding for MyJionActivity. The constructor looks up the back image, list and
 * copy-open button in the source view and stores them in the activity's fields, and unbind clears
 * them again.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;

public class MyJionActivity_ViewBinding implements Unbinder {

    private MyJionActivity target;

    public MyJionActivity_ViewBinding(MyJionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has another type, and the quoted
        // field name appears in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_, "field 'rv'", RecyclerView.class);
        target.btnCopyOpen = Utils.findRequiredViewAsType(source, R.id.btn_copy_open, "field 'btnCopyOpen'", Button.class);
    }

    @Override
    public void unbind() {

        MyJionActivity target = this.target;

        // Because target is cleared on the first call, a second unbind throws instead of clearing
        // twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        target.ivBack = null;
        target.rv = null;
        target.btnCopyOpen = null;
    }
}
