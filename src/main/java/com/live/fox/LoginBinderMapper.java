/*
 * Resolves data-binding objects for five login and profile layouts. A layout resource id is looked
 * up in layoutIds to get a case number from 1 to 5. The root view's tag is then checked against
 * the expected "layout/<name>_0" string, and the matching binding class is built around that view.
 * getLayoutId goes the other way, from tag to resource id, and collectDependencies returns the
 * base-adapters mapper so it can be consulted alongside this one. The only state is the static
 * table, which is filled once when the class loads.
 */
package com.live.fox;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.live.fox.binding.LoginActivityBindingImpl;
import com.live.fox.binding.LoginBypwdBinding;
import com.live.fox.binding.LoginPhoneFragmentBindingImpl;
import com.live.fox.binding.PhoneLoginBinding;
import com.live.fox.binding.ProfileEditBinding;

import java.util.ArrayList;
import java.util.List;

public class LoginBinderMapper extends DataBinderMapper {
  /**
   * Sized for the five entries put below; the keys are layout resource ids and the values are the
   * case numbers the switch in getDataBinder uses.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(R.layout.login_activity, 1);
    layoutIds.put(R.layout.login_byphone_fragment, 2);
    layoutIds.put(R.layout.login_bypwd_fragment, 3);
    layoutIds.put(R.layout.login_resetpwd_fragment, 4);
    layoutIds.put(R.layout.modifyuserinfo_fragment, 5);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, final int layoutId) {
    // SparseIntArray.get yields 0 for an unknown key, so any layout outside the five skips the
    // block and ends at return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag carries the layout name and variant, so an untagged root cannot be matched to any
      // binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each case accepts only the _0 variant of its own layout; any other tag throws instead
          // of building a binding for the wrong layout.
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/login_byphone_fragment_0".equals(tag)) {
            return new LoginPhoneFragmentBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for login_byphone_fragment is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/login_bypwd_fragment_0".equals(tag)) {
            return new LoginBypwdBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for login_bypwd_fragment is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/login_resetpwd_fragment_0".equals(tag)) {
            return new PhoneLoginBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for login_resetpwd_fragment is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/modifyuserinfo_fragment_0".equals(tag)) {
            return new ProfileEditBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for modifyuserinfo_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, final int layoutId) {
    // The multi-root form builds nothing. For a known layout it only requires the first view to be
    // tagged, and it returns null either way; views[0] is read only after the null and length
    // checks pass.
    if(views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The layout a root tag (as set at inflation) names; 0 when not one of ours.
    switch (tag == null ? "" : tag) {
      case "layout/login_activity_0": return R.layout.login_activity;
      case "layout/login_byphone_fragment_0": return R.layout.login_byphone_fragment;
      case "layout/login_bypwd_fragment_0": return R.layout.login_bypwd_fragment;
      case "layout/login_resetpwd_fragment_0": return R.layout.login_resetpwd_fragment;
      case "layout/modifyuserinfo_fragment_0": return R.layout.modifyuserinfo_fragment;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 3 has a name here; every other id gives null.
    return localId == 3 ? "viewModel" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds one dependency, the base adapters mapper, in a new list built on each call.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new DataBinderMapperImpl());
    return result;
  }
}
