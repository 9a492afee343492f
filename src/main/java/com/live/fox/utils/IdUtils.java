package com.live.fox.utils;

/**
 * Socket message ids: the MD5 of a seed (time plus room id); delegates to EncryptUtils.
 */
public final class IdUtils {

    private IdUtils() {
    }

    public static String generate(String seed) {
        return EncryptUtils.encrypt(seed);
    }
}
