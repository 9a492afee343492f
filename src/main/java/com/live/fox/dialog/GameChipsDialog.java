/*
 * Shows a bottom-anchored dialog with a four-column grid of game entries and routes a tap on an
 * entry to the matching game screen. The list comes from DataCache when the cache holds entries,
 * otherwise from the getCpList request. updateChips both fills the adapter and writes the full
 * list back to the cache. A tap passes a one-second click guard, then handleGameClick picks a
 * dialog or activity by the entry's name and closes this dialog. EventBus events close the dialog
 * (MessageEvent type 1) or refill it from the cache (EmptyMessageD) while it is registered, from
 * onViewCreated until onDestroy.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.adapter.decoration.GridDividerDecoration;
import com.live.fox.api2.GameApi2;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.message.EmptyMessageD;
import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.game.AllGameActivity;
import com.live.fox.ui.game.GameFullWebViewActivity;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UiUtils;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏筹码弹框
 */
public class GameChipsDialog extends ActionBarFragment {

    /**
     * Grid adapter, built in onViewCreated, so updateChips must not run before that.
     */
    private BaseQuickAdapter<ChipsVO, BaseViewHolder> chipAdapter;
    /**
     * Set true by onFragmentVisible or dispatchVisibilityToChildren, and reset to false in
     * onDismiss.
     */
    public boolean active = false;

    /**
     * Set in onCreateDialog. updateChips resizes this dialog's window, so onCreateDialog must run
     * before any updateChips call.
     */
    private Dialog dialog;
    /**
     * Live room id read from the arguments and passed to each game dialog opened from here. It
     * stays 0 when no arguments are present.
     */
    private long liveId;
    /**
     * Kept so that loadChips can find the empty-state view when the response arrives.
     */
    private View rootView;

    /**
     * Stores liveId in the arguments bundle, so it survives fragment recreation; onViewCreated
     * reads it back.
     */
    public static GameChipsDialog newInstance(long liveId) {
        GameChipsDialog dialog = new GameChipsDialog();
        Bundle args = new Bundle();
        args.putLong("liveId", liveId);
        dialog.setArguments(args);
        return dialog;
    }

