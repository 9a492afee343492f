// Stand-in for AndroidPicker (cn.addapp.pickers), not served here.
package cn.addapp.pickers.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.addapp.pickers.adapter.WheelAdapter;
import cn.addapp.pickers.listeners.OnItemPickListener;

/**
 * Vertical wheel of text items. Dragging moves it item by item; on release it settles on the
 * centre item and tells the OnItemPickListener if that changed.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemPickListener listener;
    private boolean canLoop = true;
    private int selectedColor = 0xFF333333;
    private int unselectedColor = 0xFF999999;
    private int current;
    private float offset;
    private float lastY;
    private int indexAtDown;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        setTextSize(16);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        current = Math.max(0, Math.min(current, count() - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemPickListener(OnItemPickListener listener) {
        this.listener = listener;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        invalidate();
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setUnSelectedTextColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    /** Selects without telling the listener. */
    public void setCurrentItem(int index) {
        current = Math.max(0, Math.min(index, count() - 1));
        offset = 0;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return paint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textShift = -(fm.ascent + fm.descent) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = current + i;
            if (canLoop) {
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            float y = centerY + i * h - offset;
            paint.setColor(Math.abs(y - centerY) < h / 2 ? selectedColor : unselectedColor);
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y + textShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                indexAtDown = current;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                normalize();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset > itemHeight() / 2) {
                    step(1);
                } else if (offset < -itemHeight() / 2) {
                    step(-1);
                }
                offset = 0;
                invalidate();
                if (current != indexAtDown && listener != null) {
                    listener.onItemPicked(current, adapter.getItem(current));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    // Folds whole items of offset into the current index.
    private void normalize() {
        float h = itemHeight();
        while (offset >= h && step(1)) {
            offset -= h;
        }
        while (offset <= -h && step(-1)) {
            offset += h;
        }
        // Stop at the ends of a non-looping wheel.
        if ((!canLoop && current == 0 && offset < 0) || (!canLoop && current == count() - 1 && offset > 0)) {
            offset = 0;
        }
    }

    private boolean step(int delta) {
        int n = count();
        int next = current + delta;
        if (canLoop) {
            current = ((next % n) + n) % n;
            return true;
        }
        if (next < 0 || next >= n) {
            return false;
        }
        current = next;
        return true;
    }
}
