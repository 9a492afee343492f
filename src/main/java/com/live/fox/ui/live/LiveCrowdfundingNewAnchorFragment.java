/*
 * Shows the anchor's bottom-sheet dialog for setting up crowdfunding gifts, with up to three gift
 * slots in a list. While fewer than three gifts are set, an add tile with gid "-100" is appended.
 * Tapping a slot opens LiveCrowdFundingGiftFragment as a child dialog. That dialog posts a
 * GiftMessage, and refreshLiveData puts the chosen gift in front and trims the list to three. The
 * fragment also closes itself on a MessageEvent of type 1, received because useEventBus returns
 * true.
 */
package com.live.fox.ui.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.live.fox.message.GiftMessage;
import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.rxcommon.widget.SubmitButton;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.o1.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCrowdfundingNewAnchorFragment extends ActionBarFragment {
    TextView tvTitle;
    LinearLayout llCoin;
    RecyclerView rvGift;
    TextView tvTit;
    View vLine;
    EditText etContent;
    TextView tvContentNums;
    RelativeLayout relBtn;
    SubmitButton sbStrat;

    /**
     * Created once per isParentInvisible and reused, so each tap reopens the same instance with
     * its current tabs and selection.
     */
    private LiveCrowdFundingGiftFragment giftDialog;
    private BaseQuickAdapter giftAdapter;
    /**
     * Holds real gifts and at most one add tile marked by gid "-100"; the adapter shares this
     * list, so changes show after notifyDataSetChanged.
     */
    private List<GiftCrowdEntity> gifts = new ArrayList<>();

    private void setupGiftList() {
        // On first setup the list is empty, so it becomes just the add tile.
        if(gifts.size()<3){
            GiftCrowdEntity add = new GiftCrowdEntity();
            add.setGid("-100");
            gifts.add(add);
        }
        giftAdapter = new BaseQuickAdapter<GiftCrowdEntity, BaseViewHolder>(R.layout.item_anchor_gift_crowd, gifts){
            @Override
            protected void convert(BaseViewHolder holder, GiftCrowdEntity item) {
                // With this BaseViewHolder, the flag means visible: real gifts show the gift
                // layout, and the add tile shows only llAdd.
                holder.setGone(R.id.relGift,!TextUtils.equals(item.getGid(),"-100"));
                holder.setGone(R.id.llAdd,TextUtils.equals(item.getGid(),"-100"));
                if(!TextUtils.equals(item.getGid(),"-100")){
                    GlideUtils.loadImage(requireActivity(),item.getgColver(),holder.getView(R.id.ivGift));
                    holder.setText(R.id.tvGiftName,item.getGname());
                    holder.setText(R.id.tvGion,item.getGoldCoin());
                }

                // Both child views are registered on every row; which one is visible decides which
                // id reaches onItemChildClick.
                holder.addOnClickListener(R.id.relGift);
                holder.addOnClickListener(R.id.llAdd);
            }
        };
        rvGift.setAdapter(giftAdapter);
        giftAdapter.setOnItemChildClickListener(new CrowdFundingAnchorChildClickListener(this));
    }

    private void loadGiftList() {
        LiveApi.getInstance().getCrowdfundingConfig(new ResultCallback<List<GiftCrowdEntity>>() {
            @Override
            public void onResult(int code, String msg, List<GiftCrowdEntity> giftCrowdEntities) {

            }
        });

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_livemore_crowdfunding_new_anchor;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void isParentInvisible() {

        GiftStatusEntity giftStatusEntity = (GiftStatusEntity) getArguments().getSerializable("giftStatusEntity");
        // Argument 0 is passed as the child's status.
        giftDialog = LiveCrowdFundingGiftFragment.newInstance(0);

        // setupGiftList runs right after the request is sent, so it builds the list from the gifts
        // already held, not from the response.
        loadGiftList();
        setupGiftList();


    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only type 1 closes the dialog; other types are ignored.
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics metrics = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager windowManager = getActivity().getWindowManager();
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(metrics);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.gravity = Gravity.BOTTOM;
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    // Bottom-anchored, full width and 435dp tall.
                    attributes.height = DensityUtils.dp2px(requireContext(), 435.0F);
                    window.setAttributes(attributes);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }



    /**
     * A real gift opens the picker and asks it to preselect that gid; the add tile only opens it.
     * Gids of real entries come from String.valueOf of an int, so parseInt succeeds.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.relGift:
                if(giftDialog != null){
                    giftDialog.show(getChildFragmentManager(),"");
                    giftDialog.selectGiftById(Integer.parseInt(gifts.get(position).getGid()));
                }
                break;
            case R.id.llAdd:
                if(giftDialog != null){
                    giftDialog.show(getChildFragmentManager(),"");
                }
                break;
        }
    }


    /**
     * Example: [add] becomes [A, add], then [B, A, add]; a third pick C gives [C, B, A, add], and
     * the last entry is removed, leaving [C, B, A] with no add tile. Picking the same gift twice
     * adds it twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLiveData(GiftMessage giftMessage) {
        GiftCrowdEntity crowdEntity = new GiftCrowdEntity();
        crowdEntity.setGid(String.valueOf(giftMessage.gift.getGid()));
        crowdEntity.setGname(giftMessage.gift.getGname());
        crowdEntity.setGiftType(String.valueOf(giftMessage.gift.getType()));
        crowdEntity.setGoldCoin(String.valueOf(giftMessage.gift.getGoldCoin()));
        crowdEntity.setgColver(giftMessage.gift.getCover());
        gifts.add(0,crowdEntity);
        if(gifts.size()>3){
            gifts.remove(gifts.size()-1);
        }
        Log.e("GiftCrowdEntity==>",gifts.toString());
        giftAdapter.notifyDataSetChanged();

    }
}
