/*
 * Provides one app-wide AdvertManager, created on the first getInstance call through a nested
 * holder class that the JVM initialises lazily and only once.
 */
package com.live.fox.utils;

import com.live.fox.entity.Advert;

import java.util.List;

public class AdvertManager {
    private static final class SingletonHolder {
        private static final AdvertManager INSTANCE = new AdvertManager();
    }

    public static AdvertManager getInstance() {
        return AdvertManager.SingletonHolder.INSTANCE;
    }

    public void updateAdverts(List<Advert> adverts) {
    }
}
