/*
 * Passes each balance from GameCoinChangeDialog's transfer listener to GameModeDialog.setBalance,
 * unchanged and on the calling thread.
 */
package com.live.fox.dialog;

public final class SliderValueForwarder implements GameCoinChangeDialog.TransferListener {

    private final GameModeDialog target;

    public SliderValueForwarder(GameModeDialog target){
        this.target = target;
    }

    @Override
    public final void onBalanceChanged(double balance){
        target.setBalance(balance);
    }
}
