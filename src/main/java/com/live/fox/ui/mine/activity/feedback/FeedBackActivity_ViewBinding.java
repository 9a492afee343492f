/*
 * Binds FeedBackActivity's views by resource id and wires its clickable views, then undoes both on
 * unbind. The constructor writes nine view fields straight into the activity, so those fields
 * cannot be private. It also attaches a debouncing listener to five views that all call the same
 * target.onClick, which has to tell them apart by the clicked view. unbind may run only once; it
 * drops the references in both directions.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View viewIvBack;

  private View viewTvRight;

  private View viewLayChooseType;

  private View viewLayChooseOrder;

  private View viewTvSubmit;

  /**
   * source is the view tree searched. Each lookup below throws IllegalStateException naming the
   * field or method if the id is absent or, for typed lookups, the view has another class, so a
   * layout mismatch fails here rather than later as a null.
   */
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.ivIocn = Utils.findRequiredViewAsType(source, R.id.ivIocn, "field 'ivIocn'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.layOrder = Utils.findRequiredViewAsType(source, R.id.layOrder, "field 'layOrder'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tvImgNum, "field 'tvImgNum'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rvImg, "field 'rvImg'", RecyclerView.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", LinearLayout.class);
    // Click views are kept in fields only so unbind can detach their listeners later; the activity
    // itself gets no reference to them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that comes before the previous debounced click has
    // been handed on, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClick'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layChooseType, "method 'onClick'");
    viewLayChooseType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layChooseOrder, "method 'onClick'");
    viewLayChooseOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind fails fast here, because this.target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIocn = null;
    target.tvType = null;
    target.tvOrder = null;
    target.layOrder = null;
    target.etContent = null;
    target.tvNum = null;
    target.tvImgNum = null;
    target.rvImg = null;
    target.layContent = null;

    // Listeners are removed because each anonymous listener captures target; a view outliving the
    // binding would otherwise still call into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLayChooseType.setOnClickListener(null);
    viewLayChooseType = null;
    viewLayChooseOrder.setOnClickListener(null);
    viewLayChooseOrder = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
