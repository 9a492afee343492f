/*
 * For each column row, convert builds a new GridLayoutManager and a new inner BaseQuickAdapter, so
 * a recycled row gets fresh ones for the column it now shows. The inner adapter fills in the
 * game's name, localized type, hot and official badges and icon. Its click listener hands the
 * tapped GameItem to GameFragment1.openGame.
 */
package com.live.fox.ui.game.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.GameColumn;
import com.live.fox.entity.GameItem;
import com.live.fox.ui.game.GameFragment1;
import com.live.fox.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The game hall's column list: one row per column with its title and a grid of its games
 * (uiType 1: three a row, 2: two, 3: one wide card). A tap on a game opens it in the hall.
 */
public class GameAdapter extends BaseQuickAdapter<GameColumn, BaseViewHolder> {
    private final GameFragment1 fragment;

    public GameAdapter(GameFragment1 fragment) {
        super(R.layout.item_game_column, new ArrayList<>());
        this.fragment = fragment;
    }

    /** Shows these columns in place of the current ones. */
    public void setColumns(List<GameColumn> columns) {
        // The list is copied, so later changes to the caller's list do not reach the adapter's
        // data.
        setNewData(new ArrayList<>(columns));
    }

    @Override
    protected void convert(BaseViewHolder helper, GameColumn column) {
        helper.setText(R.id.tvTitle, column.getTitle());
        RecyclerView games = helper.getView(R.id.rvColumnGames);
        // Any uiType other than 1 or 2 gives one column. For example, uiType 3, or 0, gives span
        // 1.
        int span = column.getUiType() == 1 ? 3 : column.getUiType() == 2 ? 2 : 1;
        games.setLayoutManager(new GridLayoutManager(mContext, span));
        // A null game list shows as an empty grid.
        List<GameItem> list = column.getList() == null ? new ArrayList<>() : column.getList();
        BaseQuickAdapter<GameItem, BaseViewHolder> gameAdapter =
                new BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.item_game_sports, list) {
                    @Override
                    protected void convert(BaseViewHolder holder, GameItem item) {
                        holder.setText(R.id.tvName, item.getName());
                        holder.setText(R.id.tvType, item.getNameI18N());
                        // The boolean passed to setGone means visible: a non-zero hotFlag shows
                        // the badge, and zero removes it from the layout.
                        holder.setGone(R.id.ivHot, item.getHotFlag() != 0);
                        holder.setGone(R.id.ivOfficial, item.getOfficial() != 0);
                        GlideUtils.loadDefaultImage(mContext, item.getIcon(), (ImageView) holder.getView(R.id.ivBg));
                    }
                };
        // The lambda captures the same list the inner adapter shows, so position indexes straight
        // into it.
        gameAdapter.setOnItemClickListener((adapter, view, position) -> fragment.openGame(list.get(position)));
        games.setAdapter(gameAdapter);
    }
}
