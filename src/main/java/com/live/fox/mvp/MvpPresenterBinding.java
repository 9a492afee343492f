/*
 * Class-level annotation naming the BasePresenter subclass for a view; runtime retention makes it
 * readable by reflection.
 */
package com.live.fox.mvp;

import com.live.fox.base.BasePresenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能简述: 为视图类指定 Presenter 类型
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MvpPresenterBinding {
    Class<? extends BasePresenter> value();
}
