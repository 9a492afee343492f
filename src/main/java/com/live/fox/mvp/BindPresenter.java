/*
 * Runtime-retained annotation on a type that names a BasePresenter subclass, so reflection can
 * read it while the app runs.
 */
package com.live.fox.mvp;

import com.live.fox.base.BasePresenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindPresenter {
    Class<? extends BasePresenter> value();
}
