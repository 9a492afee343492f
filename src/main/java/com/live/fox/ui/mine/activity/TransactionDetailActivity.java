/*
 * Shows one transaction record passed in the launch intent. start puts methodType and the
 * serializable record into extras, and onCreate reads them back, finishing when the record is
 * missing and otherwise filling the views. methodType 10000 selects the transaction title and type
 * label; any other value selects the consumption ones. The copy and help views get listener
 * classes built with this activity.
 */
package com.live.fox.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.icu.text.NumberFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.AppState;
import com.live.fox.base.BaseActivity;
import com.live.fox.entity.RecordEntity;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StatusBarHelper;

public class TransactionDetailActivity extends BaseActivity {

    private int methodType;
    private RecordEntity.CenterUserAssetsPlusVOSBean bean;

    /**
     * A status of exactly "1" shows the success text; any other value, null included, shows the
     * failure text.
     */
    private void bindViews() {
        TextView moneyTV = findViewById(R.id.transaction_detail_money);
        TextView nameTV = findViewById(R.id.transaction_detail_name);
        TextView typeTV = findViewById(R.id.transaction_detail_type_status);
        TextView orderNameTV = findViewById(R.id.transaction_order_name);
        TextView orderTimeTV = findViewById(R.id.transaction_detail_order_time);
        TextView orderTypeTV = findViewById(R.id.transaction_detail_type_title);
        View txCopyBtn = findViewById(R.id.transaction_order_copy);
        // The copy button is hidden when trn formats to empty text, for example when trn is null,
        // because formatValue returns "" for null.
        if (TextUtils.isEmpty(formatValue(bean.getTrn()))) {
            txCopyBtn.setVisibility(View.GONE);
        }
        txCopyBtn.setOnClickListener(new TransactionDetailSecondClickListener(this));
        orderTypeTV.setText(methodType == 10000 ? this.context.getString(R.string.transaction_detail_tye) : this.context.getString(R.string.transaction_detail_tye_name));
        typeTV.setText(TextUtils.equals(bean.getStatus(), "1") ? this.context.getString(R.string.tab_change_success) : this.context.getString(R.string.record_status_fail));
        moneyTV.setText(NumberFormatUtils.formatWithCommas(bean.getGoldCoin()));
        nameTV.setText(bean.getName());
        orderNameTV.setText(bean.getTrn());
        orderTimeTV.setText(bean.getGmtAllCreate());
        findViewById(R.id.transaction_detail_question).setOnClickListener(new TransactionDetailClickListener(this));
    }

    @SuppressLint("NewApi")
    private String formatValue(Object number) {
        if (number == null)
            return "";
        if (number instanceof Double) {
            if ((Double) number > 0) {
                return "+" + ((Double) number).intValue();
            } else {
                NumberFormat formatter = NumberFormat.getInstance();
                return formatter.format(number);
            }
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * The record travels as a Serializable extra, and both keys must match the ones onCreate
     * reads.
     */
    public static void start(Context context, int methodType, RecordEntity.CenterUserAssetsPlusVOSBean bean) {
        AppState.innerLaunch = true;
        Intent intent = new Intent(context, TransactionDetailActivity.class);
        intent.putExtra("methodType", methodType);
        intent.putExtra("Transaction Detail Key", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setLightStatusBar(this, false);
        setContentView(R.layout.activity_transaction_detail);
        TextView titleTV = findViewById(R.id.common_title_title);
        findViewById(R.id.common_title_back).setOnClickListener(new TransactionDetailClickListener2(this));
        if (getIntent() != null) {
            methodType = getIntent().getIntExtra("methodType", 0);
            bean = (RecordEntity.CenterUserAssetsPlusVOSBean) getIntent().getSerializableExtra("Transaction Detail Key");
            if (bean != null) {
                bindViews();
            } else {
                // finish() does not end onCreate, so the title line below still runs.
                finish();
            }
        } else {
            finish();
        }
        // With no extras, methodType stays 0, so the title falls back to the consumption record
        // text.
        titleTV.setText(getString(methodType == 10000 ? R.string.transaction_title : R.string.consumption_record));
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onCopyClick(View view) {
        // String.valueOf turns trn into text whatever its runtime type.
        copyToClipboard(String.valueOf(bean.getTrn()));
    }

    public void onServiceClick(View view) {
        ServicesActivity.start(this);
    }
}
