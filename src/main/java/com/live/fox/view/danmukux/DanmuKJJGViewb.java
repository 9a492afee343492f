/*
 * Shows danmu views one after another on the top line. addItem builds a view through the
 * converter, and addView places it just past the left edge and queues a ScrollTask on a
 * single-thread executor. Each task posts step messages to the handler. The handler shifts the
 * view, starts the content marquee after the view has fully entered, and on the final message
 * removes the view, drops the head of items and tells the leader. setConverter must come before
 * addItem, and detaching shuts the executor and clears queued messages.
 */
package com.live.fox.view.danmukux;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DanmuKJJGViewb extends ViewGroup {
    OnItemClickListener onItemClickListener;
    DanmuConverter converter;

    private DanmuLeader leader;

    /**
     * Width of this group, read in addView; a scroll task ends once a view's left edge reaches it.
     */
    private int viewWidth;
    /**
     * Vertical spacing per line, taken from the converter in setConverter; it is 0 until then.
     */
    private int lineHeight;

    /**
     * Each move step shifts a view by this minus speed. With 6 and speed 3, that is 3 px right;
     * after it is set to 0 for the pause, 3 px left. Every scrolling view shares it, and each
     * ScrollTask resets it when it starts, as the tasks run one at a time.
     */
    private int scrollOffset = 6;
    /**
     * Subtracted from scrollOffset on each step; default 3. With speed 5, steps are 1 px right
     * before the pause and 5 px left after it.
     */
    int speed;
    Handler handler;

    ExecutorService executor;

    /**
     * The handler removes the first entry each time a view finishes, but only when the list is
     * non-empty.
     */
    public List<DanmuEntity> items = new ArrayList<>();
    /**
     * True from addView until a view's removal message is handled.
     */
    public boolean showing = false;

    public DanmuKJJGViewb(Context context) {
        this(context, null, 0);
    }

    public DanmuKJJGViewb(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmuKJJGViewb(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
        converter = null;
        speed = 3;
        // Bound to the looper of the thread that builds this view, so every view change requested
        // by ScrollTask happens here rather than on the worker.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:

                        break;
                    case 1:
                        View view = (View) msg.obj;
                        view.offsetLeftAndRight(scrollOffset - speed);
                        break;
                    case 2:
                        // End of a view's run: it detaches the view, then pops the head of items
                        // and calls the leader only if there was an entry.
                        View obj = (View) msg.obj;
                        removeView(obj);
                        showing = false;
                        if (items.size() > 0) {
                            items.remove(0);
                            if (leader != null) {
                                leader.onDanmuFinished();
                            }
                        }
                        break;
                    case 110:
                        // start the marquee of the content text
                        View content = findViewById(R.id.content);
                        if (content != null && content instanceof TextView) {
                            TextView obj1 = (TextView) content;
                            obj1.setFocusable(true);
                            obj1.setSelected(true);
                        }
                        break;
                }
            }
        };

        // One worker thread, so tasks run in submit order. A newly added view waits just past the
        // left edge until the previous task ends.
        executor = Executors.newSingleThreadExecutor();

    }

    public interface OnItemClickListener<M> {
        void onItemClick(M m);
    }

    /**
     * Throws Error unless setConverter ran first; the click listener hands m back through
     * onItemClick.
     */
    public <M> void addItem(M m) throws Error {
        DanmuConverter dc = converter;
        if (dc == null) {
            throw new Error("DanmuConverter can't be null,you should call setConverter firstly");
        } else {
            View ele = dc.createView(m);
            addView(ele);
            ele.setOnClickListener(new DanmuClickListener(this, m));
        }
    }

    public void onItemClick(Object o, View view) {
        if (onItemClickListener != null) {
            //noinspection unchecked
            onItemClickListener.onItemClick(o);
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        child.measure(0, 0);
        int childWidth = child.getMeasuredWidth();
        int ih = child.getMeasuredHeight();
        // getBestLine returns 0, so the top is always 0 and the line tag is always 0.
        int line = getBestLine();
        Log.e("addDrawResult", "======width======bbb====>" + childWidth);
        showing = true;
        child.layout(-childWidth, lineHeight * line, 0, lineHeight * line + ih);
        child.setTag(line);
        // Captured for the scroll task's exit bound.
        viewWidth = getWidth();
        // After detach the executor is shut down and no task is queued for this view.
        if (!executor.isShutdown()) {
            executor.submit(new ScrollTask(child));
        }
    }

    private class ScrollTask implements Runnable {
        View view;

        public ScrollTask(View view) {
            this.view = view;
        }

        /**
         * Every message carries this task's view; delayed ones arrive 800 ms later.
         */
        private void sendMessage(int what, boolean delay) {
            Message message = Message.obtain(handler);
            message.obj = view;
            message.what = what;
            if (delay) {
                handler.sendMessageDelayed(message, 800);
            } else {
                handler.sendMessage(message);
            }
        }

        @SuppressWarnings("all")
        @Override
        public void run() {
            // Reset because the previous view's pause left it at 0.
            scrollOffset = 6;
            sendMessage(0, false);
            float width = view.getWidth();
            boolean b = false;
            // Right edge of the view; it starts at 0 because of the layout set in addView.
            float isVisible = width + view.getX();
            while (isVisible >= 0) {
                isVisible = view.getX() + width;
                try {
                    // The left edge has reached viewWidth, so the view has gone past the right
                    // side.
                    if (isVisible >= viewWidth + width) {
                        break;
                    }
                    // once fully entered, pause the scroll for a while
                    if (isVisible > width - 1 && !b) {
                        b = true;
                        sendMessage(110, true);
                        scrollOffset = 0;
                        Thread.sleep(1000 * 8);
                    } else {
                        Thread.sleep(8);
                    }
                } catch (InterruptedException e) {
                    LogUtils.log(e.getMessage());
                }
                // Posted on every pass, including right after the pause.
                sendMessage(1, false);
            }
            // Reached when the right edge falls below 0 or on the break above.
            sendMessage(2, false);
        }
    }

    private int getBestLine() {
        return 0;
    }

    /**
     * Children keep the bounds from addView plus the handler's shifts; nothing is repositioned
     * here.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
    }

    /**
     * converter must be non-null; its line height is cached here for addView.
     */
    public void setConverter(DanmuConverter converter) {
        this.converter = converter;
        this.lineHeight = converter.getLineHeight();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The leader is told first, then new scroll work stops and pending step, marquee and
        // removal messages are dropped.
        super.onDetachedFromWindow();
        DanmuLeader leader = this.leader;
        if (leader != null) {
            leader.onDetached();
        }
        ExecutorService executorService = this.executor;
        if (executorService != null) {
            executorService.shutdown();
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(0);
            this.handler.removeMessages(1);
            this.handler.removeMessages(2);
            this.handler.removeMessages(110);
            this.handler = null;
        }
    }

    public void setLeader(DanmuLeader leader) {
        this.leader = leader;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
