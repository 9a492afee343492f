/*
 * Forwards each checked-change of a RadioGroup to LoginOptionsController.onOptionChecked, passing
 * the group and the newly checked id unchanged.
 */
package com.live.fox.ui.login;

import android.widget.RadioGroup;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
   private final LoginOptionsController controller;

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      this.controller.onOptionChecked(group, checkedId);
   }

   public RadioCheckListener(LoginOptionsController controller) {
      this.controller = controller;
   }
}
