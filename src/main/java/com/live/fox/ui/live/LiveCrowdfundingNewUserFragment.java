/*
 * Shows a bottom-sheet dialog that lists crowdfunding amounts fetched from the server, with one
 * amount selected at a time. When the parent calls isParentInvisible, the fragment reads its
 * arguments, starts the config request and binds an adapter to the shared crowdList, which the
 * request callback later refills in place. Row taps go to a listener built around this fragment,
 * and onItemCheck leaves only the tapped row checked. The close and recharge buttons and a type-1
 * MessageEvent dismiss the dialog, and onStart sizes and places the window.
 */
package com.live.fox.ui.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.LiveApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.GiftCrowdEntity;
import com.live.fox.entity.GiftStatusEntity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 新用户众筹弹窗
 */
public class LiveCrowdfundingNewUserFragment extends ActionBarFragment {
    RecyclerView rvUser;
    TextView tvUserNums;
    RecyclerView rvGift;
    TextView tvContent;
    /**
     * Backing list shared by the adapter and the request callback; the callback changes it in
     * place, so the adapter keeps pointing at the same list.
     */
    private List<GiftCrowdEntity> crowdList = new ArrayList<>();
    private BaseQuickAdapter giftAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_livemore_crowdfunding_new_user;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void isParentInvisible() {
        // Populating the dialog starts here: reading the arguments also triggers the request and
        // the adapter setup.
        readArguments();
    }

    private void readArguments() {
        boolean isAnchorLiveRoom = getArguments().getBoolean("isAnchorLiveRoom");
        GiftStatusEntity giftStatus = (GiftStatusEntity) getArguments().getSerializable("giftStatusEntity");
        this.setupCrowdList();
    }

    private void initUserAdapter() {
        // Each row shows the amount's gold coin value and a checked or unchecked icon taken from
        // the entity's check flag, so a change of selection only needs a redraw.
        giftAdapter = new BaseQuickAdapter<GiftCrowdEntity, BaseViewHolder>(R.layout.item_gift_crowd_money, crowdList) {
            @Override
            protected void convert(BaseViewHolder helper, GiftCrowdEntity item) {
                helper.setImageResource(R.id.ivCheck, item.isCheck() ? R.drawable.icon_gift_money_true : R.drawable.icon_gift_money_false);
                helper.setText(R.id.tvMoney, item.getGoldCoin());
            }
        };
        rvUser.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener(new CrowdFundingUserItemClickListener(this));
    }

    private void requestCrowdList() {
        LiveApi.getInstance().getCrowdfundingConfig(new ResultCallback<List<GiftCrowdEntity>>() {
            @Override
            public void onResult(int errCode, String message, List<GiftCrowdEntity> data) {
                // A non-zero code or null data leaves the current list as it is; an empty list
                // clears it and leaves nothing selected.
                if (errCode == 0 && data != null) {
                    crowdList.clear();
                    crowdList.addAll(data);
                    // The first amount is preselected so a freshly loaded list opens with a
                    // choice; for example, when three amounts arrive, item 0 is marked.
                    if (data.size() > 0) {
                        crowdList.get(0).setCheck(true);
                    }
                    giftAdapter.setNewData(crowdList);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose: {
                dismiss();
                break;
            }
            // Give has no action here, and the other bound ids, such as the start and number
            // buttons, also reach this switch and do nothing.
            case R.id.tvGive: {
                break;
            }
            case R.id.tvRecharge: {
                // 充值
                RechargeActivity.start(getActivity());
                dismiss();
                break;
            }
        }
    }

    private void setupCrowdList() {
        requestCrowdList();
        initUserAdapter();
    }

    public void onItemCheck(BaseQuickAdapter adapter, View view, int position) {
        // Single selection: every row is rewritten, so tapping position 2 of four rows leaves only
        // index 2 checked, and then the whole list redraws.
        for (int i = 0; i < crowdList.size(); i++) {
            crowdList.get(i).setCheck(i == position);
        }
        giftAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Handled on the main thread; only type 1 closes the dialog, and other event types are
        // ignored.
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Window styling applies only when the dialog window, the host activity and its window
        // manager all exist; otherwise the default dialog layout stays.
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            Activity activity = getActivity();
            if (activity != null) {
                WindowManager windowManager = activity.getWindowManager();
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams params = window.getAttributes();
                    // Docks the sheet to the bottom at full width and a fixed 435dp height,
                    // converted to pixels for the current density, using the action-sheet
                    // animation style.
                    params.gravity = Gravity.BOTTOM;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = UiUtils.DensityUtils.dp2px(requireContext(), 435.0F);
                    window.setAttributes(params);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }

    }


}
