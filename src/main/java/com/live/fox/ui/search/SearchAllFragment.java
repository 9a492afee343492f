package com.live.fox.ui.search;

/**
 * The "all" results tab under another name: SearchFragment, plus the callback through which a
 * tab index is handed to the search screen (SearchTabListener).
 */
public class SearchAllFragment extends SearchFragment {

    public interface SearchTabCallback {
        void onTabSelected(int index);
    }
}
