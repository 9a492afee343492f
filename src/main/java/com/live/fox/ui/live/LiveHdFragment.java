/*
 * Shows a bottom-anchored dialog that lists all four quality options with the stored one checked,
 * plus an optional panel of playback and device statistics. isParentInvisible reads the "showType"
 * argument. A value of 1 shows the panel and starts a memory refresh every two seconds; any other
 * value hides it. Either way initHdList fills the list. Row clicks save the choice in AppConfig
 * and set its quality number. The commit button passes the title and number to
 * listener.onHdChanged. onDismiss removes the pending refresh, so the loop ends with the dialog.
 */
package com.live.fox.ui.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.TrafficStats;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.HdEntity;
import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.utils.o1.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveHdFragment extends ActionBarFragment {
  RelativeLayout layInfo;
  TextView tvBps;
  TextView tvFps;
  TextView tvCpu;
  TextView tvMemory;
  TextView tvDevice;
  ImageView ivClose;
  RecyclerView rvHd;

  // 用于监控内存等
  private Handler handler4 = new Handler();
  /**
   * Refreshes the panel and then reposts itself through handler4 every 2000 ms, until onDismiss
   * removes it.
   */
  private Runnable monitorTask =
      new Runnable() {
        @Override
        public void run() {
          // 每2秒刷新内存信息
          updateMemoryInfo();
          handler4.postDelayed(this, 2000);
        }
      };

  /**
   * Frame rate and bit rate for the panel. They are written there only when fps is non-zero.
   */
  private int bps, fps;
  private BaseQuickAdapter adapter;

  private List<HdEntity> entities = new ArrayList<>();

  private String selectedTitle; // 当前选中的标题
  /**
   * 0 for auto, and 720, 540 or 360 for cq, gq and lc. It is set by row clicks and while the
   * checked row is bound.
   */
  private int selectedQuality;
  HdChangeListener listener;

  /**
   * A value of 1 shows the statistics panel. It stays 0 when the fragment has no arguments.
   */
  private int showType = 0;

  @Override
  public int getLayoutId() {
    return R.layout.dialog_livemore_hd;
  }

  @Override
  protected void loadData() {
  }

  @Override
  protected void isParentInvisible() {

    refreshInfoPanel();
  }

  private void refreshInfoPanel() {
    if (getArguments() != null) {
      showType = getArguments().getInt("showType", 0);
    }
    Log.e("showType", "==showType=>" + showType);
    if (showType == 1) {
      layInfo.setVisibility(View.VISIBLE);

      // 帧率与码率
      if (fps != 0) {
        tvFps.setText("" + fps);
        tvBps.setText(bps + "b/s");
      }
      updateMemoryInfo();
      // The panel is filled once right away, and the monitor loop takes over every two seconds
      // after that.
      startMonitor();
    } else {
      layInfo.setVisibility(View.GONE);
    }
    initHdList();
  }

  private void initHdList() {
    Log.e("showType", "==getHd=>" + AppConfig.getHd());

    // Empty storage defaults to auto, so on a first run the auto row starts checked.
    if (TextUtils.isEmpty(AppConfig.getHd())) {
      AppConfig.saveHd(getString(R.string.live_check_anto));
    }
    selectedTitle = AppConfig.getHd();

    HdEntity hdEntity = new HdEntity();
    hdEntity.setTitle(getString(R.string.live_check_anto));
    hdEntity.setTips(getString(R.string.live_check_anto_tips));
    // Each row is checked only if the stored title equals its title, so a stored title that
    // matches none of the four leaves every row unchecked.
    hdEntity.setCheck(TextUtils.equals(selectedTitle, getString(R.string.live_check_anto)));
    entities.add(hdEntity);

    HdEntity hdEntity2 = new HdEntity();
    hdEntity2.setTitle(getString(R.string.live_check_cq));
    hdEntity2.setTips(getString(R.string.live_check_cq_tips));
    hdEntity2.setCheck(TextUtils.equals(selectedTitle, getString(R.string.live_check_cq)));
    entities.add(hdEntity2);

    HdEntity hdEntity3 = new HdEntity();
    hdEntity3.setTitle(getString(R.string.live_check_gq));
    hdEntity3.setTips(getString(R.string.live_check_gq_tips));
    hdEntity3.setCheck(TextUtils.equals(selectedTitle, getString(R.string.live_check_gq)));
    entities.add(hdEntity3);

    HdEntity hdEntity4 = new HdEntity();
    hdEntity4.setTitle(getString(R.string.live_check_lc));
    hdEntity4.setTips(getString(R.string.live_check_lc_tips));
    hdEntity4.setCheck(TextUtils.equals(selectedTitle, getString(R.string.live_check_lc)));
    entities.add(hdEntity4);

    adapter =
        new BaseQuickAdapter<HdEntity, BaseViewHolder>(R.layout.item_live_hd, entities) {
          @Override
          protected void convert(BaseViewHolder helper, HdEntity item) {
            helper.setText(R.id.tvStr, item.getTitle());
            helper.setText(R.id.tvTips, item.getTips());
            if (item.isCheck()) {
              helper.setBackgroundRes(R.id.relHd, R.drawable.shape_f5d6dc_round_8_empty_1);
              helper.setTextColor(R.id.tvStr, getResources().getColor(R.color.colorFC708B));
              helper.setTextColor(R.id.tvTips, getResources().getColor(R.color.colorFC708B60));
              helper.setImageResource(R.id.ivTips, R.drawable.ic_hd_tips_r);
              String title = item.getTitle();
              if (TextUtils.equals(title, getString(R.string.live_check_anto))) {
                selectedQuality = 0;
              } else if (TextUtils.equals(title, getString(R.string.live_check_cq))) {
                selectedQuality = 720;
              } else if (TextUtils.equals(title, getString(R.string.live_check_gq))) {
                selectedQuality = 540;
              } else if (TextUtils.equals(title, getString(R.string.live_check_lc))) {
                selectedQuality = 360;
              }
            } else {
              helper.setBackgroundRes(R.id.relHd, R.drawable.shape_white_round_8);
              helper.setTextColor(R.id.tvStr, getResources().getColor(R.color.colorText));
              helper.setTextColor(R.id.tvTips, getResources().getColor(R.color.colorText30));
              helper.setImageResource(R.id.ivTips, R.drawable.ic_hd_tips_y);
            }
          }
        };
    rvHd.setAdapter(adapter);
    adapter.setOnItemClickListener(this::onItemClick);
  }

  // 显示内存占用和设备信息
  private void updateMemoryInfo() {
    Runtime runtime = Runtime.getRuntime();
    long totalMem = runtime.totalMemory();
    long freeMem = runtime.freeMemory();
    // Used heap is total minus free, in whole MiB by integer division. For example, 200 MiB total,
    // 50 free and 512 max gives "150M/512M".
    long usedMem = (totalMem - freeMem) / (1024 * 1024); // MB
    long maxMem = runtime.maxMemory() / (1024 * 1024); // MB
    String memString = usedMem + "M/" + maxMem + "M";
    tvMemory.setText(memString);

    tvDevice.setText(DensityUtils.getDeviceInfo());
  }

  public void startMonitor() {
    getRxKilobytes();
    System.currentTimeMillis();
    // The first repeat comes after 2 s, since updateMemoryInfo has already run once directly.
    handler4.postDelayed(monitorTask, 2000);
  }

  private void updateChecked(String checkedTitle) {
    for (HdEntity entity : entities) {
      entity.setCheck(TextUtils.equals(entity.getTitle(), checkedTitle));
    }
  }

  /**
   * Returns 0 when per-uid receive counting is unsupported. Otherwise it returns the device-wide
   * received total in KiB, so 2,048,000 bytes gives 2000. Call it only while attached, because
   * getActivity() is used without a check.
   */
  private long getRxKilobytes() {
    int uid = getActivity().getApplicationInfo().uid;
    long rxBytes = TrafficStats.getUidRxBytes(uid);
    if (rxBytes == TrafficStats.UNSUPPORTED) {
      return 0;
    }
    return TrafficStats.getTotalRxBytes() / 1024;
  }

  @Override
  public void onClick(View v) {
    // ivClose dismisses without reporting; tvCommit reports the current selection and needs
    // listener to be set.
    switch (v.getId()) {
      case R.id.ivClose:
        dismiss();
        break;
      case R.id.tvCommit:
        Log.e("LiveHd:", "" + selectedTitle + "-----" + selectedQuality);
        listener.onHdChanged(selectedTitle, selectedQuality);
        dismiss();
        break;
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Removing monitorTask ends the reposting loop, so the panel views stop being updated after
    // dismissal.
    if (handler4 != null) handler4.removeCallbacks(monitorTask);
  }

  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // A title that matches none of the four keeps the previous selectedQuality.
    selectedTitle = entities.get(position).getTitle();
    if (TextUtils.equals(selectedTitle, getString(R.string.live_check_anto))) {
      selectedQuality = 0;
    } else if (TextUtils.equals(selectedTitle, getString(R.string.live_check_cq))) {
      selectedQuality = 720;
    } else if (TextUtils.equals(selectedTitle, getString(R.string.live_check_gq))) {
      selectedQuality = 540;
    } else if (TextUtils.equals(selectedTitle, getString(R.string.live_check_lc))) {
      selectedQuality = 360;
    }
    // The choice is saved, so the next initHdList and the change dialog start from it.
    AppConfig.saveHd(selectedTitle);
    Log.e("showType", "==saveHd=>" + AppConfig.getHd());
    updateChecked(selectedTitle);
    adapter.notifyDataSetChanged();
  }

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
        WindowManager wm = getActivity().getWindowManager();
        if (wm != null) {
          wm.getDefaultDisplay().getMetrics(dm);

          WindowManager.LayoutParams params = window.getAttributes();
          // Anchored to the bottom at full width and content height, over a transparent window
          // background.
          params.gravity = Gravity.BOTTOM;
          params.width = ViewGroup.LayoutParams.MATCH_PARENT;
          params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

          window.setAttributes(params);

          window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
      }
    }
  }

  /**
   * quality is 0 for auto, or one of 720, 540 or 360.
   */
  public interface HdChangeListener {
    void onHdChanged(String hdTitle, int quality);
  }
}
