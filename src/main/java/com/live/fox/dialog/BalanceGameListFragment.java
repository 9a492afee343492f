/*
 * Shows a list of game balance entries in a dialog anchored to the bottom of the screen and
 * reports the one the user taps. newInstance stores the list in the arguments, isParentInvisible
 * reads it back into balanceEntities, and loadData builds the adapter over that same list, so the
 * list must be filled before loadData runs. A row tap marks the matching entries as checked,
 * passes the tapped entry to the listener set through setListener, refreshes the rows and closes
 * the dialog. The cancel view and a MessageEvent of type 1 also close the dialog, and onStart
 * sizes the window each time the dialog starts.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.utils.display.DensityUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceGameListFragment extends ActionBarFragment {

    /**
     * Receives the tapped entry. It is called without a null check, so setListener must be called
     * before any row can be tapped.
     */
    BalanceSelectListener listener;

    public static BalanceGameListFragment newInstance(
            List<GameBalanceEntity> entities) {
        BalanceGameListFragment fragment = new BalanceGameListFragment();
        Bundle args = new Bundle();
        // The cast needs the list's runtime class to be Serializable, which an ArrayList is; any
        // other List fails here with a ClassCastException.
        args.putSerializable("balanceEntities", (Serializable) entities);
        fragment.setArguments(args);
        return fragment;
    }

    RecyclerView rvList;

    private List<GameBalanceEntity> balanceEntities;
    private BaseQuickAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_balance_game;
    }

    @Override
    protected void loadData() {
        // The adapter works on balanceEntities itself, so the check flags changed in
        // onGameSelected show up after notifyDataSetChanged without any copying.
        rvList.setAdapter(adapter = new BaseQuickAdapter<GameBalanceEntity, BaseViewHolder>(R.layout.item_game_balance_list, balanceEntities) {
            @Override
            protected void convert(BaseViewHolder helper, GameBalanceEntity item) {
                helper.setText(R.id.tvName, item.getGameName());
                // The check icon's visibility follows the entry's check flag.
                helper.setGone(R.id.ivCheck, item.isCheck());

            }
        });
        adapter.setOnItemClickListener(this::onGameSelected);
    }

    @Override
    protected void isParentInvisible() {
        // Restores the list from the arguments under the same key newInstance used; if the
        // fragment has no arguments, getArguments() returns null and this line throws.
        this.balanceEntities = (List<GameBalanceEntity>) getArguments().getSerializable("balanceEntities");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only type 1 closes the dialog; every other event type is ignored.
        switch (event.getType()) {
            default:
                break;
            case 1:
                dismiss();
                break;
        }
    }

    public interface BalanceSelectListener {

        void onBalanceSelected(GameBalanceEntity entity);
    }

    public void onGameSelected(BaseQuickAdapter adapter, View view, int position) {
        // Entries are compared by game name, not by identity, so every entry that shares the
        // tapped name ends up checked. For example, with names A, B, A and position 2 tapped,
        // entries 0 and 2 are checked and entry 1 is cleared.
        for (GameBalanceEntity item : balanceEntities) {
            item.setCheck(TextUtils.equals(item.getGameName(), balanceEntities.get(position).getGameName()));
        }
        // The listener receives the entry after its flag is set, and the dialog closes right after
        // the rows are refreshed.
        listener.onBalanceSelected(balanceEntities.get(position));
        adapter.notifyDataSetChanged();
        dismiss();
    }

    /**
     * 动态设置对话框的宽度
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                    R.color.transparent)));
            DisplayMetrics metrics = new DisplayMetrics();
            // Without an activity or window manager, only the touch-outside setting and the
            // transparent background take effect; gravity, size and animation keep their defaults.
            if (getActivity() == null) {
                return;
            }
            WindowManager windowManager = getActivity().getWindowManager();
            if (windowManager == null) {
                return;
            }
            windowManager.getDefaultDisplay().getMetrics(
                    metrics);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Width always fills the screen, while height is a fixed 300 dp converted to pixels,
            // for example 900 px at a density of 3.
            params.height = DensityUtils.dp2px(requireContext(), 300.0F);
            window.setAttributes(params);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }

    public void setListener(BalanceSelectListener listener) {
        this.listener = listener;
    }
}
