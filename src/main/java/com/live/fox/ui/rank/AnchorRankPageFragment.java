package com.live.fox.ui.rank;

import android.os.Bundle;

/**
 * One page of an anchor's contribution ranking (AnchorRankActivity): type 1 today's givers, 2
 * all-time givers of anchorId. It is AnchorRankFragment's anchor page under the name that
 * activity uses.
 */
public class AnchorRankPageFragment extends AnchorRankFragment {

    public static AnchorRankPageFragment newInstance(int type, long anchorId) {
        AnchorRankPageFragment fragment = new AnchorRankPageFragment();
        Bundle args = new Bundle();
        args.putInt("pageType", type);
        args.putLong("anchorId", anchorId);
        fragment.setArguments(args);
        return fragment;
    }
}
