/*
 * Posts period requests through a RequestModel created in the constructor and passes the reply to
 * every period or error callback interface the attached view implements, so one view may get
 * several calls for the same reply. Each callback checks that a view is still attached before
 * touching it. The results popup is built in code from plain TextViews inside a ScrollView, sized
 * from the screen density.
 */
package com.live.fox.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.live.fox.common.ResultCallback;
import com.live.fox.contract.LotteryGameView;
import com.live.fox.contract.LotteryView;
import com.live.fox.entity.response.CpGameResultInfoVO;
import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.game.presenter.GamePeriodInfoView;
import com.live.fox.game.presenter.GameResultView;
import com.live.fox.game.presenter.LotteryBetView;
import com.live.fox.game.presenter.ResultCodeListener;
import com.live.fox.mvp.base.MvpView;

import java.util.List;
import java.util.Map;

/**
 * Presenter of the lottery bet sheets: asks the server for the current period (issue number and
 * countdown) and hands it to whichever period callback the view implements, and shows the recent
 * results in a small popup.
 */
public class LotteryPresenter extends BasePresenter<RequestModel, MvpView> {

    static final String PATH_PERIOD = "/lottery-client/lottery/getissue";

    protected Dialog dialog;

    public LotteryPresenter() {
        model = new RequestModel();
    }

    /** Keeps the sheet's dialog and gives it a bare window that closes on an outside tap. */
    public void initDialog(Dialog dialog) {
        this.dialog = dialog;
        // requestWindowFeature must be called before the dialog's content is set, so initDialog
        // has to run before the sheet builds its content view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void bindDialog(Dialog dialog) {
        initDialog(dialog);
    }

    /** Current period of the lottery named by params "name". */
    public void requestGamePeriod(Map<String, Object> params) {
        model.post(PATH_PERIOD, params, new ResultCallback<GamePeriodInfoVO>() {
            @Override
            public void onResult(int code, String msg, GamePeriodInfoVO data) {
                // The view may have been detached while the request was in flight; without this
                // check the calls below would dereference null.
                if (view == null) {
                    return;
                }
                // A success with no data is treated as an error and goes to deliverError, with
                // code 0.
                if (code == 0 && data != null) {
                    deliverPeriod(data);
                } else {
                    deliverError(code, msg);
                }
            }
        });
    }

    public void getPeriodInfo(Map<String, Object> params) {
        requestGamePeriod(params);
    }

    /** Shows the message and hands the code to whichever result-code callback the view has. */
    protected void deliverError(int code, String msg) {
        // showToast runs for every error, and then each listener interface the view implements is
        // also called. The checks are separate ifs, not else-if, so a view that implements two of
        // them hears both.
        view.showToast(msg);
        if (view instanceof ResultCodeListener) {
            ((ResultCodeListener) view).onResultCode(code, msg);
        }
        if (view instanceof LotteryView) {
            ((LotteryView) view).onCodeResult(code, msg);
        }
        if (view instanceof LotteryGameView) {
            ((LotteryGameView) view).onErrorCode(code, msg);
        }
    }

    private void deliverPeriod(GamePeriodInfoVO data) {
        if (view instanceof ResultCodeListener) {
            ((ResultCodeListener) view).showGamePeriodRequest(data);
        }
        if (view instanceof GamePeriodInfoView) {
            ((GamePeriodInfoView) view).showGamePeriodInfo(data);
        }
        if (view instanceof GameResultView) {
            ((GameResultView) view).showGamePeriodResult(data);
        }
        if (view instanceof LotteryBetView) {
            ((LotteryBetView) view).showGamePeriod(data);
        }
    }

    /** Lists the results ("issue  numbers") in a popup below the anchor, or above it. */
    public void showResultInfo(Activity activity, List<CpGameResultInfoVO> results, View anchor, boolean above) {
        if (activity == null || activity.isFinishing() || anchor == null || results == null) {
            return;
        }
        // Sizes are given in dp and turned into pixels: with density 3, pad is 24 px.
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad, pad, pad);
        for (CpGameResultInfoVO result : results) {
            TextView row = new TextView(activity);
            row.setTextColor(Color.WHITE);
            row.setPadding(0, pad / 2, 0, pad / 2);
            row.setText(result.getExpect() + "    " + result.getCode());
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        // The height is 30 dp per row plus 16 dp, capped at 240 dp: 5 results give 166 dp, while
        // 10 give 316 dp, which is cut to 240 and scrolls. The last argument makes the popup
        // focusable.
        PopupWindow popup = new PopupWindow(scroll, ViewGroup.LayoutParams.WRAP_CONTENT,
                Math.min((int) (240 * density), (int) ((results.size() * 30 + 16) * density)), true);
        popup.setBackgroundDrawable(new ColorDrawable(0xE6000000));
        popup.setOutsideTouchable(true);
        if (above) {
            int[] loc = new int[2];
            anchor.getLocationInWindow(loc);
            // getHeight returns the height passed to the constructor, so subtracting it puts the
            // popup's bottom edge at the anchor's top, in window coordinates.
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0], loc[1] - popup.getHeight());
        } else {
            popup.showAsDropDown(anchor);
        }
    }
}