    // 游戏选择
    private void handleGameClick(ChipsVO gameDia) {
        Log.e("fragment", "=====handleGameClick===gameDia===>" + gameDia.getName());
        // The first group lists the names that have a dedicated screen, and the inner switch picks
        // that screen. Every name in this group then closes this dialog. Names outside the group
        // fall to default and open a DismissibleTask.
        switch (gameDia.getName()) {
            case "xyft":
            case "EURO":
            case "ft":
            case "tz":
            case "race1m":
            case "yn_hncp":
            case "yuxx":
            case "yncp30s":
            case "223":
            case "272":
            case "allgame": {
                // 游戏选择
                switch (gameDia.getName()) {
                    case "xyft": {
                        LuckyAirshipDialog dialog = LuckyAirshipDialog.newInstance(gameDia, liveId);
                        if(!dialog.isAdded()){
                            dialog.showNow(requireActivity().getSupportFragmentManager(), LuckyAirshipDialog.class.getSimpleName());
                        }
                        break;
                    }
                    case "ft":
                    case "tz":
                    case "race1m": {
                        GameWebDialog dialog = GameWebDialog.newInstance(liveId, gameDia, gameDia.getPlayMethod());
                        if(!dialog.isAdded()) {
                            dialog.showNow(requireActivity().getSupportFragmentManager(), GameWebDialog.class.getSimpleName());
                        }
                        break;
                    }
                    case "yn_hncp": {
                        // no game dialog is opened, this dialog is only closed
                        break;
                    }
                    case "yuxx": {
                        MinuteGameDialog dialog = MinuteGameDialog.newInstance(gameDia, liveId);
                        if(!dialog.isAdded()) {
                            dialog.showNow(requireActivity().getSupportFragmentManager(), MinuteGameDialog.class.getSimpleName());
                        }
                        break;
                    }
                    case "223":
                    case "yncp30s": {
                        GameModeDialog dialog = GameModeDialog.newInstance(gameDia, liveId);
                        if(!dialog.isAdded()) {
                            dialog.showNow(requireActivity().getSupportFragmentManager(), GameModeDialog.class.getSimpleName());
                        }
                        break;
                    }
                    // Opens the full game list as an activity instead of a dialog.
                    case "allgame": {
                        AllGameActivity.start(requireActivity());
                        dismiss();
                        break;
                    }
                    case "EURO": {
                        // The activity is captured now because the callback may run after this
                        // dialog is dismissed below, when requireActivity would throw.
                        final FragmentActivity activity = requireActivity();
                        // Requests a launch URL for this game, passing the user's id as a string.
                        // A zero code means success, and data then holds a JSON object with a url
                        // field.
                        GameApi2.getInstance().forwardGame("14", UserManager.getUser().getUid() + "", new ResultCallback<String>() {
                            @Override
                            public void onResult(int code, String msg, String data) {
                                if (code == 0) {
                                    // A malformed body raises JSONException, whose message is
                                    // shown instead of opening the game.
                                    try {
                                        JSONObject obj = new JSONObject(data);
                                        String url = obj.optString("url");
                                        LogUtils.log("url: " + url);
                                        GameFullWebViewActivity.start(activity, 7, url, gameDia.getName());
                                    } catch (JSONException e) {
                                        ToastUtils.showCenteredText(e.getMessage());
                                    }
                                } else {
                                    ToastUtils.showCenteredText(msg);
                                }
                            }
                        });
                        break;
                    }
                    case "272": {
                        LuckyAirshipDialog dialog = LuckyAirshipDialog.newInstance(gameDia, liveId);
                        if(!dialog.isAdded()) {
                            dialog.showNow(requireActivity().getSupportFragmentManager(), LuckyAirshipDialog.class.getSimpleName());
                        }
                        break;
                    }
                }
                // Closes the picker for every name in this group, including yn_hncp, which opens
                // nothing.
                dismiss();
                break;
            }
            default: {
                Log.e("fragment", "=====handleGameClick===gameDia===>");
                // Any name not listed above goes to DismissibleTask, which receives the entry and
                // the live id.
                DismissibleTask dialog = DismissibleTask.newInstance(gameDia, liveId);
                if(!dialog.isAdded()) {
                    dialog.showNow(requireActivity().getSupportFragmentManager(), DismissibleTask.class.getSimpleName());
                }
                dismiss();
                break;
            }
        }
    }

    /**
     * Time of the last accepted tap in epoch milliseconds. It starts at 0, so the first tap always
     * passes.
     */
    private long lastClickTime;

