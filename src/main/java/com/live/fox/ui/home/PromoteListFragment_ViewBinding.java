/*
 * Binds the six views of PromoteListFragment using ButterKnife. The constructor assigns each field
 * from source by id through Utils.findRequiredViewAsType. unbind clears the target reference and
 * every field, and a second call throws IllegalStateException.
 */
package com.live.fox.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PromoteListFragment_ViewBinding implements Unbinder {
	private PromoteListFragment target;

	public PromoteListFragment_ViewBinding(PromoteListFragment target, View source) {
		this.target = target;

		target.rv = Utils.findRequiredViewAsType(source, R.id.rv_, "field 'rv'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.ivCenter = Utils.findRequiredViewAsType(source, R.id.ivCenter, "field 'ivCenter'", ImageView.class);
		target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
		target.llCheckError = Utils.findRequiredViewAsType(source, R.id.llCheckError, "field 'llCheckError'", LinearLayout.class);
		target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		PromoteListFragment target = this.target;
		// The target is cleared before the fields, so a repeated call fails here instead of
		// touching the fragment.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rv = null;
		target.refreshLayout = null;
		target.ivCenter = null;
		target.tvRetry = null;
		target.llCheckError = null;
		target.ll_title = null;
	}
}
