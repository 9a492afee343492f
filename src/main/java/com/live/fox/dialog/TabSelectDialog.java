/*
 * Shows a full-width dialog pinned to the top of the screen that lists tags in a three-column grid
 * and highlights the one at the starting position. newInstance stores that position and the list
 * in the arguments bundle, and onCreate reads them back before onCreateDialog builds the view,
 * because initView needs the list. Tapping a tag passes its position to the registered listener
 * and then closes the dialog; the close icon only closes it. Every dismissal, however it happens,
 * posts an event to the default EventBus.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.adapter.decoration.GridDividerDecoration;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.utils.StatusBarUtil;

import java.io.Serializable;
import java.util.List;

public class TabSelectDialog extends DialogFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    OnTabSelectListener listener;
    /**
     * Index of the tag to highlight; it stays 0 unless an argument replaces it in onCreate.
     */
    private int selectedPosition = 0;
    private BaseQuickAdapter adapter;
    private List<LiveListV2Entity.TagListVOSBean> tabList;

    /**
     * The list is cast to Serializable, so the caller must pass a Serializable list implementation
     * or the cast throws ClassCastException.
     */
    public static TabSelectDialog newInstance(int position, List<LiveListV2Entity.TagListVOSBean> tabList) {
        TabSelectDialog fragment = new TabSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("select", position);
        bundle.putSerializable("data", (Serializable) tabList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt falls back to 0 when the key is absent, so the first tag is highlighted by
            // default.
            selectedPosition = bundle.getInt("select");
            tabList = (List<LiveListV2Entity.TagListVOSBean>) bundle.getSerializable("data");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.dialog_style_2);
        dialog.setContentView(R.layout.fragment_tab_dialog);
        dialog.setCanceledOnTouchOutside(true);
        // initView must run after setContentView so that its findViewById calls can find the
        // layout's views.
        initView(dialog);
        Window window = dialog.getWindow();

        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ru.oleg543.utils.Window.addFlags(window, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // A status bar colour of 0 is fully transparent, so the dialog's own background shows
        // behind the system bar.
        window.setStatusBarColor(0);
        window.setWindowAnimations(R.style.ActionTopDialogAnimation);
        window.getDecorView().setSystemUiVisibility(getSystemUiFlags());
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        androidx.core.view.WindowInsetsControllerCompat windowInsetsControllerCompat = new androidx.core.view.WindowInsetsControllerCompat(window, window.getDecorView());
        windowInsetsControllerCompat.setAppearanceLightStatusBars(true);
        // Writes the edited params back to the window so that the full-width and wrap-content
        // sizes take effect.
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.e("dismiss", "=====dismiss==222=====>");
        // Posted before super.onDismiss, so it fires for tag taps, the close icon and outside
        // touches alike.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(1006, ""));
        super.onDismiss(dialog);
    }

    /**
     * Lays content out under the status bar and asks for dark status-bar icons; subclasses can
     * override this to change the flags.
     */
    protected int getSystemUiFlags() {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

        return flags;
    }

    private void initView(Dialog dialog) {
        // tabList must be non-null here, so the dialog has to be created through newInstance with
        // a list.
        Log.e("initView", "=======data=======>" + tabList.size());
        recyclerView = dialog.findViewById(R.id.recyclerView);
        LinearLayout linearLayout = dialog.findViewById(R.id.refreshLayout);
        // Top padding equal to the status bar height keeps the grid below the system bar, because
        // the layout flags draw the window underneath it.
        linearLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
        dialog.findViewById(R.id.ivClose).setOnClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridDividerDecoration(5));

        adapter = new BaseQuickAdapter<LiveListV2Entity.TagListVOSBean, BaseViewHolder>(R.layout.item_tab_view2, tabList) {
            @Override
            protected void convert(BaseViewHolder helper, LiveListV2Entity.TagListVOSBean item) {
                helper.setText(R.id.tvName, item.getTagName());
                TextView textView = helper.getView(R.id.tvName);
                // Both branches set the background and the text colour, so a recycled view never
                // keeps the highlight from the tag it showed before.
                if (helper.getAdapterPosition() == selectedPosition) {
                    textView.setBackgroundResource(R.drawable.shape_corners_16_fef0f3);
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(TabSelectDialog.this.getContext(), R.color.colorPrimary));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_corners_16_f1f3f7);
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(TabSelectDialog.this.getContext(), R.color.colorText));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a listener from setOnTabSelectListener, a tap only closes the dialog.
                if (listener != null) {
                    listener.onTabSelected(position);
                }
                // Dismissing triggers onDismiss, so a tag tap also posts the EventBus event.
                dismiss();
            }
        });

    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Other views may share this listener, so only the close icon's id leads to dismissal.
        if (v.getId() == R.id.ivClose) {
            dismiss();
        }
    }

    public interface OnTabSelectListener {
        /**
         * The position is the tapped item's index in the list passed to newInstance.
         */
        void onTabSelected(int position);
    }
}
