/*
 * Shows a bottom-anchored dialog that suggests accounts to follow in two grids: up to three
 * anchors picked at random from the cached live list, and up to six rank entries fetched from
 * RankApi. Each row carries a choose flag on its bean; tapping the row's choose icon flips the
 * flag and redraws the grid. On confirm, every flagged id from both lists is joined into one
 * comma-separated string and sent with batchFollow. Success, or cancel, finishes activities other
 * than BindCardActivity, starts MainActivity and dismisses. The anchor list, the anchor id list
 * and the rank list are shared between the loaders, the adapters' row binding and submitFollow.
 */
package com.live.fox.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.adapter.decoration.GridDividerDecoration;
import com.live.fox.api2.HttpClient;
import com.live.fox.api2.RankApi;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.Rank;
import com.live.fox.ui.mine.activity.moneyout.BindCardActivity;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendDialog extends DialogFragment implements View.OnClickListener {

    private RecyclerView followList;
    private RecyclerView anchorList;
    /**
     * Every anchor from the cached live list. addAll copies references, so these are the same bean
     * objects the follow grid shows, and choose flags toggled in the grid are read back here by
     * submitFollow.
     */
    private List<LiveListV2Entity.ListDataVosBean> anchors = new ArrayList<>();
    BaseQuickAdapter followAdapter;
    BaseQuickAdapter rankAdapter;
    /**
     * Anchor ids of the cached live anchors, refilled by loadAnchors; a rank row shows the live
     * GIF only when its anchor id is in this list.
     */
    private List<Long> anchorIds = new ArrayList<>();
    /**
     * Backing list of rankAdapter, holding at most six entries after loadRankList succeeds.
     */
    private List<Rank> rankList = new ArrayList<>();
    private ImageView refreshImage;
    /**
     * Passed to loadAnchors on setup and on refresh; the shown code never changes it from 0.
     */
    private int sortMode = 0;
    /**
     * Cleared and refilled on each confirm.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Looks up the two grids and buttons in the dialog's content, builds both adapters over the
     * shared lists, wires child clicks, then loads data.
     */
    private void setupViews(Dialog dialog) {
        followList = dialog.findViewById(R.id.rvFollow);
        refreshImage = dialog.findViewById(R.id.ivRefresh);
        anchorList = dialog.findViewById(R.id.rvAnchor);
        dialog.findViewById(R.id.ivRefresh).setOnClickListener(this);
        dialog.findViewById(R.id.tvCancel).setOnClickListener(this);
        dialog.findViewById(R.id.tvConfirm).setOnClickListener(this);

        followList.addItemDecoration(new GridDividerDecoration(16));
        followList.setAdapter(
                followAdapter = new BaseQuickAdapter<LiveListV2Entity.ListDataVosBean, BaseViewHolder>(R.layout.item_recomennd_child,anchors) {
                    @Override
                    protected void convert(BaseViewHolder helper, LiveListV2Entity.ListDataVosBean itemBean) {
                        ImageView headView = helper.getView(R.id.ivHead);
                        ImageView ivGif = helper.getView(R.id.ivGif);
                        GlideUtils.loadCachedOrUrlImage(
                                getActivity(),
                                "live",
                                String.valueOf(itemBean.getLiveListAnchorInfoVO().getAnchorId()),
                                itemBean.getLiveListAnchorInfoVO().getAvatar(),
                                R.drawable.img_default,
                                headView,
                                new Transformation[0]);
                        TextView tvName = helper.getView(R.id.tvName);
                        tvName.setText(itemBean.getLiveListAnchorInfoVO().getNickname());
                        // A TextView marquee only scrolls while selected; together with the -1
                        // repeat limit the name keeps scrolling indefinitely.
                        tvName.setSelected(true);
                        tvName.setMarqueeRepeatLimit(-1);
                        // The icon mirrors the bean's choose flag, so flipping the flag and
                        // notifying the adapter is all it takes to redraw the tick.
                        helper.setImageResource(R.id.ivChoose,itemBean.getLiveListAnchorInfoVO().isRecommedChoose()?R.drawable.ic_recommend_choose:R.drawable.ic_recommend_choose_false);
                        // Registers the icon as a child view, so its taps go to the adapter's
                        // child-click listener rather than the row click.
                        helper.addOnClickListener(R.id.ivChoose);
                        GlideUtils.loadGif(getActivity(), R.drawable.ic_regither_liveing, ivGif);

                    }
                });
        anchorList.addItemDecoration(new GridDividerDecoration(16));
        anchorList.setAdapter(rankAdapter = new BaseQuickAdapter<Rank, BaseViewHolder>(R.layout.item_recomennd_child, rankList){
            @Override
            protected void convert(BaseViewHolder helper, Rank bean) {
                TextView tvNickname = helper.getView(R.id.tvName);
                ImageView head = helper.getView(R.id.ivHead);
                ImageView ivGif = helper.getView(R.id.ivGif);
                GlideUtils.loadCachedOrUrlImage(
                        getActivity(),
                        "live",
                        String.valueOf(bean.getUid()),
                        bean.getAvatar(),
                        R.drawable.img_default,
                        head,
                        new Transformation[0]);
                tvNickname.setText(bean.getNickname());
                tvNickname.setSelected(true);
                tvNickname.setMarqueeRepeatLimit(-1);
                helper.setText(R.id.tvHotNums, "" + bean.getRankValue());
                helper.setImageResource(R.id.ivChoose,bean.isRecommedChoose()?R.drawable.ic_recommend_choose:R.drawable.ic_recommend_choose_false);
                helper.addOnClickListener(R.id.ivChoose);
                // Marks a ranked account as live only when its anchor id also appears among the
                // cached live anchors.
                if (!anchorIds.contains(bean.getAnchorId())){
                    ivGif.setVisibility(View.GONE);
                }else {
                    ivGif.setVisibility(View.VISIBLE);
                    GlideUtils.loadGif(getActivity(), R.drawable.ic_regither_liveing, ivGif);
                }
            }
        });
        // Child clicks are routed to the dialog's own handlers, which only act on the choose icon.
        followAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> onAnchorChildClick(adapter, view, position));
        rankAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> onRankChildClick(adapter, view, position));
        // loadAnchors runs first and fills anchorIds synchronously, so rank rows bound after the
        // asynchronous rank request returns can check live status.
        loadAnchors(sortMode);
        loadRankList();
    }

    private void loadRankList() {
        RankApi.getInstance()
                .queryRankList(1,3,new ResultCallback<List<Rank>>() {
                    @Override
                    public void onResult(int code, String msg, List<Rank> rList) {
                        // The list is replaced only on a successful, non-null result; on failure
                        // the previous entries and their choose flags stay.
                        if (code == 0 && rList != null) {
                            rankList.clear();
                            // Keeps at most the first six results, e.g. ten returned entries leave
                            // six rows.
                            rankList.addAll(rList.size()>6?rList.subList(0,6):rList);
                            // Every fetched rank entry starts preselected, so confirming without
                            // taps follows all of them.
                            for (Rank rank:rankList){
                                rank.setRecommedChoose(true);
                            }
                            rankAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    public static RecommendDialog newInstance() {
        RecommendDialog fragment = new RecommendDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public RecommendDialog() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.transfer_dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_recommend_dialog);
        dialog.setCanceledOnTouchOutside(false);
        // Runs after setContentView because setupViews finds its views in the dialog's content.
        setupViews(dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full-width, content-height window pinned to the bottom with a transparent background,
        // giving an action-sheet look.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(params);
        return dialog;
    }
    private void submitFollow() {
        // Cleared first so repeated confirms do not accumulate ids from earlier attempts.
        selectedIds.clear();
        // Reads flags from all cached anchors, not only the three shown; the flags live on the
        // shared bean objects.
        for (LiveListV2Entity.ListDataVosBean bean:anchors){
            if (bean.getLiveListAnchorInfoVO().isRecommedChoose()){
                selectedIds.add(String.valueOf(bean.getLiveListRoomBaseVO().getAnchorId()));
            }
        }
        for (Rank rank:rankList){
            if (rank.isRecommedChoose()){
                selectedIds.add(String.valueOf(rank.getUid()));
            }
        }
        // With nothing chosen, no request is sent and MainActivity is started directly.
        if (selectedIds.size()==0){
            MainActivity.start(getActivity());
        }else {
            // comma-separated id list
            String selectS = "";
            for (String id:selectedIds){
                selectS += id + ",";
            }
            HttpClient.getInstance().batchFollow(selectS.substring(0,selectS.length()-1),new ResultCallback<String>() {
                @Override
                public void onResult(int i, String s, String s1) {
                    // Only a zero code counts as success; then the same exit path as cancel runs.
                    if (i == 0) {
                        ActivityUtils.finishActivitiesExceptClass(BindCardActivity.class);
                        MainActivity.start(getActivity());
                        dismiss();
                    } else {
                        // On failure the server message is toasted and the dialog stays open for
                        // another try.
                        ToastUtils.showCenteredText(s);
                    }
                }
            });
        }
    }

    public void onAnchorChildClick(BaseQuickAdapter adapter, View v, int position) {
        if (v.getId() == R.id.ivChoose) {
            // The position indexes the adapter's current data, which after setNewData is the list
            // passed there rather than anchors; both hold the same bean objects.
            LiveListV2Entity.ListDataVosBean bean = (LiveListV2Entity.ListDataVosBean) followAdapter.getData().get(position);
            bean.getLiveListAnchorInfoVO().setRecommedChoose(!bean.getLiveListAnchorInfoVO().isRecommedChoose());
            followAdapter.notifyDataSetChanged();
        }
    }

    public void loadAnchors(int type) {
        // Copies the cached list into anchors and collects each anchor id before choosing which
        // ones to show.
        List<LiveListV2Entity.ListDataVosBean> list = DataCache.getLiveListV2().getListDataVos();
        anchors.clear();
        anchorIds.clear();
        anchors.addAll(list);
        for (LiveListV2Entity.ListDataVosBean bean : anchors){
            anchorIds.add(bean.getLiveListAnchorInfoVO().getAnchorId());
        }
        // With an empty cached list the follow adapter's data is left as it was.
        if(list.size() > 0) {
            // Three or fewer anchors are shown as they are, in cache order.
            if(list.size() <= 3) {
                followAdapter.setNewData(list);
            }else {
                // show three random anchors
                Collections.shuffle(list);
                List<LiveListV2Entity.ListDataVosBean> newList = list.subList(0,3);
                followAdapter.setNewData(newList);
            }
        }
    }

    public void onRankChildClick(BaseQuickAdapter adapter, View v, int position) {
        if (v.getId() == R.id.ivChoose) {
            // Here the position indexes rankList directly, since rankAdapter was built over that
            // list.
            rankList.get(position).setRecommedChoose(!rankList.get(position).isRecommedChoose());
            rankAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivRefresh:
                // Spins the refresh icon one turn over a second while the anchors are reshuffled.
                ObjectAnimator.ofFloat(refreshImage, "rotation", 360f, 0f).setDuration(1000).start();
                loadAnchors(sortMode);
                break;
            case R.id.tvConfirm:
                submitFollow();
                break;
            case R.id.tvCancel:
                // Cancel leaves the same way as a successful follow, without following anyone.
                ActivityUtils.finishActivitiesExceptClass(BindCardActivity.class);
                MainActivity.start(getActivity());
                dismiss();
                break;
        }
    }

}
