/*
 * Shows the user's current noble membership and lets them toggle three hiding options or start
 * reward and upgrade requests. The NoblePresenter from createPresenter delivers a Noble through
 * showNoble. showNoble stores it and its levelId, fills the badge images, feature grid, nickname
 * number, group number, end date and level text, then paints the three toggle buttons. onClick
 * works on that stored noble and levelId. Because levelId stays 0 until showNoble sets it, the
 * toggle buttons only show a no-permission toast before then. The two confirm prompts route back
 * through listener classes to onUpgradeConfirmed and onNextLevelConfirmed, which call the
 * presenter with levelId.
 */
package com.live.fox.ui.mine.activity.noble;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.adapter.OneMinuteAdapter;
import com.live.fox.base.MvpBaseActivity;
import com.live.fox.base.NoblePresenterImpl;
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.dialog.TipDialog;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.entity.FunctionItem;
import com.live.fox.entity.Noble;
import com.live.fox.game.presenter.NoblePresenter;
import com.live.fox.game.presenter.NobleView;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyNobleActivity extends MvpBaseActivity<NoblePresenter> implements NobleView, View.OnClickListener {

    private ImageView robbleImage;
    private TextView dateText;
    private TextView qqText;
    private TextView liangText;
    private TextView liangDesText;
    private ImageView robbleBackImage;
    private RecyclerView robbleList;
    /**
     * Last value passed to showNoble, null until then. The toggle buttons edit this object in
     * place and send it back through selectNoble.
     */
    private Noble noble;
    /**
     * Level of the last non-null noble. It is 0 until showNoble runs and is the base for the
     * next-level purchase.
     */
    private int levelId;

    private TextView headTitle;

    private RoundTextView jfButton;
    private RoundTextView ltButton;
    private RoundTextView bdButton;

    /**
     * Must run after setContentView, as onCreate does, because every lookup searches that layout.
     * The toggle, copy, prompt and back views get this activity as their click listener, and
     * onClick dispatches on their ids.
     */
    private void initViews() {

        StatusBarHelper.setLightStatusBar(this, false);
        robbleImage = findViewById(R.id.ivRobble);
        dateText = findViewById(R.id.tvDate);
        qqText = findViewById(R.id.tvQQ);
        TextView qqDesText = findViewById(R.id.tvQQdes);
        liangText = findViewById(R.id.tvLiang);
        liangDesText = findViewById(R.id.tvLiangdes);
        headTitle = findViewById(R.id.tv_head_title);
        robbleBackImage = findViewById(R.id.ivRobble2);
        RelativeLayout rtHead = findViewById(R.id.rlHead);
        jfButton = findViewById(R.id.rtvJf);
        ltButton = findViewById(R.id.rtvLt);
        bdButton = findViewById(R.id.rtvBd);
        robbleList = findViewById(R.id.rvRoble);

        findViewById(R.id.rlShit).setOnClickListener(this);
        findViewById(R.id.tvAdd).setOnClickListener(this);
        findViewById(R.id.tvFee).setOnClickListener(this);
        findViewById(R.id.tvImprove).setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.rtvBd).setOnClickListener(this);
        findViewById(R.id.rtvJf).setOnClickListener(this);
        findViewById(R.id.rtvLt).setOnClickListener(this);
    }

    /**
     * Requires noble to be non-null. A flag equal to 1 paints its button #eb5c34 with white text,
     * and any other value paints it white with #eb5c34 text.
     */
    private void refreshHideButtons() {
        if (noble.getRankHide() == 1) {
            bdButton.setTextColor(Color.WHITE);
            bdButton.getDelegate().setBackgroundColor(Color.parseColor("#eb5c34"));
            bdButton.getDelegate().setStrokeWidth(1);
            // The tag is written only in the flag-1 branch, so switching back to 0 leaves the
            // earlier tag on the button.
            bdButton.setTag(noble.getRankHide());
        } else {
            // The off state drops the stroke (width 0), and the on state restores it with width 1.
            bdButton.getDelegate().setStrokeWidth(0);
            bdButton.getDelegate().setBackgroundColor(Color.WHITE);
            bdButton.setTextColor(Color.parseColor("#eb5c34"));
        }

        if (noble.getChatHide() == 1) {
            ltButton.setTextColor(Color.WHITE);
            ltButton.getDelegate().setStrokeWidth(1);
            ltButton.getDelegate().setBackgroundColor(Color.parseColor("#eb5c34"));
            ltButton.setTag(noble.getChatHide());
        } else {
            ltButton.getDelegate().setStrokeWidth(0);
            ltButton.setTextColor(Color.parseColor("#eb5c34"));
            ltButton.getDelegate().setBackgroundColor(Color.WHITE);
        }

        if (noble.getRoomHide() == 1) {
            jfButton.setTextColor(Color.WHITE);
            jfButton.getDelegate().setStrokeWidth(1);
            jfButton.getDelegate().setBackgroundColor(Color.parseColor("#eb5c34"));
            jfButton.setTag(noble.getRoomHide());
        } else {
            jfButton.getDelegate().setStrokeWidth(0);
            jfButton.setTextColor(Color.parseColor("#eb5c34"));
            jfButton.getDelegate().setBackgroundColor(Color.WHITE);
        }
    }


    /**
     * Raises AppState.internalNavigation before launching; the back button in onClick raises it
     * again before finish.
     */
    public static void start(Activity context) {
        AppState.internalNavigation = true;
        Intent intent = new Intent(context, MyNobleActivity.class);
        context.startActivity(intent);
    }

    /**
     * setBackground exists only from API 16 (JELLY_BEAN), so older versions fall back to
     * setBackgroundDrawable; both calls pass null to remove the drawable.
     */
    private void clearBackground(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(null);
        } else {
            view.setBackgroundDrawable(null);
        }
    }

    /**
     * Static so that the stateless RewardDismissListener singleton can reach it without an
     * activity reference. The view argument is ignored.
     */
    static void dismissRewardDialog(View v, TipDialog2 t) {
        t.dismiss();
    }

    /**
     * Static for the same reason, serving ImproveDismissListener; it only dismisses the dialog.
     */
    static void dismissImproveDialog(View v, TipDialog2 t) {
        t.dismiss();
    }

    /**
     * Supplies the presenter returned by getPresenter, handing it this activity as its NobleView.
     */
    @Override
    protected NoblePresenter createPresenter() {
        return new NoblePresenterImpl(this);
    }

    /**
     * Reached from UpgradeConfirmListener on the tvFee prompt. It dismisses the dialog first, then
     * passes the current levelId, which is still 0 if showNoble has not run.
     */
    public void onUpgradeConfirmed(View v, TipDialog2 t) {
        t.dismiss();
        getPresenter().selectNobleLevel(levelId);
    }

    /**
     * Buys the level one above the current one. levelId stays as it is; showNoble sets it when the
     * noble reloads after a purchase, so a refused purchase leaves it at the held level.
     */
    public void onNextLevelConfirmed(View v, TipDialog2 t) {
        t.dismiss();
        // Example: a noble at level 3 requests level 4. With no noble loaded, levelId is 0, so
        // level 1 is requested.
        getPresenter().buyNoble(levelId + 1);
    }

    /** Same as onUpgradeConfirmed, from a TipDialog. */
    public void onConfirmUpgrade(View v, TipDialog t) {
        t.dismiss();
        getPresenter().selectNobleLevel(levelId);
    }

    /** Same as onNextLevelConfirmed, from a TipDialog. */
    public void onUpgradeLevel(View v, TipDialog t) {
        t.dismiss();
        getPresenter().buyNoble(levelId + 1);
    }

    @Override
    public void showNoble(Noble noble) {
        this.noble = noble;
        // The null is stored before returning, so a later tvAdd click returns early, while levelId
        // and the views keep their previous values.
        if (this.noble == null)
            return;

        levelId = noble.getLevelId();
        // The level selects one FunctionItem: its small resource becomes the badge background, and
        // its main resource fills the backdrop image.
        FunctionItem item = NobleBadgeFactory.getItem(this, levelId);
        robbleImage.setBackgroundResource(item.getResSmall());
        // Clearing the backdrop's background leaves only the center-cropped image resource
        // visible.
        robbleBackImage.setBackgroundResource(0);
        robbleBackImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        robbleBackImage.setImageResource(item.getResId());
        // Each call installs a fresh three-column layout manager and a fresh adapter built from
        // the items for this level.
        robbleList.setLayoutManager(new GridLayoutManager(this, 3));

        List<FunctionItem> items = NobleBadgeFactory.getItems(this, noble.getLevelId(), 0.0);
        robbleList.setAdapter(new BaseQuickAdapter<FunctionItem, BaseViewHolder>(R.layout.item_robble_adapter, items) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, FunctionItem functionItem) {

                FunctionItem item = functionItem;
                TextView textDes = baseViewHolder.getView(R.id.tvFunDes);
                // The description view is hidden on every bind, so each cell shows only the title
                // and icon.
                textDes.setVisibility(View.GONE);
                baseViewHolder.setText(R.id.tvFunTitle, item.getTitle());
                baseViewHolder.setImageResource(R.id.ivFunction, item.getResId());

            }
        });

        // addItemDecoration adds rather than replaces, so each showNoble call adds another
        // decoration on top of earlier ones; 6 dp is converted to pixels for the grid spacing.
        OneMinuteAdapter.GridSpacingItemDecoration itemDecoration = new OneMinuteAdapter.GridSpacingItemDecoration(DensityUtils.dp2px(this, 6.0F));
        robbleList.addItemDecoration(itemDecoration);

        // Painting must follow storing the noble, because refreshHideButtons reads the field.
        refreshHideButtons();

        // A vipUid of 0 is shown as the noString text; any other value is appended as a number
        // after the goodName label.
        liangText.setText(new StringBuilder().append(getString(R.string.goodName)).append(noble.getVipUid() == 0 ? getString(R.string.noString) : noble.getVipUid()).toString());

        // new Date treats getEndTime as epoch milliseconds, and the pattern prints day, month and
        // four-digit year in the device's default time zone; for example, day 5 of month 3 prints
        // as 05-03 followed by the year.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        Date date=new Date(noble.getEndTime());
        String dateString = formatter.format(date);
        dateText.setText(getString(R.string.endTime) + dateString);
        // TextUtils.isEmpty covers both null and empty, and either shows noString instead of the
        // group number.
        qqText.setText(new StringBuilder().append(getString(R.string.groupNumber)).append(TextUtils.isEmpty(noble.getGroup()) ? getString(R.string.noString) : noble.getGroup()).toString());

        // Levels 5 down to 2 each get their own string resource and level 1 gets noString. Any
        // other level leaves s null, which setText shows as empty text.
        String s = null;
        if (levelId == 5) {
            s = getString(R.string.threeCool);
        } else if (levelId == 4) {
            s = getString(R.string.fourCool);
        } else if (levelId == 3) {
            s = getString(R.string.sixCool);
        } else if (levelId == 2) {
            s = getString(R.string.sevenCool);
        } else if (levelId == 1) {
            s = getString(R.string.noString);
        }
        liangDesText.setText(s);

    }

    @Override
    public void showNobleName(String nobleName) {
        // Only hides the loading indicator; the name is not displayed.
        getPresenter().hideLoading();
    }

    @Override
    public void showNobleIcon(String nobleIcon) {
        // Only hides the loading indicator; the icon is not displayed.
        getPresenter().hideLoading();
    }

    @Override
    public void showNobleTip(String nobleTip) {
        // Repaints the toggles from the stored noble, whose flag a toggle handler changed before
        // calling selectNoble. This requires noble to be non-null; the tip text itself is not
        // shown.
        refreshHideButtons();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAdd:
                // Copies the group number to the clipboard and confirms with a toast, but only
                // once a noble is loaded.
                if (noble == null) return;
                ClipboardUtils.copyToClipboard(String.valueOf(noble.getGroup()));
                showToast(true, getString(R.string.copiedClipboard));
                break;
            case R.id.ivBack:
                // Set before finish, as in start, so the return counts as internal navigation.
                AppState.internalNavigation = true;
                finish();
                break;
            case R.id.tvFee:
                // Each prompt gets a stateless dismiss listener and a listener bound to this
                // activity. The fee prompt leads to selecting the current level, and the improve
                // prompt leads to buying the next one.
                DialogHelper2.showConfirm(this,
                        getString(R.string.getReward),
                        RewardDismissListener.INSTANCE,
                        new UpgradeConfirmListener(this));
                break;
            case R.id.tvImprove:
                DialogHelper2.showConfirm(this,
                        getString(R.string.upNovel),
                        ImproveDismissListener.INSTANCE,
                        new NextLevelConfirmListener(this));
                break;
            case R.id.rtvBd:
                // Rank hiding is allowed only at level 5, room hiding at levels 4 and 5, and chat
                // hiding at level 5; any other level, including the initial 0, gets the
                // no-permission toast.
                if (levelId == 5) {
                    // Maps 0 to 1 and any other value to 0 (for example 1 becomes 0), then writes
                    // it into the stored noble. The colors change only when refreshHideButtons
                    // runs again via showNobleTip or showNoble.
                    int rankHide = noble.getRankHide() == 0 ? 1 : 0;
                    RoundViewDelegate delegate = bdButton.getDelegate();
                    delegate.setCornerRadius(10);
                    clearBackground(bdButton);
                    noble.setRankHide(rankHide);
                    // The whole edited noble is sent, not just the changed flag.
                    getPresenter().selectNoble(noble);
                } else {
                    showToast(false, getString(R.string.noNobelPer));
                }
                break;
            case R.id.rtvJf:
                if (levelId == 4 || levelId == 5) {
                    // Same flip as the rank toggle; the flag is written before the styling calls,
                    // and the order does not affect what selectNoble receives.
                    int roomHide = noble.getRoomHide() == 0 ? 1 : 0;
                    noble.setRoomHide(roomHide);
                    jfButton.getDelegate().setCornerRadius(10);
                    clearBackground(jfButton);
                    getPresenter().selectNoble(noble);
                } else {
                    showToast(false, getString(R.string.noNobelPer));
                }
                break;
            case R.id.rtvLt:
                if (levelId == 5) {
                    // Same flip as the rank toggle, applied to the chat flag.
                    int chatHide = noble.getChatHide() == 0 ? 1 : 0;
                    ltButton.getDelegate().setCornerRadius(10);
                    noble.setChatHide(chatHide);
                    clearBackground(ltButton);
                    getPresenter().selectNoble(noble);
                } else {
                    showToast(false, getString(R.string.noNobelPer));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views. Nothing here calls
        // showNoble, so the screen stays unfilled until the presenter delivers a noble.
        setContentView(R.layout.activity_mynoble);
        initViews();
        headTitle.setText(getString(R.string.myNovel));
        getPresenter().hideLoading();
    }
}
