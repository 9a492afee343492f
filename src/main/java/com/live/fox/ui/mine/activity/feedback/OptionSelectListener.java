package com.live.fox.ui.mine.activity.feedback;

import com.live.fox.dialog.ChoosePhotoDialog;

/**
 * Keeps the typeId and orderId from when the dialog opened and passes them, with which, to
 * onPhotoOptionSelected.
 */
public final class OptionSelectListener implements ChoosePhotoDialog.PhotoChooseListener {
  private final FeedBackActivity activity;

  private final int typeId;

  private final int orderId;

  public OptionSelectListener(FeedBackActivity activity, int typeId, int orderId) {
    this.activity = activity;
    this.typeId = typeId;
    this.orderId = orderId;
  }

  @Override
  public final void onChoose(int which) {
    activity.onPhotoOptionSelected(typeId, orderId, which);
  }
}
