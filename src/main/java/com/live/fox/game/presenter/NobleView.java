/*
 * View contract that shows a whole noble object, or its name, icon URL and tip text separately.
 */
package com.live.fox.game.presenter;

import com.live.fox.mvp.base.MvpView;
import com.live.fox.entity.Noble;

public interface NobleView extends MvpView {
    void showNoble(Noble noble);
    void showNobleName(String name);
    void showNobleIcon(String iconUrl);
    void showNobleTip(String tip);
}
