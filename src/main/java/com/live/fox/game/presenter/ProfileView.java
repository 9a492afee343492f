/*
 * View contract that shows an avatar id, a nickname and a real name.
 */
package com.live.fox.game.presenter;

import com.live.fox.mvp.base.MvpView;

public interface ProfileView extends MvpView {

    void showProfileInfo(int avatarid, String nick, String realName);

}
