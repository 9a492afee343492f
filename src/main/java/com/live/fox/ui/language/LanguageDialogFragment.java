/*
 * Shows the language choice as a dialog anchored to the bottom of the screen. onCreateView
 * inflates the layout and fills a RecyclerView with two LanguageAdapter rows, and onStart sizes,
 * positions and animates the window. A tap on a row goes through LanguageDialogItemClickListener
 * to onLanguageSelected. That method turns the row position into a Locale, stores it with
 * LanguageManager and relaunches SplashActivity in a fresh task so every screen is rebuilt in the
 * new language. The close icon dismisses the dialog through onClick.
 */
package com.live.fox.ui.language;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.SplashActivity;
import com.live.fox.language.LanguageLocales;
import com.live.fox.language.LanguageManager;
import com.live.fox.utils.o1.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Assigned in initViews and used only by setupLanguageList, which initViews calls afterwards.
     */
    private RecyclerView recyclerView;

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.multi_language_recycler);

        View ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);

        // recyclerView must already be assigned here, because the list adapter is attached to it.
        setupLanguageList();
    }

    private void setupLanguageList() {
        LanguageAdapter languageAdapter = new LanguageAdapter();
        recyclerView.setAdapter(languageAdapter);

        LanguageItem languageItem = new LanguageItem();
        languageItem.setFlag(ContextCompat.getDrawable(getActivity(), R.drawable.icon_flag_vi));
        languageItem.setTitle("Tiếng Việt");
        LanguageItem languageItem2 = new LanguageItem();
        languageItem2.setFlag(ContextCompat.getDrawable(getActivity(), R.drawable.icon_flag_cn));
        languageItem2.setTitle("简体中文");
        // Row order decides the locale: a tap on row 0 (Vietnamese) or row 1 (Simplified Chinese)
        // passes that index straight to LanguageLocales.getLocale.
        List<LanguageItem> data = new ArrayList<>();
        data.add(languageItem);
        data.add(languageItem2);
        languageAdapter.addData(data);

        languageAdapter.setOnItemClickListener(new LanguageDialogItemClickListener(LanguageDialogFragment.this));
    }

    /**
     * The bundle is empty, and the dialog reads no arguments.
     */
    public static LanguageDialogFragment newInstance() {
        LanguageDialogFragment fragment = new LanguageDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called by LanguageDialogItemClickListener. The adapter and view are not used; only the
     * position decides the locale.
     */
    public void onLanguageSelected(BaseQuickAdapter adapter, View view, int position) {
        Locale locale = LanguageLocales.getLocale(position);
        LanguageManager.setLocale(getActivity(), locale, true);
        // 重启整个App来切换语言。
        Intent intent = new Intent(getActivity(), SplashActivity.class);
        // NEW_TASK combined with CLEAR_TASK finishes the activities already in the task, so no
        // open screen keeps resources loaded under the old locale.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_multi_language, container, false);

        initViews(rootView);

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window settings are applied in onStart because the dialog window exists by then. All
        // of them are skipped if there is no window.
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true); //点击外部能够自动关闭弹窗
            //去除背景颜色
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            //以下控制dialog的宽高和位置
            DisplayMetrics dm = new DisplayMetrics();
            if (null != getActivity()) {
                WindowManager manager = getActivity().getWindowManager();
                if (manager != null) {
                    manager.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams wlp = window.getAttributes();
                    // Bottom gravity, full width and a fixed height of 305 dp (converted to pixels
                    // for the device density) make the dialog a bottom sheet.
                    wlp.gravity = Gravity.BOTTOM;
                    wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    wlp.height = DensityUtils.dpToPx(requireContext(), 305.0F);
                    window.setAttributes(wlp);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);//添加动画
                }
            }
        }
    }
}
