/*
 * Shows a USDT recharge dialog that draws the deposit address as a QR code, lets the user copy it,
 * and counts down how long the address is valid. The constructor sets amount, time and address,
 * and onCreate builds the views and starts the first countdown and QR generation. When the
 * countdown ends, a refresh control appears. Tapping it sends a new recharge request, and the
 * response replaces time and address, restarts the countdown and redraws the QR. The QR is written
 * to a file on a background thread, decoded, and posted to the main thread for display.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.api2.ApiClient;
import com.live.fox.api2.RequestParams;
import com.live.fox.base.BaseActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.response.BankRechargeVO;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.QrCodeUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UiUtils;
import com.live.fox.utils.UserManager;

import java.io.File;
import java.util.HashMap;

/**
 * usdt充值
 */
public class RechargeUsdtDialog extends Dialog {

    /**
     * Shown in the total label and sent as the request amount.
     */
    private int amount;
    /**
     * Validity in seconds; the timers multiply it by 1000, and each successful response replaces
     * it.
     */
    private int time;
    private long bankId;
    /**
     * Used as QR content and clipboard text; the constructor argument replaces this initial value,
     * and so does every successful recharge response.
     */
    private String usdtAddress = "4564654654654";
    private BaseActivity activity;
    private RelativeLayout refreshLayout;
    private TextView timeText, totalText;
    /**
     * Holds the most recently started timer, which is the only one onStop cancels.
     */
    private CountDownTimer countDownTimer;
    private ImageView qrImageView;
    private ImageView statusImageView;
    /**
     * Only the value "rechargeGift" changes the request, by adding the bizType and bizNumber
     * parameters.
     */
    private String bizType;

    public RechargeUsdtDialog(BaseActivity activity, long bankId, int amount, int time, String usdtAddress, String bizType) {
        super(activity, R.style.SundayDialogs);
        this.activity = activity;
        this.bankId = bankId;
        this.amount = amount;
        this.time = time;
        this.usdtAddress = usdtAddress;
        this.bizType = bizType;
    }

    /**
     * Uses the app-specific external files directory when storage is mounted and that directory
     * exists, and otherwise uses the internal files directory.
     */
    private static String getStorageDir(Context context) {
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {// storage is mounted
            File externalFilesDir = context.getExternalFilesDir(null);
            if (null != externalFilesDir) {
                return externalFilesDir.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath(); // return /data/data/<packageName>/files/
    }


    // 复制充值地址
    private void copyAddress() {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", usdtAddress);
        clipboardManager.setPrimaryClip(clip);
        ToastUtils.showCenteredText(activity.getString(R.string.copySuccess));
    }

    /**
     * Posts bank id and amount through ApiClient and hides the loading dialog on either outcome.
     * On code 0 it hides the refresh control, restores the clock icon and normal text colour,
     * takes the server's time and address, restarts the countdown and redraws the QR; any other
     * code only toasts the server message.
     */
    private void requestRecharge() {
        activity.showLoadingDialog();
        HashMap<String, Object> params = RequestParams.create();
        params.put("bankId", bankId);
        params.put("amount", amount);
        if (TextUtils.equals(bizType, "rechargeGift")) {
            params.put("bizType", bizType);
            // For example, uid 1001 with amount 50 gives "1001,50u".
            params.put("bizNumber", UserManager.getInstance().getUid() + "," + amount + "u");
        }
        ApiClient.getInstance().post(params, 29, new ResultCallback<BankRechargeVO>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResult(int code, String msg, BankRechargeVO data) {
                activity.hideLoadingDialog();
                if (code == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    statusImageView.setImageResource(R.drawable.ic_usdt_clock);
                    timeText.setTextColor(activity.getResources().getColor(R.color.colorText));
                    time = data.getTime();
                    usdtAddress = data.getUsdtAddress();
                    // The server time is in seconds, so 600 becomes a 600000 ms timer.
                    countDownTimer = new ExpiryCountDown(time * 1000L);
                    countDownTimer.start();
                    generateQrImage(activity, usdtAddress);
                } else {
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recharge_usdt);
        setCanceledOnTouchOutside(true);
        // Must run after setContentView, or findViewById would not find these views.
        initViews();
    }

    private void initViews() {
        qrImageView = findViewById(R.id.ivImg);
        refreshLayout = findViewById(R.id.layRefresh);
        timeText = findViewById(R.id.tvTime);
        totalText = findViewById(R.id.tvTotal);
        statusImageView = findViewById(R.id.ivStatus);
        findViewById(R.id.ivBack).setOnClickListener(this::onCloseClick);
        findViewById(R.id.tvCopy).setOnClickListener(this::onCopyClick);
        findViewById(R.id.ivRefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRecharge();
            }
        });
        // For example, amount 100 is shown as "100 USDT".
        totalText.setText(amount + " USDT");
        generateQrImage(activity, usdtAddress);
        countDownTimer = new ExpiryCountDown(time * 1000L);
        countDownTimer.start();
    }

    @Override
    protected void onStop() {
        // Cancelling keeps the timer from updating the views once the dialog is no longer visible.
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void onCloseClick(View v) {
        dismiss();
    }

    public void onCopyClick(View v) {
        copyAddress();
    }

    /**
     * Ticks once per second, shows the remaining time, and switches the dialog to its expired
     * state on finish.
     */
    class ExpiryCountDown extends CountDownTimer {

        public ExpiryCountDown(long millisInFuture) {
            super(millisInFuture, 1000L);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The cast applies before the division, so 65400 ms left becomes 65 seconds for
            // formatting.
            timeText.setText(DateUtils.formatDuration((int) millisUntilFinished / 1000));
        }

        /**
         * Shows zero, swaps in the expired icon and red text, and reveals the refresh control so
         * the user can request a new address.
         */
        @Override
        public void onFinish() {
            timeText.setText("00:00:00");
            statusImageView.setImageResource(R.drawable.ic_usdt_clock_s);
            timeText.setTextColor(activity.getResources().getColor(R.color.textFF3B3B));
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 生成二维码
     */
    public void generateQrImage(Context context, String content) {
        String storageDir = getStorageDir(context);
        // The current-millis suffix gives every generation its own file name instead of
        // overwriting an earlier one.
        String filePath = storageDir + File.separator + "qr_usdt" + System.currentTimeMillis() + ".jpg";
        // The 155 dp size is converted to pixels and used for both width and height.
        int size = UiUtils.DensityUtils.dp2px(activity, 155.0F);
        // the QR file is written off the main thread
        new Thread(() -> createQrFile(content, size, filePath)).start();
    }

    public void showQrBitmap(Bitmap bitmap) {
        qrImageView.setImageBitmap(bitmap);
    }

    public void showQrFailed() {
        ToastUtils.showCenteredText(activity.getString(R.string.QRFailed));
    }


    /**
     * Runs on the background thread. On success it decodes the written file and hands the bitmap
     * to postQrBitmap. On failure it shows the toast on the owner activity's UI thread, but only
     * when an owner activity is set.
     */
    public void createQrFile(String content, int size, String filePath) {
        boolean success = QrCodeUtils.generateQrCode(content, size, size, null, filePath);
        if (success) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            postQrBitmap(bitmap);
        } else {
            if (getOwnerActivity() != null) {
                getOwnerActivity().runOnUiThread(() -> showQrFailed());
            }
        }
    }

    public void postQrBitmap(Bitmap bmp) {
        // If the decode produces no bitmap, nothing is shown.
        if (null == bmp) return;
        // Views may only be changed on the main thread, so display is posted to the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> showQrBitmap(bmp));
    }

}
