package com.live.fox.game.presenter;

import com.live.fox.base.BasePresenter;

/**
 * The model type is Object, so no typed model is bound here.
 */
public abstract class ProfilePresenter extends BasePresenter<Object, ProfileView> {

}
