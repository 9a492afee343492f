/*
 * Bottom-right dialog that lists bet chip amounts, records the user's pick per lottery name, and
 * tells the hosting game screen when it closes. onViewCreated builds the list from
 * ChipsVO.chipsVOS(), marks the entry at ChipSelectionManager's saved index as checked, and
 * prepares an EditTextDialog for the last, custom entry. Tapping an ordinary chip saves its value
 * and index through AppConfig, updates ChipSelectionManager and dismisses. Tapping the last chip
 * opens the editor, and the typed amount is handled by applyCustomValue. On dismiss, the "flag"
 * argument picks which host fragment, found by its class's simple name, refreshes its chip
 * display.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.adapter.OneMinuteAdapter;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.mvp.MvpBaseDialogFragment;
import com.live.fox.svga.ChipSelectionManager;
import com.live.fox.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChipsDialog extends MvpBaseDialogFragment implements View.OnClickListener {
    private RecyclerView chipsList;
    private TextView confirmButton;
    private BaseQuickAdapter<ChipsVO, BaseViewHolder> chipsAdapter;
    /**
     * Key under which AppConfig stores the chosen chip value and index; read from the
     * "lotteryName" argument.
     */
    private String lotteryName;
    /**
     * Created once in onViewCreated by showEditDialog; onChipSelected and applyCustomValue both
     * use it, so that call must have run first.
     */
    private EditTextDialog editDialog;
    /**
     * Read from the "flag" argument; values 1 to 5 select the host refreshed in onDismiss, and any
     * other value refreshes nothing.
     */
    private int lotteryType;
    /**
     * param1 becomes the "flag" argument and param2 the "lotteryName" argument; onViewCreated
     * reads both back.
     */
    public static ChipsDialog newInstance(int param1, String param2) {
        ChipsDialog fragment = new ChipsDialog();
        Bundle args = new Bundle();
        args.putSerializable("flag", param1);
        args.putSerializable("lotteryName", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds and configures the editor without showing it; onChipSelected shows it later, using
     * EditTextDialog.parcelableKey both as the argument key and as the fragment tag.
     */
    private void showEditDialog(){
        editDialog = new EditTextDialog();
        EditTextDialog.EditTextEntity editTextEntity = new EditTextDialog.EditTextEntity();
        editTextEntity.setTitle(getString(R.string.modifyBet));
        editTextEntity.setButtonText(getString(R.string.picture_confirm));
        editTextEntity.setHint(getString(R.string.edit_text_dialog_hint));
        Bundle bundle = new Bundle();
        bundle.putParcelable(EditTextDialog.parcelableKey,editTextEntity);
        editDialog.setArguments(bundle);

        // 设置输入确认回调
        editDialog.setListener(new EditTextForwarder(this));
    }

    /**
     * Marks only the tapped position as checked, then treats the last position of
     * ChipsVO.chipsVOS() as the custom-amount entry. For example, with six chips, position 5 opens
     * the editor and leaves this dialog open, while position 2 saves that chip's value and index
     * under lotteryName and closes.
     */
    public void onChipSelected(BaseQuickAdapter adapter, View view, int position) {
        List<ChipsVO> chipData = (List<ChipsVO>) adapter.getData();

        // 更新选中状态
        for (int j = 0; j < chipData.size(); j++) {
            chipData.get(j).check = (position == j);
        }

        // 处理自定义编辑
        if (position == ChipsVO.chipsVOS().size() - 1) {
            editDialog.show(getChildFragmentManager(), EditTextDialog.parcelableKey);
        } else {
            ChipsVO selectedItem = chipData.get(position);
            AppConfig.saveChipValue(lotteryName, selectedItem.value);
            AppConfig.saveChipIndex(lotteryName, position);
            // Keeps the in-memory selection in step with the saved index, since onViewCreated
            // reads the default check from ChipSelectionManager.
            ChipSelectionManager.getInstance().select(position);
            dismiss();
        }

        // 统一刷新列表
        chipsAdapter.notifyDataSetChanged();
    }

    /**
     * Accepts only multiples of 5 from 5 to 20000: 25 is stored, 23 fails the modulo check and
     * 20005 fails the upper bound, each with its own toast and the dialog left open. Empty input
     * shows the multiple-of-5 toast, then goes on with num 0, which passes the modulo check and is
     * rejected by the minimum check with a second toast.
     */
    public void applyCustomValue(String value){
        if (TextUtils.isEmpty(value)){
            ToastUtils.showCenteredText(getString(R.string.chips_multiple_5));
        }
        int num = 0;
        if (!TextUtils.isEmpty(value)) {
            try {
                num = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                ToastUtils.showCenteredText(getString(R.string.chips_multiple_5));
                return;
            }
        }
        if (num % 5 != 0) {
            ToastUtils.showCenteredText(getString(R.string.chips_multiple_5));
            return;
        }
        if (num < 5){
            ToastUtils.showCenteredText(getString(R.string.chips_small_toast));
            return;
        }
        if (num > 20000){
            ToastUtils.showCenteredText(getString(R.string.chips_big_toast));
            return;
        }

        // The typed amount overwrites the last chip's value in the adapter data, so the list shows
        // it on that entry.
        final int customIndex = ChipsVO.chipsVOS().size() - 1;
        List<ChipsVO> data = chipsAdapter.getData();
        ChipsVO target = data.get(customIndex);
        target.value = String.valueOf(num);
        ChipSelectionManager.getInstance().select(customIndex);

        // 批量更新一次
        chipsAdapter.notifyDataSetChanged();

        // 2. 本地化存储
        AppConfig.saveChipValue(lotteryName, String.valueOf(num));
        AppConfig.saveChipIndex(lotteryName, customIndex);

        // 3. 关闭弹窗
        editDialog.dismiss();

        // Dismissing this dialog runs onDismiss, so the host refreshes with the new amount.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The confirm button and the viewLine view both only close the dialog; a chip is
            // already saved when it is tapped.
            case R.id.rtvOk:
            case R.id.viewLine:
                dismiss();
                break;
        }
    }

    /**
     * Wrap-content window pinned to the bottom-right corner, with a 0.05 dim and a transparent
     * background.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final float mDimAmount = 0.05f;
        Dialog dialog = new Dialog(getActivity(),R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_chips);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.END | Gravity.BOTTOM);
        window.setDimAmount(mDimAmount);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(lp);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chips, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs after every dismissal, including a touch outside, so the host refreshes whether or
        // not a chip was chosen.
        super.onDismiss(dialog);
        if (isAdded()) {  // 确保 Fragment 已附加到 Activity
            // Each host is looked up in the activity's fragment manager by its class's simple name
            // as tag; a missing host is skipped, and a fragment under that tag of another class
            // would fail the cast.
            if (1 == lotteryType) {
                Fragment fragmentManager = requireActivity().getSupportFragmentManager().findFragmentByTag(DismissibleTask.class.getSimpleName());
                if (fragmentManager != null) {
                    ((DismissibleTask)fragmentManager).refreshAfterDismiss();
                }
            }else if(3 == lotteryType){
                Fragment fragmentManager = requireActivity().getSupportFragmentManager().findFragmentByTag(MinuteGameDialog.class.getSimpleName());
                if (fragmentManager != null) {
                    ((MinuteGameDialog) fragmentManager).updateChipDisplay();
                }
            }else if(2 == lotteryType){
                Fragment fragmentManager = requireActivity().getSupportFragmentManager().findFragmentByTag(GameResultFragment.class.getSimpleName());
                if (fragmentManager != null) {
                    ((GameResultFragment) fragmentManager).refreshAfterDismiss();
                }
            }else if( 4 == lotteryType){
                Fragment fragmentManager = requireActivity().getSupportFragmentManager().findFragmentByTag(GameModeDialog.class.getSimpleName());
                if (fragmentManager != null) {
                    ((GameModeDialog) fragmentManager).updateChipDisplay();
                }
            }else if( 5 == lotteryType){
                Fragment fragmentManager = requireActivity().getSupportFragmentManager().findFragmentByTag(LuckyAirshipDialog.class.getSimpleName());
                if (fragmentManager != null) {
                    ((LuckyAirshipDialog) fragmentManager).updateChipDisplay();
                }
            }
        }
    }

    /**
     * Type 1 events close this dialog while the subscription from onViewCreated to onDestroyView
     * is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated; EventBus throws if the same subscriber
        // registers twice, so a recreated view depends on this unregister.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments lotteryType stays 0, so onDismiss refreshes no host, and lotteryName
        // stays null.
        if (bundle != null){
            lotteryType = bundle.getInt("flag");
            lotteryName = bundle.getString("lotteryName");
        }
        EventBus.getDefault().register(this);

        chipsList = view.findViewById(R.id.rvChips);
        confirmButton = view.findViewById(R.id.rtvOk);
        confirmButton.setOnClickListener(this);
        view.findViewById(R.id.viewLine).setOnClickListener(this);

        RecyclerView.LayoutManager manager = new GridLayoutManager(getActivity(), 1);
        chipsList.setLayoutManager(manager);

        // Must run before any item click can arrive, because onChipSelected and applyCustomValue
        // use editDialog.
        showEditDialog();
        chipsAdapter = new BaseQuickAdapter<ChipsVO, BaseViewHolder>(
                R.layout.adapter_chips_item,
                ChipsVO.chipsVOS()) {
            @Override
            protected void convert(BaseViewHolder holder, ChipsVO item) {
                // Only the rll child is registered for clicks, so taps elsewhere in a row do not
                // reach the item-child listener.
                holder.addOnClickListener(R.id.rll);
                holder.setText(R.id.tvChip, item.value);
            }
        };
        chipsAdapter.setOnItemChildClickListener(new ItemChildClickForwarder3(this));
        chipsList.setAdapter(chipsAdapter);
        RecyclerView.ItemDecoration spaceHorizontal = new OneMinuteAdapter.GridSpacingItemDecoration(8);
        chipsList.addItemDecoration(spaceHorizontal);

        List<ChipsVO>  chipData = chipsAdapter.getData();
        // 设置默认选中项
        int selectedIdx = ChipSelectionManager.getInstance().getSelectedIndex();
        // The saved index must fall within the chip list; an out-of-range index from
        // ChipSelectionManager throws here.
        chipData.get(selectedIdx).check = true;
        chipsAdapter.notifyDataSetChanged();
    }
}
