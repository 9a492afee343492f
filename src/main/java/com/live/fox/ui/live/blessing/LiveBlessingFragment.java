/*
 * Runs a bottom-anchored dialog where a blessing is set up: coins per share, number of shares,
 * join type, period number and duration. On init it installs an input filter on the condition
 * field and fetches the config, whose first entry in each list becomes the default. The option
 * rows open a picker fragment built from that config. setBlessingValue, which takes one chosen
 * value, updates one field and redraws every label and the total. Confirm checks the condition
 * text where the join code needs it, then posts all values through submitBlessing, whose reply
 * goes to SubmitResultCallback.
 */
package com.live.fox.ui.live.blessing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.api2.LiveApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.BlessingConfigEntity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveBlessingFragment extends ActionBarFragment {

    /**
     * View fields are filled by the ButterKnife binding class; they are null before binding and
     * again after unbind.
     */
    RelativeLayout relTj;
    TextView tvCoin;
    TextView tvPre;
    TextView tvPreNums;
    TextView tvType;
    TextView tvQnum;
    TextView tvTime;
    TextView tvConfirm, tvTypeContent;
    EditText etTj;


    /**
     * Values are kept as the strings the config supplies; the total and the confirm label depend
     * on coinsPerNum and peopleNum parsing as integers.
     */
    public String totalMoney;
    public String coinsPerNum; //平均金币
    public String peopleNum; //红包数量
    public String joinType; //参与方式
    public String minutes;  //持续时间
    public String questionNum; //期数
    /**
     * Stays null until loadConfig succeeds; every option row checks it, so no picker opens before
     * the config arrives.
     */
    private BlessingConfigEntity blessingConfig;
    /**
     * Starts at 0, which matches none of the handled codes until loadConfig or setBlessingValue
     * sets it. It decides which condition widgets show and whether confirm requires text.
     */
    private int joinCode;


    private void reloadConfig(){
        loadConfig();
    }

    private void initViews() {
        // The filter discards the whole inserted text when any part of it matches, so a paste
        // containing one matching character is dropped entirely.
        etTj.setFilters(new InputFilter[]{new EmojiInputFilter()});
        reloadConfig();
    }

    /**
     * type selects which value changes and matches the numbers 1 to 5 that the option rows pass to
     * the picker in onClick. code is stored as joinCode on every call, not only for type 3. After
     * the switch, every label is redrawn from the current fields.
     */
    public void setBlessingValue(int type, String value, int code) {
        joinCode = code;
        switch (type) {
            case 1:
                coinsPerNum = value;
                break;
            case 2:
                peopleNum = value;
                break;
            case 3:
                joinType = value;
                // For type 3 the code picks the condition layout: 10 and 40 show the text input,
                // with 40 also showing tvCoin, while 20 and 30 hide the input and show a fixed
                // description. Any other code leaves the views as they were.
                if (code == 10) {
                    tvTypeContent.setText(getString(R.string.live_blessing_join_send_kl));
                    etTj.setHint(getString(R.string.live_blessing_intput_kl));
                    relTj.setVisibility(View.VISIBLE);
                    tvCoin.setVisibility(View.GONE);
                    tvTypeContent.setVisibility(View.GONE);
                }else if(code == 20){
                    tvTypeContent.setText(getString(R.string.live_blessing_fans));
                    relTj.setVisibility(View.GONE);
                    tvTypeContent.setVisibility(View.VISIBLE);
                }else if(code == 30){
                    tvTypeContent.setText(getString(R.string.live_blessing_joinin_live_not));
                    relTj.setVisibility(View.GONE);
                    tvTypeContent.setVisibility(View.VISIBLE);
                }else if(code == 40){
                    tvTypeContent.setText(getString(R.string.live_blessing_join_gift));
                    etTj.setHint(getString(R.string.live_blessing_intput_gift));
                    relTj.setVisibility(View.VISIBLE);
                    tvCoin.setVisibility(View.VISIBLE);
                    tvTypeContent.setVisibility(View.GONE);
                }
                break;
            case 4:
                questionNum = value;
                break;
            case 5:
                minutes = value;
                break;
        }
        tvPreNums.setText(coinsPerNum + getString(R.string.rank_coins));
        tvPre.setText(peopleNum + getString(R.string.live_blessing_pre));
        tvType.setText(joinType);
        tvQnum.setText(questionNum + getString(R.string.phase_number));
        tvTime.setText(minutes + getString(R.string.minute));
        // Example: coinsPerNum "10" and peopleNum "5" give totalMoney "50". Integer.parseInt
        // throws NumberFormatException if either is null or not a whole number, and a large
        // product wraps around the int range.
        totalMoney = String.valueOf(Integer.parseInt(coinsPerNum) * Integer.parseInt(peopleNum));
        tvConfirm.setText(getString(R.string.live_blessing_start) + "(" + totalMoney + getString(R.string.live_blessing_mei_money) + ")");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_blessing;
    }

    /**
     * Each call of this hook re-installs the filter and starts a fresh config request.
     */
    @Override
    protected void isParentInvisible() {
        initViews();
    }

    @Override
    public void onClick(View v) {
        // All clicks come here from the binding class and are dispatched by view id.
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.relPreNums:
                // Each row opens the picker with its own type number, the loaded config and the
                // current joinCode; setParent hands the picker this fragment after show.
                if (blessingConfig == null) return;
                LiveBlessingUtilsFragment fragment =  LiveBlessingUtilsFragment.createWithConfig(1, blessingConfig, joinCode);
                fragment.show(getChildFragmentManager(), "");
                fragment.setParent(this);
                break;
            case R.id.relPre:
                if (blessingConfig == null) return;
                LiveBlessingUtilsFragment fragment2 = LiveBlessingUtilsFragment.createWithConfig(2, blessingConfig, joinCode);
                fragment2.show(getChildFragmentManager(), "");
                fragment2.setParent(this);
                break;
            case R.id.relJoin:
                if (blessingConfig == null) return;
                LiveBlessingUtilsFragment fragment3 = LiveBlessingUtilsFragment.createWithConfig(3, blessingConfig, joinCode);
                fragment3.show(getChildFragmentManager(), "");
                fragment3.setParent(this);
                break;
            case R.id.relQi:
                if (blessingConfig == null) return;
                LiveBlessingUtilsFragment fragment4 = LiveBlessingUtilsFragment.createWithConfig(4, blessingConfig, joinCode);
                fragment4.show(getChildFragmentManager(), "");
                fragment4.setParent(this);
                break;
            case R.id.relTime:
                if (blessingConfig == null) return;
                LiveBlessingUtilsFragment fragment5 = LiveBlessingUtilsFragment.createWithConfig(5, blessingConfig, joinCode);
                fragment5.show(getChildFragmentManager(), "");
                fragment5.setParent(this);
                break;
            case R.id.tvConfirm:
                // Codes 10 and 40 are the ones that show the text input, so only they require
                // non-blank text. Other codes submit whatever the field holds, trimmed.
                if((joinCode == 10 || joinCode == 40) && TextUtils.isEmpty(etTj.getText().toString().trim())){
                    ToastUtils.showCenteredText(getString(R.string.live_blessing_intput_content));
                    return;
                }
                submitBlessing();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    /**
     * EventBus delivers on the main thread, which dismiss needs; only a MessageEvent of type 1
     * closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.getType() == 1) {
            dismiss();
        }
    }

    /**
     * Styles the window once it exists: transparent background, anchored at the bottom, full width
     * (MATCH_PARENT is -1), height fitted to content, with the action-sheet animation. If the
     * activity or its window manager is missing, only the background and outside-tap cancel are
     * applied.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager windowManager = getActivity().getWindowManager();
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.gravity = Gravity.BOTTOM;
                    params.width = 1 * RelativeLayout.LayoutParams.MATCH_PARENT;
                    params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }

        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Returning null keeps the input as typed; returning an empty string discards it.
     */
    public class EmojiInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Pattern emoji = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\ud83e\\udc00-\\ud83e\\udfff]|[\\u2100-\\u32ff]|[\\u0030-\\u007f][\\u20d0-\\u20ff]|[\\u0080-\\u00ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher emojiMatcher = emoji.matcher(source);
            // find() needs just one match anywhere in the inserted text to reject all of it.
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    }

    public void submitBlessing(){
        // Sends the current values with joinCode as a string and the trimmed input text. The
        // callback dismisses on success or shows the server message.
        LiveApi.getInstance().addGiftLuckBagRecord(coinsPerNum, peopleNum, String.valueOf(joinCode), questionNum, minutes, etTj.getText().toString().trim(), new SubmitResultCallback(this));
    }


    /**
     * Fetches the config asynchronously. On code 0 with a body, it stores the config and takes the
     * first element of each non-empty list as the default, updating that label. A failure or an
     * empty list leaves the previous values in place.
     */
    public void loadConfig() {
        LiveApi.getInstance().getJoinTypeConfig(new ResultCallback<BlessingConfigEntity>() {
            @Override
            public void onResult(int code, String msg, BlessingConfigEntity bean) {
                if (code == 0) {
                    if(bean!=null) {
                        blessingConfig = bean;
                        if(bean.getAverageNums() !=null && bean.getAverageNums().size() > 0) {
                            coinsPerNum = bean.getAverageNums().get(0);
                            tvPreNums.setText(coinsPerNum + getString(R.string.rank_coins));
                        }
                        if (bean.getPeopleNums() != null && bean.getPeopleNums().size() > 0) {
                            peopleNum = bean.getPeopleNums().get(0);
                            tvPre.setText(peopleNum + getString(R.string.live_blessing_pre));
                            // Reads coinsPerNum set in the block above. If averageNums was empty and
                            // no value is held yet, the total is left as it was.
                            if (coinsPerNum != null) {
                                totalMoney = String.valueOf(Integer.parseInt(coinsPerNum) * Integer.parseInt(peopleNum));
                                tvConfirm.setText(getString(R.string.live_blessing_start) + "(" + totalMoney + getString(R.string.live_blessing_mei_money) + ")");
                            }
                        }
                        // This block runs before the second peopleNums check, so the joinCode test
                        // below sees the first join type's code, parsed from its string.
                        if (bean.getJoinTypes() != null && bean.getJoinTypes().size() > 0) {
                            joinType = bean.getJoinTypes().get(0).getChLan();
                            joinCode = Integer.parseInt(bean.getJoinTypes().get(0).getCode());
                            tvType.setText(joinType);
                        }
                        // Redraws the share-count label. When the default join code is 10, it sets
                        // the send-text description and hides tvCoin, but relTj visibility is not
                        // changed here.
                        if(bean.getPeopleNums() !=null && bean.getPeopleNums().size() > 0) {
                            tvPre.setText(peopleNum + getString(R.string.live_blessing_pre));
                            if (joinCode == 10) {
                                tvTypeContent.setText(getString(R.string.live_blessing_join_send_kl));
                                tvCoin.setVisibility(View.GONE);
                            }
                        }
                        if (bean.getNumbers() != null && bean.getNumbers().size() > 0) {
                            questionNum = bean.getNumbers().get(0);
                            tvQnum.setText(questionNum + getString(R.string.phase_number));
                        }
                        if (bean.getCountdowns() != null && bean.getCountdowns().size() > 0){
                            minutes = bean.getCountdowns().get(0);
                            tvTime.setText(minutes + getString(R.string.minute));
                        }
                    }

                }
            }
        });
    }
}
