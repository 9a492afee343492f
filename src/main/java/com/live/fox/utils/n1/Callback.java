/*
 * An empty marker type that BaseCallback implements to carry the start, progress and success
 * hooks.
 */
package com.live.fox.utils.n1;

public interface Callback<T> {
}
