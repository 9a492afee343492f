/*
 * Passes text submitted from an EditTextDialog straight to the held ChipsDialog's applyCustomValue
 * method.
 */
package com.live.fox.dialog;

public final class EditTextForwarder implements EditTextDialog.TextSubmitListener {
  private final ChipsDialog handler;

  public EditTextForwarder(final ChipsDialog handler) {
    this.handler = handler;
  }

  @Override
  public final void onTextSubmit(final String content) {
    handler.applyCustomValue(content);
  }
}
