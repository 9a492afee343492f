/*
 * Shows one game column as a vertical list. initViews reads a serialized GameColumn from the
 * "data" argument and builds an adapter over its games. Each row gets the localized type and the
 * name, a background image loaded with Glide, and official and hot badges shown only when their
 * flags are non-zero.
 */
package com.live.fox.ui.game;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.GameColumn;
import com.live.fox.entity.GameItem;
import com.live.fox.rxcommon.base.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

//遊戲分類的子內容
public class GameChildFragment extends BaseFragment {
    RecyclerView rvGame;

    private GameColumn column;
    private List<GameItem> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.game_child_fragment;
    }


    @Override
    protected void initViews() {
        // getArguments must be non-null here, as this code has no fallback for missing arguments.
        column = (GameColumn) getArguments().getSerializable("data");
        setupRecyclerView();
    }

    @Override
    protected void initData() {

    }

    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvGame.setLayoutManager(layoutManager);

        // The layout manager is set before this check, so a null column leaves an empty list with
        // no adapter.
        if(column == null){
            return;
        }
        items = column.getList();
        rvGame.setAdapter(new BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.item_game_sports,
                items) {

            @Override
            protected void convert(BaseViewHolder helper, GameItem item) {
                ImageView image = (ImageView) helper.getView(R.id.ivBg);
                helper.setText(R.id.tvType, item.getNameI18N());
                helper.setText(R.id.tvName, item.getName());

                // If the background fails to load, img_default_banner is shown instead.
                Glide.with(getActivity())
                        .load(item.getBgUrl())
                        .error(R.drawable.img_default_banner)
                        .into(image);

                if(item.getOfficial()==0){
                    // setGone with false hides the badge and with true shows it, so a flag of 0
                    // hides the official mark.
                    helper.setGone(R.id.ivOfficial, false);
                }else{
                    helper.setGone(R.id.ivOfficial, true);
                }

                if(item.getHotFlag()==0){
                    helper.setGone(R.id.ivHot, false);
                }else{
                    helper.setGone(R.id.ivHot, true);
                }

            }
        });
    }
}
