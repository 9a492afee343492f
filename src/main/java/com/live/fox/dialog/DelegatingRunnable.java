/*
 * Wraps a DismissibleTask as a Runnable, so each run() call goes straight to its onRun().
 */
package com.live.fox.dialog;

public final class DelegatingRunnable implements Runnable {

    private final DismissibleTask target;

    public DelegatingRunnable(DismissibleTask target){
        this.target = target;
    }


    @Override
    public final void run(){

        target.onRun();


    }
}
