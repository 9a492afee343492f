/*
 * Presenter contract for a noble view: pick a level by index or a noble directly, buy for a given
 * month value, and hide loading.
 */
package com.live.fox.game.presenter;

import com.live.fox.common.base.BasePresenter;
import com.live.fox.entity.Noble;

public abstract class NoblePresenter extends BasePresenter<NobleView> {
    public abstract void selectNobleLevel(int index);
    public abstract void selectNoble(Noble noble);
    public abstract void buyNoble(int month);
    public abstract void hideLoading();
}
