package com.live.fox.game.presenter;

import com.live.fox.base.BasePresenter;
import com.live.fox.mvp.MvpBaseModel;

/**
 * No typed model is bound here.
 */
public abstract class ProfilePresenter extends BasePresenter<MvpBaseModel, ProfileView> {

}
