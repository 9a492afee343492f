package com.live.fox.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.fox.entity.Gift;
import com.live.fox.utils.GlideUtils;

/**
 * Round "combo" button shown after a gift is sent: each tap sends the same gift again and
 * restarts a short countdown; when the countdown runs out the button hides itself.
 */
public class QuickSendGift extends FrameLayout {

    /**
     * Gift panels answer a combo tap through one of these names; each default passes the tap on
     * to the next, so whichever one a panel overrides is reached.
     */
    public interface OnComboClickListener {
        default void onComboClick() {
            onSendTriggered();
        }

        default void onSendTriggered() {
            onComboFinished();
        }

        default void onComboFinished() {
            sendGift();
        }

        default void sendGift() {
        }
    }

    private static final int COUNTDOWN_SECONDS = 5;

    private final ImageView giftImage;
    private final TextView countdownText;
    private OnComboClickListener listener;
    private Gift gift;
    private int secondsLeft;
    private int comboCount;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                hideCombo();
            } else {
                showCountdown();
                postDelayed(this, 1000L);
            }
        }
    };

    public QuickSendGift(Context context) {
        this(context, null);
    }

    public QuickSendGift(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#FF5E8E"));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackground(circle);
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        giftImage = new ImageView(context);
        content.addView(giftImage, new LinearLayout.LayoutParams(size / 2, size / 2));
        countdownText = new TextView(context);
        countdownText.setTextColor(Color.WHITE);
        countdownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        content.addView(countdownText);
        addView(content, new LayoutParams(size, size, Gravity.CENTER));
        setOnClickListener(v -> onComboTap());
    }

    public void setOnComboClickListener(OnComboClickListener listener) {
        this.listener = listener;
    }

    /** Changes the gift repeated by the button (also while it is showing). */
    public void setGift(Gift gift) {
        this.gift = gift;
        if (gift != null) {
            GlideUtils.loadDefaultImage(getContext(), gift.getCover(), giftImage);
        }
    }

    public void updateGift(Gift gift) {
        setGift(gift);
    }

    /** Shows the button for gift and starts the countdown. */
    public void show(Gift gift) {
        setGift(gift);
        comboCount = 0;
        setVisibility(VISIBLE);
        restartCountdown();
    }

    public void startCombo(Gift gift) {
        show(gift);
    }

    /** Stops the countdown and hides the button. */
    public void hideCombo() {
        removeCallbacks(tick);
        setVisibility(GONE);
    }

    /** Hides the button and forgets the combo count. */
    public void reset() {
        hideCombo();
        comboCount = 0;
    }

    private void onComboTap() {
        if (gift == null) {
            return;
        }
        comboCount++;
        restartCountdown();
        if (listener != null) {
            listener.onComboClick();
        }
    }

    private void restartCountdown() {
        removeCallbacks(tick);
        secondsLeft = COUNTDOWN_SECONDS;
        showCountdown();
        postDelayed(tick, 1000L);
    }

    private void showCountdown() {
        countdownText.setText(comboCount > 0 ? "x" + comboCount + "  " + secondsLeft + "s" : secondsLeft + "s");
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
