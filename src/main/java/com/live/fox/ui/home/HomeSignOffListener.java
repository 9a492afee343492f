/*
 * Dialog button handler for HomeFragment. On click it logs the user out through UserManager and
 * reports the sign-off to the analytics agent. It then opens the login mode screen with the
 * token-expired message as its text.
 */
package com.live.fox.ui.home;

import android.view.View;

import com.live.fox.R;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.utils.UserManager;
import com.umeng.analytics.MobclickAgent;

class HomeSignOffListener implements TipDialog2.ButtonClickListener {

    final HomeFragment fragment;

    HomeSignOffListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view, TipDialog2 dialog) {
        UserManager.logout();
        MobclickAgent.onProfileSignOff();
        LoginModeSelActivity.launch(fragment.getActivity(), fragment.getString(R.string.token_expire));
    }
}
