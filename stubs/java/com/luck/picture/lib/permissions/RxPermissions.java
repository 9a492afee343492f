// Stand-in for the RxPermissions bundled in older PictureSelector builds
// (com.luck.picture.lib.permissions), absent from the served PictureSelector 2.7.x.
package com.luck.picture.lib.permissions;

import androidx.fragment.app.FragmentActivity;

/**
 * Same behaviour as the rxpermissions2 stand-in: request(...) answers with the current grant
 * state and asks the system for what is missing.
 */
public class RxPermissions extends com.tbruyelle.rxpermissions2.RxPermissions {

    public RxPermissions(FragmentActivity activity) {
        super(activity);
    }
}
