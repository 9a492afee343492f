/*
 * Opens a game in a full-screen web view once its balance entry has been loaded. When the page
 * becomes visible it fetches the balance entry into balance without launching the game. A tap on
 * tvGo launches straight from the cached entry; if there is no entry yet, it fetches one with
 * click true and launches when the result arrives. launchGame shows a loading dialog, asks the
 * server for a game URL and starts GameFullWebViewActivity with it.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.live.fox.R;
import com.live.fox.api2.GameBalanceApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.GamePublicEntitiy;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.ui.game.GameFullWebViewActivity;
import com.live.fox.utils.ToastUtils;

public class IntactFragment extends LoadingActionBarFragment {
    /**
     * Cached balance entry. It stays null until the first successful fetch, and nothing here sets
     * it back to null.
     */
    GameBalanceEntity balance;

    private void loadInitialBalance() {
        dispatchVisibleToChildren(false);
    }

    public static IntactFragment newInstance() {
        IntactFragment fragment = new IntactFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intact;
    }
    public void launchGame(GameBalanceEntity gameBalance) {
        showLoadingDialog(getString(R.string.baseLoading), false, false);
        // Sends the same fixed "5" as the balance request, together with the entry's type.
        GameBalanceApi.getInstance().forwardGame("5", gameBalance.getType(), new ResultCallback<GamePublicEntitiy>() {
            @Override
            public void onResult(int code, String msg, GamePublicEntitiy data) {
                dismissLoading();
                if (code == 0 && data != null) {
                    // A successful result without a URL closes the dialog and does nothing else.
                    if (data.getUrl() == null) {
                        return;
                    }
                    GameFullWebViewActivity.startWithEntity(getActivity(),gameBalance.getType(), data.getUrl(), gameBalance.getGameName(), gameBalance);
                } else {
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }

    /**
     * Only onClick passes click as true, so the fetch made on visibility only caches the entry,
     * while a fetch from a tap also launches the game. On failure, the server's message is shown
     * as a toast.
     */
    public void dispatchVisibleToChildren(boolean click) {
        GameBalanceApi.getInstance().getGameBalanceInLiveRoom("5", new ResultCallback<GameBalanceEntity>() {
            @Override
            public void onResult(int code, String msg, GameBalanceEntity data) {
                if (code == 0 && data != null) {
                    balance = data;
                    if (click) {
                        launchGame(balance);
                    }
                } else {
                    ToastUtils.showCenteredText(msg);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {

        if (balance==null){
            dispatchVisibleToChildren(true);
        }else {
            launchGame(balance);
        }

    }

    @Override
    protected void loadData() {

    }



    @Override
    protected void isUserVisible() {
        loadInitialBalance();
    }
}