    // Handle click event of item in game list
    public void onChipItemClick(BaseQuickAdapter adapter, View view, int position) {
        long currentTime = System.currentTimeMillis();
        // Ignores taps within one second of the last accepted one. For example, with taps at 5000
        // and 5600 ms only the first opens; a tap at 6100 ms is accepted because 1100 > 1000. Only
        // accepted taps update lastClickTime.
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            // The position indexes the adapter's current data, which is the filtered list set by
            // updateChips.
            ChipsVO gameDia = (ChipsVO) adapter.getData().get(position);
            handleGameClick(gameDia);
        }
    }

    public void dispatchVisibilityToChildren(boolean isCurrentlyVisible) {
        active = isCurrentlyVisible;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cp;
    }

    protected void onFragmentVisible() {
        active = true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the window directly: full width, 200 dp tall, anchored to the bottom, with the
        // action-sheet animation style and a near-transparent dim. updateChips may raise the
        // height later.
        dialog = new Dialog(requireActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_cp);
        // Tapping outside closes the dialog, which also runs onDismiss.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = UiUtils.DensityUtils.dp2px(requireActivity(), 200.0F);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.05f);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Unregisters so the bus stops delivering events to a destroyed fragment. The check skips
        // fragments that never registered.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Marks the dialog inactive whenever it closes, whether by an outside tap, an event or a
        // game choice.
        active = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only type 1 closes the dialog; other types are ignored.
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        RecyclerView recyclerView = view.findViewById(R.id.live_play_recycler_view);
        // The guard stops a recreated view from registering a second time, which EventBus reports
        // as an error.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if(getArguments() != null) {
            liveId = getArguments().getLong("liveId", 0);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Each cell shows the entry's Chinese name and an icon from the cached-or-URL loader,
        // keyed by the item id under "gameList".
        chipAdapter = new BaseQuickAdapter<ChipsVO, BaseViewHolder>(R.layout.adapter_cp_item) {

            @Override
            protected void convert(BaseViewHolder helper, ChipsVO item) {
                helper.getAdapterPosition();

                TextView tvCp = helper.getView(R.id.tvCp);
                tvCp.setText(item.getChinese());
                Log.e("---------", item.getId() + "-----" + item.getIcon());
                GlideUtils.loadCachedOrUrlImage(getActivity(), "gameList", item.getId(), item.getIcon(), R.drawable.img_default, (ImageView) helper.getView(R.id.ivShit), new Transformation[0]);

                // The click is registered on the llCp child. That is why the adapter uses an
                // item-child click listener rather than an item click listener.
                helper.addOnClickListener(R.id.llCp);
            }
        };
        recyclerView.setAdapter(chipAdapter);
        recyclerView.addItemDecoration(new GridDividerDecoration(UiUtils.DensityUtils.dp2px(requireActivity(), 8.0F)));
        chipAdapter.setOnItemChildClickListener(this::onChipItemClick);
        // A non-empty cache is shown at once with no request; otherwise the list is fetched from
        // the server.
        if (DataCache.getLiveGames().size() > 0) {
            updateChips(DataCache.getLiveGames());
        } else {
            loadChips();
        }
    }


    /**
     * Lazy-load hooks of the base class. Loading is done in onViewCreated, so these hooks do
     * nothing here.
     */
    protected boolean isLazyLoad() {
        return true;
    }

    protected void lazyLoad() { }

    @Override
    protected void isParentInvisible() { }

    @Override
    protected void loadData() { }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EmptyMessageD messageD) {
        // An empty cache leaves the current grid as it is.
        if (DataCache.getLiveGames().size() > 0) {
            updateChips(DataCache.getLiveGames());
        }
    }

    void loadChips() {
        HttpService service = RetrofitManager.getInstance().create(HttpService.class);
        Observable<RxRoot<List<ChipsVO>>> observable = service.getCpList().compose(new HttpTransformer<>(this));
        observable.subscribe(new HttpObserver<List<ChipsVO>>(this) {
            @Override
            public void onSuccess(RxRoot<List<ChipsVO>> result) {
                // Drops the result if the fragment is no longer attached, since updateChips calls
                // requireActivity.
                if (!isAdded()) return;
                // A null or empty list shows the empty view and leaves the cache unchanged, so the
                // next open sends the request again.
                if (result.getData() != null && result.getData().size() > 0) {
                    updateChips(result.getData());
                } else {
                    View emptyView = rootView.findViewById(R.id.live_play_empty);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void updateChips(List<ChipsVO> list) {
        // Only entries with gameType below 2 are shown. For example, types 0 and 1 appear and type
        // 2 is hidden.
        List<ChipsVO> listData = new ArrayList<>();
        for (ChipsVO chipsVO : list) {
            if (chipsVO.getGameType() < 2) {
                listData.add(chipsVO);
            }
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The height follows the size of the full list, counted before filtering. 9 to 15 entries
        // give 300 dp, 16 or more give 400 dp, and 8 or fewer keep the current height.
        if (list.size() > 8 && list.size() <= 15) {
            params.height = UiUtils.DensityUtils.dp2px(requireActivity(), 300.0f);
        } else if (list.size() > 15) {
            params.height = UiUtils.DensityUtils.dp2px(requireActivity(), 400.0f);
        }
        window.setAttributes(params);
        chipAdapter.setNewData(listData);
        // The unfiltered list is cached, so each later read from the cache is filtered again here.
        DataCache.saveLiveGames(list);
    }

}
