/*
 * Queues draw-result banners for a scrolling danmu view, and builds each banner's layout from the
 * result bean it was queued with. attachView wires this object into the view as converter and
 * leader, and it must run before flushPendingResults. addDrawResult turns each bean into a type-15
 * entity, records the bean in a weak map, appends the entity to the view's list and, when the view
 * is idle, hands it to scheduleItem. scheduleItem spaces out results by posting delayed messages
 * to a main-thread handler, which passes each entity to the view's addDanmu. The converter's
 * createView then inflates the result layout and fills the number slots according to the bean's
 * game name, and cancelPending drops messages not yet delivered.
 */
package com.live.fox.view.danmukux;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.TwentyNineBean;
import com.live.fox.utils.GlideUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class DanmuDrawResultManager {

    /**
     * Set only by attachView; flushPendingResults, the handler and scheduled messages dereference
     * it without a null check, so they rely on attachView having run.
     */
    private DanmuKJJGViewa danmuView;
    /**
     * Used to inflate every banner layout and to read the string resources that format an entity's
     * content.
     */
    private Context context;
    // 上一次安排显示弹幕的时间
    private long lastShowTime = 0;
    /**
     * Bound to the main looper, so addDanmu always runs on the UI thread, even when scheduleItem
     * is called from another thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1011 is the decimal value of the 0x3f3 code that scheduleItem sends and
            // cancelPending removes, so each scheduled message lands here.
            if (msg.what == 1011) {
                DanmuEntity danmaku = (DanmuEntity) msg.obj;
                danmuView.addDanmu(danmaku);
            }
        }
    };
    /**
     * The latest bean. Each queued entry also keeps the bean it was queued with in entityBeans.
     */
    private TwentyNineBean drawBean;
    /**
     * Weak keys let an entry disappear once its entity is no longer strongly referenced elsewhere,
     * so finished banners do not keep their beans alive; the synchronized wrapper serialises the
     * put in addDrawResult and the get in createView.
     */
    private final Map<DanmuEntity, TwentyNineBean> entityBeans =
            Collections.synchronizedMap(new WeakHashMap<DanmuEntity, TwentyNineBean>());

    public DanmuDrawResultManager(Context context) {
        this.context = context;
    }


    DanmuConverter<DanmuEntity> itemConverter = new DanmuConverter<DanmuEntity>() {
        // Renders only type 15 and returns null for any other type. A fresh view is inflated on
        // every call, so each branch below only has to set the visibility of slots that differ
        // from the layout's defaults, and no state carries over from an earlier banner.
        @Override
        public View createView(DanmuEntity entity) {
            View convertView = null;
            int type = entity.getType();
            if (type == 15) {
                //系统 -奖结果
                convertView = LayoutInflater.from(context).inflate(R.layout.ppkja, null);
                TextView tvMessage = convertView.findViewById(R.id.tv_message);
                TextView tvTime = convertView.findViewById(R.id.tv_time);
                ImageView ivClose = convertView.findViewById(R.id.iv_colse);
                // Prefers the bean stored for this exact entity, so a banner drawn later still
                // shows its own issue even if newer results have replaced drawBean in the
                // meantime.
                TwentyNineBean drawBean = entityBeans.get(entity);
                // Falls back to the most recent bean when the map has no entry for this entity,
                // for example an entity that did not come from addDrawResult.
                if (drawBean == null) {
                    drawBean = DanmuDrawResultManager.this.drawBean;
                }
                tvMessage.setText(drawBean.getNickName());
                tvTime.setText(drawBean.getExpect());
                LinearLayout llAllResult = convertView.findViewById(R.id.llAllResult);
                TextView numpa = convertView.findViewById(R.id.numpa);
                TextView numpb = convertView.findViewById(R.id.numpb);
                TextView numpc = convertView.findViewById(R.id.numpc);
                TextView numpd = convertView.findViewById(R.id.numpd);
                TextView numpe = convertView.findViewById(R.id.numpe);
                TextView numpf = convertView.findViewById(R.id.numpf);
                TextView numpg = convertView.findViewById(R.id.numpg);
                TextView numph = convertView.findViewById(R.id.numph);
                TextView numpi = convertView.findViewById(R.id.numpi);
                TextView numpj = convertView.findViewById(R.id.numpj);
                RecyclerView rvRace = convertView.findViewById(R.id.rvRace);

                // An empty or null result list hides the whole number row and shows only the name
                // and issue. A name that matches no branch below leaves the row visible with the
                // layout's default contents.
                List<String> dataList = drawBean.getResultList();
                if (null == dataList || dataList.size() == 0) {
                    llAllResult.setVisibility(View.GONE);
                } else {
                    llAllResult.setVisibility(View.VISIBLE);
                    // txssc writes the first five values as text into slots a to e; any values
                    // past the fifth are ignored, and slots f to j are hidden.
                    if ("txssc".equals(drawBean.getName())) {
                        for (int i = 0; i < dataList.size(); i++) {
                            switch (i) {
                                case 0:
                                    numpa.setText(String.valueOf(dataList.get(i)));
                                    break;
                                case 1:
                                    numpb.setText(String.valueOf(dataList.get(i)));
                                    break;
                                case 2:
                                    numpc.setText(String.valueOf(dataList.get(i)));
                                    break;
                                case 3:
                                    numpd.setText(String.valueOf(dataList.get(i)));
                                    break;
                                case 4:
                                    numpe.setText(String.valueOf(dataList.get(i)));
                                    break;
                            }
                        }
                        numpa.setVisibility(View.VISIBLE);
                        numpb.setVisibility(View.VISIBLE);
                        numpc.setVisibility(View.VISIBLE);
                        numpd.setVisibility(View.VISIBLE);
                        numpe.setVisibility(View.VISIBLE);
                        numpf.setVisibility(View.GONE);
                        numpg.setVisibility(View.GONE);
                        numph.setVisibility(View.GONE);
                        numpi.setVisibility(View.GONE);
                        numpj.setVisibility(View.GONE);
                    } else if ("jsks".equals(drawBean.getName())
                            || "jsks5".equals(drawBean.getName())
                            || "tz".equals(drawBean.getName())) {
                        // These three names show dice: the first three values are parsed as ints
                        // and mapped to face images. A non-numeric value throws
                        // NumberFormatException, and a value outside 1 to 6 leaves that slot's
                        // default background.
                        for (int i = 0; i < dataList.size(); i++) {
                            switch (i) {
                                case 0:
                                    setNumberBackground(numpa, Integer.parseInt(dataList.get(i)));
                                    break;
                                case 1:
                                    setNumberBackground(numpb, Integer.parseInt(dataList.get(i)));
                                    break;
                                case 2:
                                    setNumberBackground(numpc, Integer.parseInt(dataList.get(i)));
                                    break;

                            }
                        }
                        numpa.setVisibility(View.VISIBLE);
                        numpb.setVisibility(View.VISIBLE);
                        numpc.setVisibility(View.VISIBLE);
                        numpd.setVisibility(View.GONE);
                        numpe.setVisibility(View.GONE);
                        numpf.setVisibility(View.GONE);
                        numpg.setVisibility(View.GONE);
                        numph.setVisibility(View.GONE);
                        numpi.setVisibility(View.GONE);
                        numpj.setVisibility(View.GONE);
                    } else if ("yuxx".equals(drawBean.getName())) {
                        // yuxx uses the same three slots as the dice games, but maps each value 1
                        // to 6 to an animal picture through setBallBackground.
                        for (int i = 0; i < dataList.size(); i++) {
                            switch (i) {
                                case 0:
                                    setBallBackground(numpa, Integer.parseInt(dataList.get(i)));
                                    break;
                                case 1:
                                    setBallBackground(numpb, Integer.parseInt(dataList.get(i)));
                                    break;
                                case 2:
                                    setBallBackground(numpc, Integer.parseInt(dataList.get(i)));
                                    break;
                            }
                        }
                        numpa.setVisibility(View.VISIBLE);
                        numpb.setVisibility(View.VISIBLE);
                        numpc.setVisibility(View.VISIBLE);
                        numpd.setVisibility(View.GONE);
                        numpe.setVisibility(View.GONE);
                        numpf.setVisibility(View.GONE);
                        numpg.setVisibility(View.GONE);
                        numph.setVisibility(View.GONE);
                        numpi.setVisibility(View.GONE);
                        numpj.setVisibility(View.GONE);
                    } else if ("pk10".equals(drawBean.getName())) {
                        // pk10 writes up to ten values as text into slots a to j, in order, and
                        // shows all ten slots.
                        for (int i = 0; i < dataList.size(); i++) {
                            switch (i) {
                                case 0:
                                    numpa.setText(String.valueOf(dataList.get(i)));
                                    break;
                                case 1:
                                    numpb.setText(String.valueOf(dataList.get(i)));
                                    break;
                                case 2:
                                    numpc.setText(String.valueOf(dataList.get(i)));
                                    break;
                                case 3:
                                    numpd.setText(String.valueOf(dataList.get(i)));
                                    break;
                                case 4:
                                    numpe.setText(String.valueOf(dataList.get(i)));
                                    break;
                                case 5:
                                    numpf.setText(String.valueOf(dataList.get(i)));
                                    break;
                                case 6:
                                    numpg.setText(String.valueOf(dataList.get(i)));
                                    break;
                                case 7:
                                    numph.setText(String.valueOf(dataList.get(i)));
                                    break;
                                case 8:
                                    numpi.setText(String.valueOf(dataList.get(i)));
                                    break;
                                case 9:
                                    numpj.setText(String.valueOf(dataList.get(i)));
                                    break;
                            }
                        }
                        numpa.setVisibility(View.VISIBLE);
                        numpb.setVisibility(View.VISIBLE);
                        numpc.setVisibility(View.VISIBLE);
                        numpd.setVisibility(View.VISIBLE);
                        numpe.setVisibility(View.VISIBLE);
                        numpd.setVisibility(View.VISIBLE);
                        numpe.setVisibility(View.VISIBLE);
                        numpf.setVisibility(View.VISIBLE);
                        numpg.setVisibility(View.VISIBLE);
                        numph.setVisibility(View.VISIBLE);
                        numpi.setVisibility(View.VISIBLE);
                        numpj.setVisibility(View.VISIBLE);
                    } else if ("yflhc".equals(drawBean.getName())) {
                        // The loop stops one short of the end because the last value is a colour
                        // code, not a number to show. Index 6 can only be reached when the list
                        // has at least 8 entries, so get(7) is always in range. For example, with
                        // eight entries "01" to "07" and "2", slots a to f show "01" to "06", slot
                        // g shows "+", and slot h shows "07" on a green background.
                        for (int i = 0; i < dataList.size() - 1; i++) {
                            switch (i) {
                                case 0:
                                    numpa.setText(String.valueOf(dataList.get(i)));
                                    break;
                                case 1:
                                    numpb.setText(String.valueOf(dataList.get(i)));
                                    break;
                                case 2:
                                    numpc.setText(String.valueOf(dataList.get(i)));
                                    break;
                                case 3:
                                    numpd.setText(String.valueOf(dataList.get(i)));
                                    break;
                                case 4:
                                    numpe.setText(String.valueOf(dataList.get(i)));
                                    break;
                                case 5:
                                    numpf.setText(String.valueOf(dataList.get(i)));
                                    break;
                                case 6:
                                    // The seventh value skips slot g and goes to slot h. This
                                    // leaves slot g free for the separator.
                                    numph.setText(String.valueOf(dataList.get(i)));
                                    // 第8个值决定特别号码的颜色
                                    if (3 == Integer.parseInt(dataList.get(7))) {
                                        numph.setBackgroundResource(R.drawable.prizer_num_bg_blue);
                                    } else if (2 == Integer.parseInt(dataList.get(7))) {
                                        numph.setBackgroundResource(R.drawable.prizer_num_bg_green);
                                    } else {
                                        numph.setBackgroundResource(R.drawable.prizer_num_bg_red);
                                    }
                                    break;
                            }
                            // This runs on every pass of the loop; it turns slot g into a plain
                            // "+" separator with no ball background.
                            numpg.setText("+");
                            numpg.setBackgroundResource(0);
                        }
                        numpa.setVisibility(View.VISIBLE);
                        numpb.setVisibility(View.VISIBLE);
                        numpc.setVisibility(View.VISIBLE);
                        numpd.setVisibility(View.VISIBLE);
                        numpe.setVisibility(View.VISIBLE);
                        numpd.setVisibility(View.VISIBLE);
                        numpe.setVisibility(View.VISIBLE);
                        numpf.setVisibility(View.VISIBLE);
                        numpg.setVisibility(View.VISIBLE);
                        numph.setVisibility(View.VISIBLE);
                        numpi.setVisibility(View.GONE);
                        numpj.setVisibility(View.GONE);
                    } else if ("ft".equals(drawBean.getName())) {
                        for (int i = 0; i < dataList.size(); i++) {
                            switch (i) {
                                case 0:
                                    setFtBackground(numpa, dataList.get(i));
                                    break;
                                case 1:
                                    setFtBackground(numpb, dataList.get(i));
                                    break;
                                case 2:
                                    setFtBackground(numpc, dataList.get(i));
                                    break;
                                case 3:
                                    setFtBackground(numpd, dataList.get(i));
                                    break;
                            }
                        }
                        numpa.setVisibility(View.VISIBLE);
                        numpb.setVisibility(View.VISIBLE);
                        numpc.setVisibility(View.VISIBLE);
                        numpd.setVisibility(View.VISIBLE);
                        numpe.setVisibility(View.GONE);
                        numpf.setVisibility(View.GONE);
                        numpg.setVisibility(View.GONE);
                        numph.setVisibility(View.GONE);
                        numpi.setVisibility(View.GONE);
                        numpj.setVisibility(View.GONE);
                    } else if (TextUtils.equals("race1m", drawBean.getName())) {//1分赛车
                        numpa.setVisibility(View.GONE);
                        numpb.setVisibility(View.GONE);
                        numpc.setVisibility(View.GONE);
                        numpd.setVisibility(View.GONE);
                        numpe.setVisibility(View.GONE);
                        numpd.setVisibility(View.GONE);
                        numpe.setVisibility(View.GONE);
                        numpf.setVisibility(View.GONE);
                        numpg.setVisibility(View.GONE);
                        numph.setVisibility(View.GONE);
                        numpi.setVisibility(View.GONE);
                        numpj.setVisibility(View.GONE);
                        rvRace.setVisibility(View.VISIBLE);
                        rvRace.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_item_ft, dataList) {
                            @Override
                            protected void convert(BaseViewHolder helper, String item) {
                                helper.setImageResource(R.id.ivFt, GlideUtils.getRaceDrawableId(mContext, item));
                            }
                        });
                    } else if (TextUtils.equals("272", drawBean.getName()) || TextUtils.equals("xyft", drawBean.getName())) {
                        numpa.setVisibility(View.GONE);
                        numpb.setVisibility(View.GONE);
                        numpc.setVisibility(View.GONE);
                        numpd.setVisibility(View.GONE);
                        numpe.setVisibility(View.GONE);
                        numpd.setVisibility(View.GONE);
                        numpe.setVisibility(View.GONE);
                        numpf.setVisibility(View.GONE);
                        numpg.setVisibility(View.GONE);
                        numph.setVisibility(View.GONE);
                        numpi.setVisibility(View.GONE);
                        numpj.setVisibility(View.GONE);
                        rvRace.setVisibility(View.VISIBLE);
                        rvRace.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_item_ft, dataList) {
                            @Override
                            protected void convert(BaseViewHolder helper, String item) {
                                helper.setImageResource(R.id.ivFt, GlideUtils.getRaceDrawableId(mContext, item));
                            }
                        });
                    }
                }
            } else {
                // The converter draws nothing for any other entity type.
                convertView = null;
            }
            return convertView;
        }

        // Inflates an empty copy of the result layout and measures it with measure(0, 0). That is
        // an UNSPECIFIED spec in both directions, so the returned height is the layout's natural
        // height before any result data is filled in.
        @Override
        public int getLineHeight() {
            //开奖数据
            View convertView1 = LayoutInflater.from(context).inflate(R.layout.ppkja, null);
            convertView1.measure(0, 0);
            int height = convertView1.getMeasuredHeight();
            return height;
        }
    };

    /**
     * Maps a die value from 1 to 6 onto the matching face image. Any other value leaves the
     * background untouched.
     */
    private void setNumberBackground(TextView numpa, int value) {
        if (1 == value) {
            numpa.setBackgroundResource(R.drawable.dot01);
        } else if (2 == value) {
            numpa.setBackgroundResource(R.drawable.dot02);
        } else if (3 == value) {
            numpa.setBackgroundResource(R.drawable.dot03);
        } else if (4 == value) {
            numpa.setBackgroundResource(R.drawable.dot04);
        } else if (5 == value) {
            numpa.setBackgroundResource(R.drawable.dot05);
        } else if (6 == value) {
            numpa.setBackgroundResource(R.drawable.dot06);
        }
    }

    /**
     * 值为 RED 时显示选中背景，否则显示普通背景
     */

    private void setFtBackground(TextView racea, String dataName) {
        // The match is case-sensitive, and a null dataName throws NullPointerException here.
        if (dataName.equals("RED")) {
            racea.setBackgroundResource(R.drawable.ic_ft_game_s);
        } else {
            racea.setBackgroundResource(R.drawable.ic_ft_game_n);
        }
    }

    /**
     * Maps a value from 1 to 6 onto one animal picture. Values outside that range leave the
     * existing background in place.
     */
    private void setBallBackground(TextView numpa, int value) {
        if (1 == value) {
            numpa.setBackgroundResource(R.drawable.fllu);
        } else if (2 == value) {
            numpa.setBackgroundResource(R.drawable.flxie);
        } else if (3 == value) {
            numpa.setBackgroundResource(R.drawable.frji);
        } else if (4 == value) {
            numpa.setBackgroundResource(R.drawable.frfish);
        } else if (5 == value) {
            numpa.setBackgroundResource(R.drawable.flpangxie);
        } else if (6 == value) {
            numpa.setBackgroundResource(R.drawable.flxia);
        }
    }

    /**
     * Registers itemConverter so the view can build and size banners, and registers this manager
     * as the view's leader; it runs once each time attachView is called.
     */
    private void configure() {
        danmuView.setConverter(itemConverter);
        danmuView.setLeader(this);
        danmuView.setSpeed(3);
    }

    /**
     * Schedules only the head of the view's list, and only when the view reports it is not
     * showing. This method does not remove that entry from danmuList.
     */
    public void flushPendingResults() {
        Log.e("addDrawResult", "=====addResult====>" + danmuView.isShowing);
        if (danmuView.isShowing == false) {
            int size = danmuView.danmuList.size();
            Log.e("addDrawResult", "=====list=size===>" + size);
            if (danmuView.danmuList.size() > 0) {
                DanmuEntity danmuEntity = danmuView.danmuList.get(0);
                scheduleItem(danmuEntity);
            }
        }
    }

    /**
     * drawBean is updated even when no view is attached. In that case no entity is created, and
     * the result is not queued.
     */
    public void addDrawResult(TwentyNineBean bean) {
        drawBean = bean;
        if (danmuView != null) {
            DanmuEntity danmuEntity = new DanmuEntity();
            // The visible content is the colon-format string built from the nickname, the issue
            // label and the issue number. The banner itself is rendered from the bean, not from
            // this text.
            danmuEntity.setContent(String.format(context.getString(R.string.colon), bean.getNickName(), context.getString(R.string.draw_issue_number), bean.getExpect()));
            danmuEntity.setType(15);
            // The bean is recorded before the entity joins the list, so createView can already
            // find it when the entity is rendered.
            entityBeans.put(danmuEntity, bean);
            danmuView.danmuList.add(danmuEntity);
            Log.e("addDrawResult", "======addDrawResult====>" + danmuView.isShowing);
            // When the view is busy, the entity stays in danmuList until flushPendingResults
            // schedules the head of the list.
            if (danmuView.isShowing == false) {
                //刚刚在 添加到列表了，那么可以在显示，开始动画走起
                scheduleItem(danmuEntity);
            }
        }
    }

    /**
     * Must be called before flushPendingResults or any delivered message; calling it again rebinds
     * to the new view and reconfigures it.
     */
    public void attachView(DanmuKJJGViewa danmuView) {
        this.danmuView = danmuView;
        configure();
    }

    /**
     * Throttles the display. A call within 2000 ms of the last slot, or while that slot is still
     * in the future, is pushed 5000 ms past that slot. For example, with calls at t=10000, 10500
     * and 11000, delays are 0, 4500 and 9000, with slots at 10000, 15000 and 20000. A call at
     * 13000 after only the first call is not throttled, because 10000 is not after 11000, so it
     * shows at once.
     */
    public void scheduleItem(DanmuEntity danmaku) {
        long delay = 0;
        if (lastShowTime > System.currentTimeMillis() - 2000) {
            // Each throttled call moves the slot forward again, so a burst queues at 5000 ms steps
            // and never shares a slot.
            lastShowTime += 5000;
            delay = lastShowTime - System.currentTimeMillis();
        } else {
            // The idle path resets the slot to now and keeps a delay of 0, so the message is
            // delivered on the next handler turn.
            lastShowTime = System.currentTimeMillis();
        }

        // The code 0x3f3 must match both the 1011 check in handleMessage and the code that
        // cancelPending removes.
        Message message = new Message();
        message.obj = danmaku;
        message.what = 0x3f3;
        handler.sendMessageDelayed(message, delay);
    }


    /**
     * Removes only messages not yet delivered. lastShowTime is left as it was, so the next
     * scheduleItem call is still spaced from the last slot that was handed out.
     */
    public void cancelPending() {
        // 取消
        handler.removeMessages(0x3f3);
    }

}
