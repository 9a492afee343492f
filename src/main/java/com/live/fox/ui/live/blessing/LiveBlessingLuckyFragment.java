/*
 * Shows a centered dialog listing the users who won a blessing bag, identified by a config id and
 * a detail id. newInstance stores both ids as arguments. The isParentInvisible hook runs reload,
 * which rebuilds the adapter and requests the list. On code 0 with rows, the response fills the
 * count label and the list; an empty or null list shows an empty view instead. Any other code
 * leaves the dialog unchanged.
 */
package com.live.fox.ui.live.blessing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.LiveApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.BlessingLuckList;
import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.utils.GlideUtils;

import java.util.List;

public class LiveBlessingLuckyFragment extends ActionBarFragment {

    TextView tvNums;
    RecyclerView rvLucky;
    /**
     * Replaced with a new adapter on every readArguments call.
     */
    private BaseQuickAdapter adapter;
    private String configId;
    private String detailId;


    private void initAdapter() {
        adapter = new BaseQuickAdapter<BlessingLuckList, BaseViewHolder>(
                R.layout.item_blessing_luck_pre) {
            @Override
            protected void convert(BaseViewHolder holder, BlessingLuckList data) {
                // The avatar is requested twice on the same view: first through the cached loader,
                // keyed on "live/<uid>/" with a default drawable, then as a plain load.
                GlideUtils.loadCachedImage(requireActivity(), "live/"+data.getUid() + "/",  data.getAvatar(), R.drawable.fbs_defalt_logo, holder.getView(R.id.ivHead));
                GlideUtils.loadImage(getActivity(), data.getAvatar(), holder.getView(R.id.ivHead));
                // Only the first character of the nickname is shown
                String nickname = data.getNickname();
                // A nickname "Alice" shows as "A*"; a null or empty nickname shows as "*".
                holder.setText(R.id.tvName, (nickname == null || nickname.isEmpty() ? "" : nickname.substring(0, 1)) + "*");
                holder.setText(R.id.tvCoin, data.getAwardGold() + getString(R.string.rank_coins));

            }
        };
        rvLucky.setAdapter(adapter);
    }

    public static LiveBlessingLuckyFragment newInstance(String giftLuckBagConfigId, String giftLuckBagDetailId) {
        LiveBlessingLuckyFragment fragment = new LiveBlessingLuckyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("giftLuckBagConfigId", giftLuckBagConfigId);
        bundle.putString("giftLuckBagDetailId", giftLuckBagDetailId);
        fragment.setArguments(bundle);
        return fragment;
    }


    private void readArguments() {
        configId = getArguments().getString("giftLuckBagConfigId");
        detailId = getArguments().getString("giftLuckBagDetailId");
        // The adapter must exist before loadLuckyList, because the response callback writes into
        // it.
        initAdapter();
        loadLuckyList(configId, detailId);

    }

    private void reload() {
        readArguments();
    }


    public void loadLuckyList(String configId, String detailId) {
        LiveApi.getInstance().getLuckBagUserList(configId, detailId, new ResultCallback<List<BlessingLuckList>>() {
            @Override
            public void onResult(int code, String message, List<BlessingLuckList> d) {
                // A non-zero code changes nothing on screen and shows no message.
                if (code == 0) {
                    if (d != null && d.size() > 0) {
                        // The row count goes into the total label; with 12 winners, "12" is
                        // formatted into live_blessing_total_pre.
                        tvNums.setText(String.format(getString(R.string.live_blessing_total_pre), String.valueOf(d.size())));
                        adapter.setNewData(d);
                    }else{

                        // The empty layout is inflated with the list's parent as its parent, and
                        // the count label keeps its previous text.
                        adapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvLucky.getParent());
                    }
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blessing_lucky;
    }

    @Override
    protected void isParentInvisible() {
        reload();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            WindowManager windowManager = getActivity().getWindowManager();
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;
                // The width is the screen width minus 90dp, which leaves a margin on each side;
                // for example, 1080px at density 3 gives 1080 − 270 = 810px.
                lp.width = com.luck.picture.lib.tools.ScreenUtils.getScreenWidth(requireContext()) - com.luck.picture.lib.tools.ScreenUtils.dip2px(requireContext(), 90.0F);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            }
        }
    }
}
