/*
 * Shows a centred dialog that offers "auto" plus the quality options whose number is lower than
 * the stored choice's, and applies a choice by itself after ten seconds. isParentInvisible starts
 * the flow: setupHdList builds the rows, binds the adapter and starts the countdown. A row click
 * stores the title and its quality number. The confirm button, or the end of the countdown, passes
 * them to listener.onHdChanged and dismisses the dialog. onDismiss stops the countdown, so no
 * result arrives after the dialog closes.
 */
package com.live.fox.ui.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.HdEntity;
import com.live.fox.rxcommon.base.base.ActionBarFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiveHdChangeFragment extends ActionBarFragment {
  RecyclerView rvHd;
  TextView tvConfirm;

  private BaseQuickAdapter adapter;

  private List<HdEntity> entities = new ArrayList<>();

  private Disposable disposable;
  /**
   * True while the countdown may still relabel the button and deliver a result. onDismiss clears
   * it, so a late tick or completion does nothing.
   */
  public boolean countingDown = false;
  private String selectedTitle; // 当前选中的标题
  /**
   * Quality number sent with the title: 0 for auto, and 720, 540 or 360 for cq, gq and lc. It is
   * set by row clicks and, as a side effect, by binding the checked row.
   */
  private int selectedQuality;
  /**
   * Must be assigned before confirm is tapped or the countdown ends, because both call it with no
   * null check.
   */
  HdChangeListener listener;

  @Override
  public int getLayoutId() {
    return R.layout.dialog_livemore_hd_change;
  }

  @Override
  protected void loadData() {
  }

  @Override
  protected void isParentInvisible() {

    startAutoSelect();

  }

  private void startAutoSelect() {
    countingDown = true;
    setupHdList();
  }

  private void setupHdList() {
    if (TextUtils.isEmpty(AppConfig.getHd())) {
      AppConfig.saveHd(getString(R.string.live_check_anto));
    }
    selectedTitle = AppConfig.getHd();
    HdEntity hdEntity = new HdEntity();
    hdEntity.setTitle(getString(R.string.live_check_anto));
    hdEntity.setTips(getString(R.string.live_check_anto_tips));
    hdEntity.setCheck(true);
    // Auto is always the first row and starts checked, whatever is stored.
    entities.add(hdEntity);

    // Example: a stored cq (720) adds gq (540) and lc (360), a stored gq adds only lc, and a
    // stored auto or lc leaves auto as the only row.
    if (TextUtils.equals(selectedTitle, getString(R.string.live_check_cq))) {
      HdEntity hdEntity2 = new HdEntity();
      hdEntity2.setTitle(getString(R.string.live_check_gq));
      hdEntity2.setTips(getString(R.string.live_check_gq_tips));
      hdEntity2.setCheck(false);
      entities.add(hdEntity2);
      HdEntity hdEntity3 = new HdEntity();
      hdEntity3.setTitle(getString(R.string.live_check_lc));
      hdEntity3.setTips(getString(R.string.live_check_lc_tips));
      hdEntity3.setCheck(false);
      entities.add(hdEntity3);
    }
    if (TextUtils.equals(selectedTitle, getString(R.string.live_check_gq))) {
      HdEntity hdEntity3 = new HdEntity();
      hdEntity3.setTitle(getString(R.string.live_check_lc));
      hdEntity3.setTips(getString(R.string.live_check_lc_tips));
      hdEntity3.setCheck(false);
      entities.add(hdEntity3);
    }
    // The preselection is auto whatever title is stored, so a countdown that ends with no click
    // reports auto.
    selectedTitle = getString(R.string.live_check_anto);
    adapter =
        new BaseQuickAdapter<HdEntity, BaseViewHolder>(R.layout.item_live_hd_change, entities) {
          @Override
          protected void convert(BaseViewHolder helper, HdEntity item) {
            helper.setText(R.id.tvStr, item.getTitle());
            if (item.isCheck()) {
              helper.setBackgroundRes(R.id.relHd, R.drawable.shape_f5d6dc_round_8_empty_1);
              helper.setTextColor(R.id.tvStr, getResources().getColor(R.color.colorFC708B));
              helper.setImageResource(R.id.ivStatus, R.drawable.ic_choose_s);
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
              helper.setBackgroundRes(R.id.relHd, R.drawable.shape_corners_8_f9f9f9);
              helper.setTextColor(R.id.tvStr, getResources().getColor(R.color.colorText));
              helper.setImageResource(R.id.ivStatus, R.drawable.ic_choose_n);
            }
          }
        };
    rvHd.setAdapter(adapter);
    adapter.setOnItemClickListener(this::onItemClick);
    startCountdown();
  }

  private void updateChecked(String checkedTitle) {
    for (HdEntity entity : entities) {
      entity.setCheck(TextUtils.equals(entity.getTitle(), checkedTitle));
    }
  }

  private void startCountdown() {
    // Disposes any earlier countdown, so two timers never drive the same label.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }

    // Emits 0 to 9, one tick per second after a one-second delay. take(10) ends the stream after
    // the tenth tick, so onComplete fires about ten seconds in. Ticks are moved to the main thread
    // because they touch tvConfirm.
    Observable.interval(1000, TimeUnit.MILLISECONDS)
        .take(10)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<Long>() {
              @Override
              public void onSubscribe(Disposable d) {
                disposable = d;
              }

              @Override
              public void onNext(Long aLong) {
                // 10 - aLong counts down: tick 0 shows "(10s)" after the check_hd text, and tick 9
                // shows "(1s)".
                Log.e("----statistics-----", "onNext=====>" + (10 - aLong));
                if (countingDown && tvConfirm != null) {
                  tvConfirm.setText(
                      String.format("%s(%ss)", getString(R.string.check_hd), 10 - aLong));
                }
              }

              // Errors are ignored, so a failed timer leaves the dialog open and nothing is
              // applied automatically.
              @Override
              public void onError(Throwable e) {}

              @Override
              public void onComplete() {
                if (countingDown && tvConfirm != null) {
                  listener.onHdChanged(selectedTitle, selectedQuality);
                  dismiss();
                }
              }
            });
  }

  @Override
  public void onClick(View v) {
    // tvIgnore closes without reporting; tvConfirm reports the current selection first.
    switch (v.getId()) {
      case R.id.tvIgnore:
        dismiss();
        break;
      case R.id.tvConfirm:
        Log.e("LiveHd:", "" + selectedTitle + "-----" + selectedQuality);
        listener.onHdChanged(selectedTitle, selectedQuality);
        dismiss();
        break;
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);

    // Clearing the flag covers a tick already queued on the main thread, and disposing stops any
    // further ticks.
    countingDown = false;
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }

  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // position indexes entities directly, in adapter order. A title that matches none of the four
    // keeps the previous selectedQuality.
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
    // The choice is saved, so the next list built here or in LiveHdFragment starts from it.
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
      // The later setWindowAnimations call replaces this animation whenever an activity window
      // manager is available.
      window.getAttributes().windowAnimations = R.style.DialogDefault;
      DisplayMetrics dm = new DisplayMetrics();
      if (getActivity() != null) {
        WindowManager wm = getActivity().getWindowManager();
        if (wm != null) {
          wm.getDefaultDisplay().getMetrics(dm);
          WindowManager.LayoutParams params = window.getAttributes();
          params.gravity = Gravity.CENTER;
          params.width = ViewGroup.LayoutParams.MATCH_PARENT;
          params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
          window.setAttributes(params);
          window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
      }
    }
  }

  /**
   * Receives the row title and its quality number, where 0 means auto.
   */
  public interface HdChangeListener {
    void onHdChanged(String title, int quality);
  }
}
