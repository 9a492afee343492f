/*
 * Shows a bottom sheet grid of games fetched from AdvertRepository and reports the picked game
 * over EventBus. onCreateDialog builds the window and calls initViews, which registers on
 * EventBus, sets up the refresh layout and grid, then requests the games; the result callback
 * fills the adapter. Tapping a tile posts the game as JSON in a MessageEvent and closes the sheet.
 * A MessageEvent of type 1 from anywhere also closes it, and onDestroy drops the EventBus
 * registration.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.adapter.decoration.GridDividerDecoration;
import com.live.fox.api2.AdvertRepository;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Game;
import com.live.fox.entity.MessageEvent;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameSelectDialog extends DialogFragment {

    RecyclerView recyclerView;
    BaseQuickAdapter gameAdapter;
    SmartRefreshLayout refreshLayout;


    /**
     * Must run after the dialog's content view is set, since the views are looked up on the
     * dialog; the registration check stops a second call from registering twice, which EventBus
     * rejects with an exception.
     */
    private void initViews(Dialog dialog) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout = dialog.findViewById(R.id.refreshLayout);
        recyclerView = dialog.findViewById(R.id.rv_);

        // The adapter has to exist before loadGames, because the result callback writes into it.
        initRecyclerView();
        loadGames();
    }

    public static GameSelectDialog newInstance() {
        GameSelectDialog dialog = new GameSelectDialog();
        return dialog;
    }


    /**
     * Reached through the adapter's click listener; the item is serialized with Gson so the
     * receiver gets a JSON string rather than the object, and the sheet closes right after
     * posting.
     */
    public void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        Game item = (Game) adapter.getItem(position);

        EventBus.getDefault().post(new MessageEvent(66, new Gson().toJson(item)));
        dismiss();

    }

    /**
     * On result code 0 the returned list replaces the grid's data; any other code only shows the
     * message as a centered toast and keeps the current items. Logging happens only when a list
     * came back.
     */
    public void loadGames() {
        AdvertRepository.getInstance().getGames(new ResultCallback<List<Game>>() {
            @Override
            public void onResult(int resultCode, String message, List<Game> list) {
                if (list != null) LogUtils.log(resultCode + "," + message + "," + new Gson().toJson(list));
                if (resultCode == 0) {
                    gameAdapter.setNewData(list);
                } else {
                    ToastUtils.showCenteredText(message);
                }
            }
        });
    }

    public void initRecyclerView() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setBackgroundResource(R.color.black_90);
        // 26 dp of side padding, converted to pixels for this device, insets the grid from both
        // screen edges.
        int padding_= UiUtils.DensityUtils.dp2px(requireContext(),26f);
        refreshLayout.setPadding(padding_,0,padding_,0);

        // Four tiles per row; each tile shows only the game's image.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridDividerDecoration( 5));
        gameAdapter = new BaseQuickAdapter<Game, BaseViewHolder>(R.layout.item_game, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder holder, Game item) {
                GlideUtils.loadDefaultImage(getActivity(), item.getImage(), (ImageView) holder.getView(R.id.iv_));
            }
        };
        recyclerView.setAdapter(gameAdapter);

        gameAdapter.setOnItemClickListener(this::onItemSelected);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_recycle_view_with_refresh);
        dialog.setCanceledOnTouchOutside(true);

        initViews(dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The sheet spans the full width at a fixed 214 dp height, pinned to the bottom; the
        // attributes are written back at the end so the size takes effect.
        lp.height = UiUtils.DensityUtils.dp2px(requireContext(),214f);

        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Handled on the main thread so dismiss can touch the UI; event types other than 1 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
