/*
 * Drives the noble screen of a NobleView through its own RequestModel. onCreate loads the noble,
 * and the reward, purchase and setting requests post the common params plus their own fields.
 * Every reply first checks that a view is still attached. Reward and purchase share one callback
 * that shows the result, and only a successful purchase reloads the noble.
 */
package com.live.fox.base;

import android.app.Activity;

import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Noble;
import com.live.fox.game.presenter.NoblePresenter;
import com.live.fox.game.presenter.NobleView;

import java.util.HashMap;

/**
 * Presenter of "my noble": loads the user's noble, claims the level reward, buys a level and
 * saves the hide switches (ranking, chat, room entry).
 */
public class NoblePresenterImpl extends NoblePresenter {

    static final String PATH_INFO = "/center-client/noble/info";
    static final String PATH_REWARD = "/center-client/noble/reward";
    static final String PATH_BUY = "/center-client/noble/buy";
    static final String PATH_SETTING = "/center-client/noble/setting";

    private final RequestModel model = new RequestModel();

    public NoblePresenterImpl(NobleView view) {
        attachView(view);
    }

    @Override
    public void onCreate(Activity activity) {
        loadNoble();
    }

    private void loadNoble() {
        model.post(PATH_INFO, RequestModel.getCommonParams(), new ResultCallback<Noble>() {
            @Override
            public void onResult(int code, String msg, Noble data) {
                if (view == null) {
                    return;
                }
                if (code == 0) {
                    view.showNoble(data);
                } else {
                    view.showToast(msg);
                }
            }
        });
    }

    /** Claims the reward of this noble level. */
    @Override
    public void selectNobleLevel(int index) {
        HashMap<String, Object> params = RequestModel.getCommonParams();
        // The index passed in is sent as levelId without conversion.
        params.put("levelId", index);
        model.post(PATH_REWARD, params, resultThen(false));
    }

    /** Saves the noble's hide switches; the view redraws them on success. */
    @Override
    public void selectNoble(Noble noble) {
        HashMap<String, Object> params = RequestModel.getCommonParams();
        // All three switches are read from the passed noble and sent together, so the server gets
        // the full setting each time, not only the one that changed.
        params.put("rankHide", noble.getRankHide());
        params.put("chatHide", noble.getChatHide());
        params.put("roomHide", noble.getRoomHide());
        model.post(PATH_SETTING, params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (view == null) {
                    return;
                }
                if (code == 0) {
                    // On success the view gets the server message through showNobleTip; a failure
                    // shows it as a failed result instead.
                    view.showNobleTip(msg);
                } else {
                    view.showResult(false, msg);
                }
            }
        });
    }

    /** Buys (renews or raises to) the given level, then reloads the noble. */
    @Override
    public void buyNoble(int month) {
        HashMap<String, Object> params = RequestModel.getCommonParams();
        // The argument named month is what the server receives as levelId.
        params.put("levelId", month);
        model.post(PATH_BUY, params, resultThen(true));
    }

    private ResultCallback<String> resultThen(boolean reload) {
        return new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (view == null) {
                    return;
                }
                view.showResult(code == 0, msg);
                // Reloading after a purchase refreshes the shown level; a reward claim passes
                // false and keeps the current data.
                if (code == 0 && reload) {
                    loadNoble();
                }
            }
        };
    }

    /**
     * Forwards to the view only when one is attached.
     */
    @Override
    public void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void init() {
    }

    @Override
    public void getContext() {
    }
}
