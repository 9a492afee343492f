package com.live.fox.common;

/**
 * ResultCallback under the name some screens use: the envelope's data arrives converted to T.
 */
public abstract class JsonCallback<T> extends ResultCallback<T> {
}
