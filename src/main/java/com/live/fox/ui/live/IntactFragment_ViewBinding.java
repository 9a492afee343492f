/*
 * Connects tvGo's clicks to IntactFragment.onClick through ButterKnife's
 * DebouncingOnClickListener, which ignores rapid repeated clicks. The view is kept so that unbind
 * can remove the listener later.
 */
package com.live.fox.ui.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class IntactFragment_ViewBinding implements Unbinder {
  private IntactFragment target;

  private View goView;

  public IntactFragment_ViewBinding(final IntactFragment fragment, View source) {
    target = fragment;

    View view;
    view = Utils.findRequiredView(source, R.id.tvGo, "method 'onClick'");
    goView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IntactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener means the view no longer holds the fragment. unbind works only once; a
    // second call throws IllegalStateException.
    goView.setOnClickListener(null);
    goView = null;
  }
}
