// Stand-in for the app's backend server (not available): a business error of one request.
package com.live.fox.stubserver;

/**
 * Thrown by a handler to answer with a non-zero envelope code and message (no data).
 */
public class ApiException extends RuntimeException {
    /** Code the app treats as "not signed in" (opens the login screen). */
    public static final int NOT_LOGGED_IN = 2008;
    /** Generic failure code. */
    public static final int FAILED = 1;

    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
