/*
 * Fetches a lottery's recent draws through the inherited RequestModel and passes them to a view
 * that implements GameResultView. Failures go through LotteryPresenter.deliverError, and setDialog
 * only forwards to initDialog.
 */
package com.live.fox.base;

import android.app.Dialog;

import com.live.fox.common.ResultCallback;
import com.live.fox.entity.response.CpGameResultInfoVO;
import com.live.fox.game.presenter.GameResultView;

import java.util.List;
import java.util.Map;

/**
 * Presenter of the one-minute lottery sheet: period plus the latest draw results.
 */
public class LotteryGamePresenter extends LotteryPresenter {

    static final String PATH_RESULTS = "/lottery-client/lottery/getCpResult";

    public void setDialog(Dialog dialog) {
        initDialog(dialog);
    }

    /** Latest draws of the lottery named by params "name", newest first. */
    public void requestGameResults(Map<String, Object> params) {
        model.post(PATH_RESULTS, params, new ResultCallback<List<CpGameResultInfoVO>>() {
            @Override
            public void onResult(int code, String msg, List<CpGameResultInfoVO> data) {
                if (view == null) {
                    return;
                }
                // A success reaches only a view that implements GameResultView, so other views get
                // nothing. The list is passed on as received and may be null.
                if (code == 0) {
                    if (view instanceof GameResultView) {
                        ((GameResultView) view).showCpGameResults(data);
                    }
                } else {
                    deliverError(code, msg);
                }
            }
        });
    }
}
