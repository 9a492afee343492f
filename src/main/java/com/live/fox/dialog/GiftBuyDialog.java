/*
 * Shows a bottom sheet for buying a gift item for a number of days and sends the purchase through
 * HttpClient.buyCar. The Gift arrives as a serializable argument that onCreate reads. onCreateView
 * then runs initViews, which builds either a grid of per-gift duration configs (buyMode 0) or four
 * fixed duration tiers (buyMode 1) and starts an SVGA preview from local storage. The grid adapter
 * and selectDuration both set selectedIndex, and the Buy click reads either it or selectedDays
 * depending on buyMode. A purchase result closes the sheet on success or opens a recharge prompt
 * when the balance is short.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.fox.R;
import com.live.fox.adapter.decoration.GridDividerDecoration;
import com.live.fox.api2.HttpClient;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Gift;
import com.live.fox.entity.ShopCarConfig;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.svga.SvgaPaths;
import com.live.fox.ui.live.GiftPanelFragment;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.ui.mine.activity.ShopActivity;
import com.live.fox.utils.CalcUtils;
import com.live.fox.utils.FileUtils2;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.SpanUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GiftBuyDialog extends DialogFragment implements View.OnClickListener {
    LinearLayout moneyLayout1;
    LinearLayout moneyLayout2;
    LinearLayout moneyLayout3;
    LinearLayout moneyLayout4;
    TextView moneyText1;
    TextView moneyText2;
    TextView moneyText3;
    TextView moneyText4;
    TextView dayText1;
    TextView dayText2;
    TextView dayText3;
    TextView dayText4;
    TextView buyButton, titleView;
    ImageView closeView;
    Gift gift;
    /**
     * Position of the chosen option, shared by the config grid's highlight, the fixed tiers and
     * buySelectedDuration. It starts at 0, so the first entry counts as selected before any click.
     */
    int selectedIndex = 0;
    ShopActivity shopActivity;
    RecyclerView recyclerView;
    private BaseQuickAdapter carAdapter;
    /**
     * Days that buyCarConfig sends. It is replaced by the first config's day when the list is
     * non-empty and by each grid click; otherwise it stays 7.
     */
    private int selectedDays = 7;
    /**
     * Filled once in initViews and backing carAdapter, so positions from grid clicks index
     * straight into it.
     */
    private List<ShopCarConfig> carConfigs = new ArrayList<>();
    /**
     * 0 sends selectedDays from the config grid, and 1 maps selectedIndex to a fixed tier. As an
     * int field it stays 0 when the gift has no config list at all.
     */
    private int buyMode;
    RelativeLayout numLayout;

    /**
     * Stores the gift under the "gift" key for onCreate to read back. initViews dereferences gift,
     * so the dialog needs this argument before its view is built.
     */
    public static GiftBuyDialog newInstance(Gift gift) {
        GiftBuyDialog fragment = new GiftBuyDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("gift", gift);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs from onCreateView after onCreate has set gift. It binds the views, fills the tier
     * prices, chooses the buy mode from the gift's config list and starts the preview decode.
     */
    private void initViews(View view) {
        titleView = view.findViewById(R.id.tv_title);
        closeView = view.findViewById(R.id.iv_close);
        buyButton = view.findViewById(R.id.iv_buy);

        moneyLayout1 = view.findViewById(R.id.layout_money1);
        moneyLayout2 = view.findViewById(R.id.layout_money2);
        moneyLayout3 = view.findViewById(R.id.layout_money3);
        moneyLayout4 = view.findViewById(R.id.layout_money4);

        dayText1 = view.findViewById(R.id.tv_day1);
        dayText2 = view.findViewById(R.id.tv_day2);
        dayText3 = view.findViewById(R.id.tv_day3);
        dayText4 = view.findViewById(R.id.tv_day4);

        moneyText1 = view.findViewById(R.id.tv_money1);
        moneyText2 = view.findViewById(R.id.tv_money2);
        moneyText3 = view.findViewById(R.id.tv_money3);
        moneyText4 = view.findViewById(R.id.tv_money4);

        numLayout = view.findViewById(R.id.layNum);
        recyclerView = view.findViewById(R.id.recyclerView);

        buyButton.setOnClickListener(this);
        closeView.setOnClickListener(this);

        moneyLayout1.setOnClickListener(this);
        moneyLayout2.setOnClickListener(this);
        moneyLayout3.setOnClickListener(this);
        moneyLayout4.setOnClickListener(this);

        // These two log lines only record the 180-day full and discounted totals; the labels below
        // are computed separately.
        LogUtils.log("" + gift.getGoldCoin() * 180);
        LogUtils.log("" + CalcUtils.multiply(gift.getGoldCoin() * 180, 0.7));
        // Each tier price is goldCoin times the days, with no discount for 7 days and 10%, 20% and
        // 30% off for 30, 90 and 180 days. The discounted ones add 0.1 before truncating to long,
        // so a floating-point product that lands just under a whole number does not lose a coin.
        // For goldCoin 100 the labels read 700, 2700, 7200 and 12600.
        moneyText1.setText(NumberFormatUtils.trimTrailingZeros((double) (gift.getGoldCoin() * 7)) + getString(R.string.gold));
        moneyText2.setText(NumberFormatUtils.trimTrailingZeros((long) (gift.getGoldCoin() * 30 * 0.9 + 0.1)) + getString(R.string.gold));
        moneyText3.setText(NumberFormatUtils.trimTrailingZeros((long) (gift.getGoldCoin() * 90 * 0.8 + 0.1)) + getString(R.string.gold));
        moneyText4.setText(NumberFormatUtils.trimTrailingZeros((long) (gift.getGoldCoin() * 180 * 0.7 + 0.1)) + getString(R.string.gold));


        // Only the 7-day label's length is checked, but all four shrink together so the tiers keep
        // matching sizes.
        if (moneyText1.getText().toString().length() > 10) {
            moneyText1.setTextSize(10);
            moneyText2.setTextSize(10);
            moneyText3.setTextSize(10);
            moneyText4.setTextSize(10);
        }


        // Three columns of config cards, separated by the grid divider decoration.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // attach an item decoration
        recyclerView.addItemDecoration(new GridDividerDecoration(7));
        recyclerView.setLayoutManager(layoutManager);

        // A null list skips this whole block, leaving buyMode 0, selectedDays 7 and the views as
        // inflated.
        if (null != gift.getCarConfigResponseList()) {
            try {
                // The list is serialized and parsed back with Gson to get typed ShopCarConfig
                // items. Any exception in this round trip or while building the grid drops to the
                // catch, which switches to the fixed tiers.
                String toJson = new Gson().toJson(gift.getCarConfigResponseList());
                if (!TextUtils.isEmpty(toJson)) {

                    List<ShopCarConfig> shopCarConfigs = new Gson().fromJson(toJson, new TypeToken<List<ShopCarConfig>>() {
                    }.getType());
                    carConfigs.addAll(shopCarConfigs);
                    if (0 < carConfigs.size()) {
                        recyclerView.setVisibility(View.VISIBLE);
                        // The first config is preselected, which matches selectedIndex 0.
                        selectedDays = carConfigs.get(0).getDay();
                    }
                    carAdapter = new BaseQuickAdapter<ShopCarConfig, BaseViewHolder>(R.layout.item_shop_gold, carConfigs) {
                        @Override
                        protected void convert(BaseViewHolder helper, ShopCarConfig item) {
                            helper.setText(R.id.tvDay, item.getDay() + "");
                            // The pattern prints the price without grouping and drops trailing
                            // fraction zeros, so 120.50 shows as 120.5 and 300.0 as 300.
                            helper.setText(R.id.tvMoney, new DecimalFormat("###################.###########").format(item.getTotalPrice()) + "");
                            // Registering the card as a child click target is what routes taps to
                            // onDaySelected.
                            helper.addOnClickListener(R.id.layout_money);
                            TextView tvMoney = helper.getView(R.id.tvMoney);
                            TextView tvDay = helper.getView(R.id.tvDay);
                            LinearLayout layoutMoney = helper.getView(R.id.layout_money);
                            // The highlight is recomputed from selectedIndex on every bind, which
                            // is why onDaySelected refreshes the whole adapter.
                            if (selectedIndex == helper.getAdapterPosition()) {
                                layoutMoney.setBackgroundResource(R.drawable.shape_7646f5_storke_1_corners_8);

                            } else {
                                layoutMoney.setBackgroundResource(R.drawable.shape_e8e8e8_storke_1_corners_8);

                            }
                        }
                    };
                    recyclerView.setAdapter(carAdapter);

                    carAdapter.setOnItemChildClickListener(this::onDaySelected);

                    // Config mode hides the fixed-tier block, so Buy sends selectedDays.
                    buyMode = 0;
                    numLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                LogUtils.log("Exception", "====e======>" + e.getMessage());
                // Fallback mode shows the four fixed tiers and highlights the 7-day one.
                buyMode = 1;
                numLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                selectDuration(0);
            }
        }

        // The title is the buy label, a space, then the gift name, with setForegroundColor called
        // after the name is appended.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(getString(R.string.buy) + " ");
        spanUtils.append(gift.getGname());
        spanUtils.setForegroundColor(getResources().getColor(R.color.colorPrimary));

        titleView.setText(spanUtils.create());

        try {
            final SVGAImageView imageView = view.findViewById(R.id.svga_preview_admission);
            Bundle bundle = getArguments();
            if (null != bundle) {
                SVGAParser parser = new SVGAParser(requireActivity());
                // The preview file sits at rootPath + ".tx/" + gid + "/" + gid. When it is
                // missing, FileInputStream throws FileNotFoundException, which is caught below, so
                // the preview stays blank; fileExists is only logged.
                String path = SvgaPaths.rootPath + ".tx/" + gift.getGid() + "/" + gift.getGid();
                Log.e("SVGAImageView", "======path======>" + path);
                File file = new File(path);
                boolean fileExists = FileUtils2.isFileExist(file);
                Log.e("SVGAImageView", "======isFileExists======>" + fileExists);

                // Decoding reports through this callback. onError only logs, so the image view
                // keeps no drawable.
                parser.decodeFromInputStream(new BufferedInputStream(new FileInputStream(file)), file.getAbsolutePath(), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onError() {
                        Log.e("SVGAImageView", "onError: ");
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        Log.e("SVGAImageView", "======onComplete======>" + videoItem);
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        imageView.setImageDrawable(drawable);
                        imageView.startAnimation();
                        imageView.stepToFrame(0, true);
                        bindSvgaCallback(imageView, videoItem);
                    }
                }, true, null, null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * When playback finishes, the decoded entity is released with clear(); the other callbacks do
     * nothing.
     */
    private void bindSvgaCallback(SVGAImageView imageView, final SVGAVideoEntity videoItem) {
        imageView.setCallback(new SVGACallback() {
            @Override
            public void onRepeat() {

            }

            @Override
            public void onFinished() {
                LogUtils.log("path: + 互动" + "onFinished");
                Log.e("---IM->--Svgagift---", "=onFinished==>");
                videoItem.clear();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reading the gift here, before onCreateView, is what initViews relies on.
            gift = (Gift) bundle.getSerializable("gift");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_buypron, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window full width, content height and bottom aligned over a transparent
        // background. It returns before applying these params when there is no activity or
        // WindowManager.
        final Dialog dialog = getDialog();
        Window window;
        //设置宽度为屏宽、靠近屏幕底部。
        if ((window = dialog.getWindow()) != null) {
            dialog.setCanceledOnTouchOutside(true);
            // 去掉默认的白色背景框
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (null == getActivity()) {
                return;
            }
            WindowManager windowManager = getActivity().getWindowManager();
            if (null == windowManager) {
                return;
            }
            windowManager.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }

    @Override
    public void onClick(View view) {
        // Buy picks the request by buyMode, and the four tier cards map to indices 0 to 3.
        switch (view.getId()) {
        case R.id.iv_buy:
            if (buyMode == 0) {
                buyCarConfig();
            } else {
                buySelectedDuration();
            }
            break;
        case R.id.iv_close:
            dismiss();
            break;
        case R.id.layout_money1:
            selectDuration(0);
            break;
        case R.id.layout_money2:
            selectDuration(1);
            break;
        case R.id.layout_money3:
            selectDuration(2);
            break;
        case R.id.layout_money4:
            selectDuration(3);
            break;
        }
    }

    /**
     * Two-button prompt in which cancel only closes it and confirm goes through onRechargeConfirm.
     */
    private void showRechargeDialog() {
        DialogHelper2.showDialogWithTwoButtons(getActivity(),
                getActivity().getString(R.string.insufficient_blance),
                getActivity().getString(R.string.cancel),
                getActivity().getString(R.string.recharge2),
                (v, dialog) -> dialog.dismiss(), this::onRechargeConfirm);

    }

    /**
     * Closes the prompt and then opens RechargeActivity; the purchase sheet itself stays open.
     */
    public void onRechargeConfirm(View v, TipDialog2 dialog) {
        dialog.dismiss();
        RechargeActivity.start(getActivity());
    }

    /**
     * Grid click handler that records the position and that config's days, then rebinds all cards
     * so only the new one is highlighted.
     */
    public void onDaySelected(BaseQuickAdapter adapter, View view, int position) {
        selectedIndex = position;
        selectedDays = carConfigs.get(position).getDay();
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets all four tiers to the outlined style, then fills the chosen one. An index outside 0
     * to 3 is still stored but leaves no tier highlighted.
     */
    public void selectDuration(int index) {
        selectedIndex = index;
        moneyLayout1.setBackgroundResource(R.drawable.shape_primary_storke_1_corners_20);
        dayText1.setTextColor(getResources().getColor(R.color.colorPrimary));
        moneyText1.setTextColor(getResources().getColor(R.color.colorPrimary));
        moneyLayout2.setBackgroundResource(R.drawable.shape_primary_storke_1_corners_20);
        dayText2.setTextColor(getResources().getColor(R.color.colorPrimary));
        moneyText2.setTextColor(getResources().getColor(R.color.colorPrimary));
        moneyLayout3.setBackgroundResource(R.drawable.shape_primary_storke_1_corners_20);
        dayText3.setTextColor(getResources().getColor(R.color.colorPrimary));
        moneyText3.setTextColor(getResources().getColor(R.color.colorPrimary));
        moneyLayout4.setBackgroundResource(R.drawable.shape_primary_storke_1_corners_20);
        dayText4.setTextColor(getResources().getColor(R.color.colorPrimary));
        moneyText4.setTextColor(getResources().getColor(R.color.colorPrimary));

        switch (index) {
        case 0:
            moneyLayout1.setBackgroundResource(R.drawable.shape_corners_20_them);
            dayText1.setTextColor(Color.WHITE);
            moneyText1.setTextColor(Color.WHITE);

            break;
        case 1:
            moneyLayout2.setBackgroundResource(R.drawable.shape_corners_20_them);
            dayText2.setTextColor(Color.WHITE);
            moneyText2.setTextColor(Color.WHITE);
            break;
        case 2:
            moneyLayout3.setBackgroundResource(R.drawable.shape_corners_20_them);
            dayText3.setTextColor(Color.WHITE);
            moneyText3.setTextColor(Color.WHITE);
            break;
        case 3:
            moneyLayout4.setBackgroundResource(R.drawable.shape_corners_20_them);
            dayText4.setTextColor(Color.WHITE);
            moneyText4.setTextColor(Color.WHITE);
            break;
        }
    }

    /**
     * The loading dialog and the result handling only happen when the host is a ShopActivity. With
     * any other host, shopActivity stays null and the callback does nothing.
     */
    public void buyCarConfig() {
        if (this.getActivity() instanceof ShopActivity) {
            shopActivity = (ShopActivity) getActivity();
            shopActivity.showLoadingDialog(getString(R.string.buying), false, true);
        }
        HttpClient.getInstance().buyCar(gift.getGid(), selectedDays, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                // Code 0 closes this sheet and shows a success toast. Any code other than the
                // short-balance one shows the server message as a failure toast.
                BaseActivity activity = shopActivity;
                if (null != activity) {
                    activity.dismissLoadingDialog();
                    if (code == 0) {
                        GiftBuyDialog.this.dismiss();
                        shopActivity.showToast(true, getString(R.string.buyCarSuccess));
                    } else if (code == GiftPanelFragment.CODE_BALANCE_SHORT) {
                        // A short balance brings up the insufficient-balance prompt with a
                        // recharge button.
                        showRechargeDialog();
                    } else {
                        shopActivity.showToast(false, msg);
                    }
                }
            }
        });
    }

    /**
     * Maps selectedIndex 0, 1, 2 and 3 to 7, 30, 90 and 180 days, the same tiers priced in
     * initViews; any other index keeps 7. The request and result handling match buyCarConfig.
     */
    public void buySelectedDuration() {
        int day = 7;
        switch (selectedIndex) {
        case 0:
            day = 7;
            break;
        case 1:
            day = 30;
            break;
        case 2:
            day = 90;
            break;
        case 3:
            day = 180;
            break;
        }

        if (this.getActivity() instanceof ShopActivity) {
            shopActivity = (ShopActivity) getActivity();
            shopActivity.showLoadingDialog(getString(R.string.buying), false, true);
        }
        HttpClient.getInstance().buyCar(gift.getGid(), day, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                BaseActivity activity = shopActivity;
                if (null != activity) {
                    activity.dismissLoadingDialog();
                    if (code == 0) {
                        GiftBuyDialog.this.dismiss();
                        shopActivity.showToast(true, getString(R.string.buyCarSuccess));
                    } else if (code == GiftPanelFragment.CODE_BALANCE_SHORT) {
                        showRechargeDialog();
                    } else {
                        shopActivity.showToast(false, msg);
                    }
                }
            }
        });
    }

    /** Cancel button of the confirm dialog: closes it. */
    static void onCancelClick(View view, TipDialog2 dialog) {
        dialog.dismiss();
    }
}
