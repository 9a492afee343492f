/*
 * Binds GameChildFragment's rvGame field to the required R.id.rvGame view in the constructor and
 * clears it in unbind. A second call to unbind throws IllegalStateException.
 */
package com.live.fox.ui.game;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;

public class GameChildFragment_ViewBinding implements Unbinder {
  private GameChildFragment target;

  public GameChildFragment_ViewBinding(GameChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout has no rvGame view.
    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rvGame, "field 'rvGame'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGame = null;
  }
}
