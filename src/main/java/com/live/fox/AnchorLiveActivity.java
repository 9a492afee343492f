package com.live.fox;

import android.os.Bundle;

import com.live.fox.base.BaseActivity;

public class AnchorLiveActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set only after the base class onCreate has run.
        setContentView(R.layout.anchorlive_activity);
    }

    public void onLiveTag(String tag){
    }
}
