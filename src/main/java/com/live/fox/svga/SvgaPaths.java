package com.live.fox.svga;

import com.live.fox.AppState;

/**
 * Root folder (with a trailing "/") under which downloaded animations and flags are kept; the
 * app's storage root, read when this class is first used.
 */
public final class SvgaPaths {
    public static String ROOT_PATH = AppState.storageRoot;
    public static String rootPath = ROOT_PATH;

    private SvgaPaths() {
    }
}
