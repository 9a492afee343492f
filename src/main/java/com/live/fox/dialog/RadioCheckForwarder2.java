/*
 * Relays RadioGroup checked-change events, with the group and the newly checked id, to the held
 * GameResultFragment's onRadioChecked method.
 */
package com.live.fox.dialog;

import android.widget.RadioGroup;

public final class RadioCheckForwarder2 implements RadioGroup.OnCheckedChangeListener {
  private final GameResultFragment handler;

  public RadioCheckForwarder2(final GameResultFragment handler) {
    this.handler = handler;
  }

  @Override
  public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
    handler.onRadioChecked(group, checkedId);
  }
}
