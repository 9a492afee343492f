/*
 * Stacks a custom content view, one StatusView and any extra views as full-size children of a root
 * frame, and shows one at a time. Each show method hides all children, records state and reveals
 * its own view. The root comes from createRootView, which subclasses override, or else from a
 * plain FrameLayout. Taps on the status view go to the empty, retry or temp listener chosen by the
 * recorded state. setStatusView must run before the loading, empty or error calls and the text and
 * image setters, and setCustomView before showCustomView.
 */
package com.live.fox.rxcommon.base.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StatusViewManager {


    /**
     * Starts as loading; only the show methods change it, and the tap handler reads it.
     */
    private int state= STATE_LOADING;
    public static final int STATE_LOADING =0;
    public static final int STATE_EMPTY =1;
    public static final int STATE_ERROR =2;
    public static final int STATE_CUSTOM_VIEW=3;
    public static final int STATE_TEMP_STATE=4;
    protected StatusView statusView;



    protected Context context;
    protected ViewGroup rootView;
    protected View customView;
    public StatusViewManager(Context context) {

        // Assigned before createRootView because subclass overrides inflate with it.
        this.context=context;
        rootView=createRootView();
        if(rootView==null)
        {
            // Fallback for when the hook returns null.
            rootView= new FrameLayout(context);
        }
    }

    public View.OnClickListener retryListener;
    public View.OnClickListener emptyClickListener;
    public View.OnClickListener tempClickListener;

    private void addChildView(View child)
    {
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.addView(child,params);
    }



    /**
     * Hook called from the constructor before subclass fields are initialised; it returns the
     * frame that will hold the child views.
     */
    public ViewGroup createRootView()
    {
        return null;
    }

    public void clearViews()
    {
       // The outer container is emptied too, so a discarded manager lets go of views held in
       // either place.
       if(customContainer!=null)
       {
           customContainer.removeAllViews();
       }
       if(rootView!=null)
       {
           rootView.removeAllViews();
       }
    }




    public void showCustomView()
    {
        hideChildViews();
        state=STATE_CUSTOM_VIEW;
        customView.setVisibility(View.VISIBLE);
    }

    /**
     * Optional outer view; when it is set, getRootView returns it instead of rootView, and owners
     * add that to their layout.
     */
    private ViewGroup customContainer;

    public void setCustomContainer(ViewGroup customContainer)
    {
        this.customContainer=customContainer;
    }

    public View getRootView() {
        if(this.customContainer!=null)
        {
            return customContainer;
        }
        else
        {
            return rootView;
        }
    }

    public StatusView getStatusView() {
        return statusView;
    }

    public void showEmptyView()
    {
        hideChildViews();
        state=STATE_EMPTY;
        this.statusView.setVisibility(View.VISIBLE);
        statusView.showEmpty();
    }

    /**
     * This and the other setters forward to the status view, so they need setStatusView first.
     */
    public void setEmptyImageRes(int res)
    {
        getStatusView().setEmptyImgRes(res);
    }

    public void setEmptyText2(String text)
    {
        getStatusView().setEmptyText(text);
    }

    public void setErrorText2(String text)
    {
        getStatusView().setErrorText(text);
    }

    public void setErrorImageRes(int res)
    {
        getStatusView().setErrorImgRes(res);
    }

    public void setLoadingText2(String text)
    {
        getStatusView().setLoadingText(text);
    }

    public void setLoadingImageRes(int res)
    {
        getStatusView().setLoadingImgRes(res);
    }

    public void setCustomView(View customView) {

        // The old view is removed from rootView before the new one is added; the new one must have
        // no parent.
        if(this.customView!=null)
        {
            rootView.removeView(this.customView);
        }
        this.customView = customView;
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.addView(customView,params);

    }
    public void hideChildViews() {

        // Hides every child, including views from addHiddenViews; callers then reveal one.
        for (int i=0;i<rootView.getChildCount();i++)
        {
            rootView.getChildAt(i).setVisibility(View.GONE);
        }
    }

    public void addHiddenViews(View... views)
    {
        for(int i=0;i<views.length;i++)
        {
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            views[i].setVisibility(View.GONE);
            rootView.addView(views[i],params);
        }
    }

    public void setStatusView(View statusView) {
        // Needs a View that also implements StatusView; anything else throws
        // IllegalArgumentException.
        if (!(statusView instanceof StatusView)) {
            throw new IllegalArgumentException("view must be instanceof StatusView");
        }
        // The previous status view is removed through its getContentView.
        if(this.statusView!=null)
        {
            rootView.removeView(this.statusView.getContentView());
        }
        this.statusView = (StatusView) statusView;
        addChildView(statusView);
        this.statusView.getClickableView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loading and custom states match no case, so taps then do nothing.
                switch (state)
                {

                    case State.EMPTY:
                    {
                        if(emptyClickListener!=null)
                        {
                            emptyClickListener.onClick(view);
                        }
                    }break;
                    case State.ERROR:
                    {
                        if(retryListener!=null)
                        {
                            retryListener.onClick(view);
                        }
                    }break;
                    case State.TEMP:
                    {
                        if(tempClickListener!=null)
                        {
                            tempClickListener.onClick(view);
                        }
                    }break;
                }


            }

        });
        // Starts hidden until a show method reveals it.
        this.statusView.setVisibility(View.GONE);
    }

    public void setOnEmptyClickListener(View.OnClickListener listener)
    {
        this.emptyClickListener=listener;
    }

    public void setOnRetryListener(View.OnClickListener listener)
    {
        this.retryListener=listener;
    }

    public void setOnTempClickListener(View.OnClickListener listener) {
        this.tempClickListener = listener;
    }

    public void showErrorView()
    {
        hideChildViews();
        state=STATE_ERROR;
        this.statusView.setVisibility(View.VISIBLE);
        this.statusView.showError();

    }

    public void showLoadingView()
    {
        hideChildViews();
        state=STATE_LOADING;
        this.statusView.setVisibility(View.VISIBLE);
        this.statusView.showLoading();
    }


    /**
     * Mirrors STATE_EMPTY, STATE_ERROR and STATE_TEMP_STATE; the switch compares state against
     * these, so changing a value on one side only breaks tap routing.
     */
    private static class State
    {
        private static final int EMPTY=1;
        private static final int ERROR=2;
        private static final int TEMP=4;
    }
}
