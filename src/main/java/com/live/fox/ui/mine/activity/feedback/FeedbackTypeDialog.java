/*
 * Shows the feedback types fetched from the server in a draggable bottom sheet and reports the
 * type the user taps. newInstance stores the name of the currently selected type. onCreateDialog
 * builds a BottomSheetDialog almost as tall as the screen and makes a released drag either close
 * the sheet or expand it again. It then calls initViews, which sets up the list and fetches the
 * types. A tap hands the type's name, icon, id and associate value to the TypeSelectListener and
 * dismisses the sheet, after which onDismiss also notifies the listener.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.FeedbackType;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.UiUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择反馈类型
 */
public class FeedbackTypeDialog extends BottomSheetDialogFragment {

    RecyclerView typeList;
    /**
     * The adapter uses this list as its data, and loadTypes appends into it.
     */
    private List<FeedbackType> types = new ArrayList<>();

    BaseQuickAdapter adapter;
    TypeSelectListener listener;
    /**
     * Matched by name, not by id, against each row in convert.
     */
    private String selectedType;
    private void initViews(Dialog dialog) {
        // Relies on the arguments bundle written by newInstance.
        selectedType = getArguments().getString("type");
        typeList = dialog.findViewById(R.id.rv);
        dialog.findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setupRecycler();
        loadTypes();
    }

    public static FeedbackTypeDialog newInstance(String selectedType) {
        FeedbackTypeDialog fragment = new FeedbackTypeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("type", selectedType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The position indexes types, the adapter's own list; the listener gets the values before
     * dismiss, which then leads to onDismiss.
     */
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        FeedbackType item = types.get(i);
        listener.onSelect(item.getName(),item.getIcon(), item.getId(), item.getAssociate());
        dismiss();
    }

    public void setListener(TypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Results are appended, not swapped in, so each call adds the server's list to what is already
     * held; a non-zero code or null data leaves the list unchanged.
     */
    public void loadTypes() {
        HttpClient.getInstance().getFeedbackTypes(new ResultCallback<List<FeedbackType>>() {
            @Override
            public void onResult(int code, String str, List<FeedbackType> data) {
                if (code == 0) {
                    if (data != null) {
                        types.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    public void setupRecycler () {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        typeList.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<FeedbackType, BaseViewHolder>(R.layout.item_feed_type, types) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, FeedbackType item) {
                helper.setText(R.id.tvName, item.getName());
                GlideUtils.loadDefaultImageWithError(getActivity(), item.getIcon(), (ImageView) helper.getView(R.id.ivLogo));
                // The check mark is shown only on rows whose name matches selectedType and is
                // removed from the others; TextUtils.equals also counts two nulls as equal.
                if (TextUtils.equals(item.getName(), selectedType)) {
                    helper.setGone(R.id.ivChoose,true);
                } else {
                    helper.setGone(R.id.ivChoose,false);
                }
            }
        };
        adapter.setOnItemClickListener(new TypeItemClickListener(this));
        typeList.setAdapter(adapter);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // BottomSheetDialog supplies the design_bottom_sheet container that is looked up below.
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        View bottomSheetDialog = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_feedback_type, null);
        dialog.setContentView(bottomSheetDialog);
        //获取BottomSheetBehavior
        View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        // Clears the container's own background so only the inflated layout's drawing is visible.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        ViewGroup.LayoutParams layoutParams = bottomSheetDialog.getLayoutParams();
        // The behavior is taken from the inflated view's parent, the sheet container that
        // BottomSheetDialog wraps the content in.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) bottomSheetDialog.getParent());
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕宽高
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Used both as the peek height and as the content height, so the collapsed sheet already
        // shows the whole content.
        int listHeight =
                getResources().getDisplayMetrics().heightPixels - UiUtils.DensityUtils.dp2px(15.0F);
        //设置高度
        behavior.setPeekHeight(listHeight);
        //松手时滑动超过阈值则关闭，否则恢复展开
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            // Keeps the latest offset from onSlide so that onStateChanged can decide once the drag
            // is released.
            float slideOffset = 0;

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                this.slideOffset = slideOffset;
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Any state other than dragging triggers the decision: an absolute offset above
                // 0.1 closes the sheet, and a smaller one expands it again; for example, a drag
                // released at -0.3 dismisses, while one at -0.05 snaps back.
                if (newState != BottomSheetBehavior.STATE_DRAGGING) {
                    if (Math.abs(slideOffset) > 0.1) {
                        dismiss();
                    } else {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            }
        });
        //初始化高度
        layoutParams.height = listHeight;
        // Applies the same height to the inflated content view, using the params that
        // setContentView gave it inside the sheet.
        bottomSheetDialog.setLayoutParams(layoutParams);

        // Runs after the sheet is set up; it finds rv and tvBack inside the dialog's content.
        initViews(dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * onSelect receives the tapped type's name, icon, id and associate value; onDismiss follows on
     * any close.
     */
    public interface TypeSelectListener {
        void onSelect(String typeName,String icon, int id, int associate);
        void onDismiss();
    }
}
