// Stand-in for ru.oleg543.utils.Window, a helper not published anywhere.
package ru.oleg543.utils;

/** Static forms of android.view.Window flag calls. */
public final class Window {
    private Window() {
    }

    public static void addFlags(android.view.Window window, int flags) {
        window.addFlags(flags);
    }

    public static void setFlags(android.view.Window window, int flags, int mask) {
        window.setFlags(flags, mask);
    }
}
