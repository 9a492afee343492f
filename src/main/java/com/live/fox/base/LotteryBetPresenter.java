package com.live.fox.base;

import android.text.TextUtils;

import com.live.fox.common.ResultCallback;
import com.live.fox.svga.ChipSelectionManager;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.game.presenter.LotteryBetView;

import java.util.List;
import java.util.Map;

/**
 * Presenter of the bet confirmation: works out the stake and places the bet.
 */
public class LotteryBetPresenter extends LotteryPresenter {

    static final String PATH_BET = "/lottery-client/lottery/bet";

    /**
     * Stake per bet as a whole number in text: the amount typed for the first item, else the
     * value of the selected chip.
     */
    public String getBetAmount(List<MinuteTabItem> items) {
        String amount = null;
        if (items != null && !items.isEmpty()) {
            amount = items.get(0).betMoney;
        }
        if (TextUtils.isEmpty(amount)) {
            List<ChipsVO> chips = ChipsVO.chipsVOS();
            int index = ChipSelectionManager.getInstance().getSelectedIndex();
            amount = chips.get(index >= 0 && index < chips.size() ? index : 0).value;
        }
        try {
            return String.valueOf((long) Double.parseDouble(amount));
        } catch (NumberFormatException | NullPointerException e) {
            return "0";
        }
    }

    /** Sends the bet; on success the view hears hideProgress, otherwise the server message. */
    public void placeBet(Map<String, Object> params) {
        model.post(PATH_BET, params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (code == 0 && view instanceof LotteryBetView) {
                    ((LotteryBetView) view).hideProgress();
                } else {
                    view.showToast(msg);
                }
            }
        });
    }
}
