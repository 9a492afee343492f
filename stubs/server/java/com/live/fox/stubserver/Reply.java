// Stand-in for the app's backend server (not available): an answer with its own success code.
package com.live.fox.stubserver;

/**
 * Data a handler answers under a success code other than 0 (the code and third-party account
 * endpoints answer 200).
 */
public final class Reply {
    final int code;
    final Object data;

    public Reply(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
