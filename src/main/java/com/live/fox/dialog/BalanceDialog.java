package com.live.fox.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.live.fox.entity.GameBalanceEntity;

/**
 * Wallet / game transfer sheet of the full-screen game page: the in-game transfer sheet, which
 * knows the game's current balance as the most that can leave the game.
 */
public class BalanceDialog extends GameCoinChangeDialog {

    public static BalanceDialog newInstance(double coin, GameBalanceEntity entity) {
        BalanceDialog dialog = new BalanceDialog();
        Bundle bundle = new Bundle();
        bundle.putDouble("gamecoin", coin);
        bundle.putSerializable("entity", entity);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        setShowing();
    }

    /** Balance now held in the game. */
    public void setGameBalance(double balance) {
        setMaxAmount(balance);
    }

    /** Redraws the game name and rate once the sheet is on screen. */
    public void updateBalanceView() {
        if (getView() != null) {
            refreshInfo();
        }
    }

    public void setOnBalanceChangedListener(TransferListener listener) {
        setTransferListener(listener);
    }
}
