/*
 * Full-screen version of the language picker. onCreate sets the layout, status bar and header,
 * then initViews builds a vertical list of two LanguageAdapter rows separated by 10 dp dividers. A
 * row tap reaches onLanguageSelected through MultiLanguageItemClickListener. That method maps the
 * row position to a Locale, saves it with LanguageManager and restarts the app from SplashActivity
 * in a cleared task. start opens this screen from any Context.
 */
package com.live.fox.ui.language;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.SplashActivity;
import com.live.fox.adapter.decoration.GridDividerDecoration;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.language.LanguageLocales;
import com.live.fox.language.LanguageManager;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.o1.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 这个Activity用来根据用户的选择设置用户界面的语言。
 */
public class MultiLanguageActivity extends BaseHeadActivity {
    /**
     * 语言列表选项被点击。
     */
    public void onLanguageSelected(BaseQuickAdapter adapter, View view, int position){
        // Only the position is used. It indexes LanguageLocales, so it has to follow the order in
        // which initViews adds the rows.
        Locale locale = LanguageLocales.getLocale(position);
        LanguageManager.setLocale(this, locale,true);
        // 重启整个App来切换语言。
        Intent intent = new Intent(this, SplashActivity.class);
        // Clearing the task recreates every activity from SplashActivity, which is how the new
        // locale reaches screens that were already open.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MultiLanguageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_language);

        StatusBarHelper.setLightStatusBar(MultiLanguageActivity.this,false);
        this.setHeaderBasic(getString(R.string.language_choose), true, false);

        initViews();
    }

    private void initViews() {
        RecyclerView recyclerLanguage = this.findViewById(R.id.multi_language_recycler);
        recyclerLanguage.setLayoutManager(new LinearLayoutManager(this));
        LanguageAdapter languageAdapter = new LanguageAdapter();
        recyclerLanguage.setAdapter(languageAdapter);
        // The divider spacing is 10 dp converted to pixels for the current screen density.
        recyclerLanguage.addItemDecoration(new GridDividerDecoration(DensityUtils.dpToPx(this, 10.0F))); //设置分割线;

        LanguageItem languageItem = new LanguageItem();
        languageItem.setFlag(ContextCompat.getDrawable(this, R.drawable.icon_flag_vi));
        languageItem.setTitle("Tiếng Việt");

        LanguageItem languageItem2 = new LanguageItem();
        languageItem2.setFlag(ContextCompat.getDrawable(this, R.drawable.icon_flag_cn));
        languageItem2.setTitle("简体中文");

        // Index 0 is Vietnamese and index 1 is Simplified Chinese; these are the positions that
        // onLanguageSelected receives.
        List<LanguageItem> data = new ArrayList<>();
        data.add(languageItem);
        data.add(languageItem2);

        languageAdapter.addData(data);
        languageAdapter.setOnItemClickListener(new MultiLanguageItemClickListener(MultiLanguageActivity.this));
    }
}
