package com.live.fox.utils;

/**
 * Holder of the plain result callback used by uploads, translation and animations.
 */
public final class Callbacks {

    private Callbacks() {
    }

    /** A utils.n1.BaseCallback with an untyped result; onSuccess gets the result object. */
    public abstract static class BaseCallback extends com.live.fox.utils.n1.BaseCallback<Object> {
    }
}
