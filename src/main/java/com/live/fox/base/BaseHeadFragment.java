/*
 * Base fragment that takes a toolbar from the fragment's own view, installs it as the host
 * activity's support action bar, and shows either a custom title view or the toolbar's own title.
 * setHeader or setHeaderFull must run first, because they bind the views the other setters use.
 * The host must be an AppCompatActivity for the casts to hold. The navigation icon finishes the
 * host activity.
 */
package com.live.fox.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.live.fox.R;
import com.live.fox.utils.StatusBarHelper;

public abstract class BaseHeadFragment extends BaseFragment{

    TextView titleView;

    ImageView titleIcon;

    public Toolbar toolbar;

    /**
     * The status-bar padding is applied before the toolbar becomes the action bar, and each call
     * replaces the host's action bar with this fragment's toolbar.
     */
    private void initHeader(View view, boolean top){
        toolbar = view.findViewById(R.id.toolbar);
        ImageView leftIcon = view.findViewById(R.id.iv_head_left);
        TextView leftText = view.findViewById(R.id.tv_head_left);
        titleView = view.findViewById(R.id.tv_head_title);
        titleIcon = view.findViewById(R.id.iv_head_title);
        ImageView rightIcon = view.findViewById(R.id.iv_head_right);
        TextView rightText = view.findViewById(R.id.tv_head_right);

        if (top) {
            setToolbarPadding(toolbar);
        }
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.head_back_sel);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Finishes the host directly; unlike BaseHeadActivity, no AppState flag is set.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }
    public void setHeader(View rootView ,String title, boolean isShowBack){
        // Same as setHeaderFull without status-bar padding, always using the custom title view.
        setHeaderFull(rootView, title, isShowBack, false);
    }
    public void setHeaderFull(View rootView ,String title, boolean isShowBack, boolean top){
        initHeader(rootView, top);
        setHeaderTitle(title, false);
        setBackEnabled(isShowBack);
    }

    public void setHeaderTitle(String title, boolean useToolbar){
        // True shows the title as the activity title in black on the toolbar and hides the custom
        // views; false shows the text in the custom title view.
        if (useToolbar) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
            ((AppCompatActivity) getActivity()).setTitle(title);
            toolbar.setTitleTextColor(getActivity().getResources().getColor(R.color.black));
            titleView.setVisibility(View.GONE);
            titleIcon.setVisibility(View.GONE);
        }else {
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
            titleView.setVisibility(View.VISIBLE);
            titleIcon.setVisibility(View.GONE);
            titleView.setText(title);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setBackEnabled(boolean isShowBack) {
        // Toggles the action bar's up arrow, whose clicks go to the navigation listener set in
        // initHeader.
        if (isShowBack) {
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }else {
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Same arithmetic as in BaseHeadActivity: a 56px toolbar under a 24px status bar becomes 80px
     * high with 24px top padding.
     */
    public void setToolbarPadding(View layoutHead) {
        ViewGroup.LayoutParams lp = layoutHead.getLayoutParams();
        lp.height += StatusBarHelper.getStatusBarHeight();
        layoutHead.setLayoutParams(lp);
        layoutHead.setPadding(0, StatusBarHelper.getStatusBarHeight(), 0, 0);
    }
}
