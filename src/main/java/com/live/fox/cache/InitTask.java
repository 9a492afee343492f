/*
 * Wraps an AppInitializer and the application in a Runnable, so that initializer.init(application)
 * can be handed to a thread or executor and run later.
 */
package com.live.fox.cache;

import com.live.fox.common.CommonApp;

public final class InitTask implements Runnable {

    private final AppInitializer initializer;
    private final CommonApp application;

    public InitTask(AppInitializer initializer, CommonApp application) {
        this.initializer = initializer;
        this.application = application;

    }

    @Override
    public final void run() {
        initializer.init(application);
    }

}
