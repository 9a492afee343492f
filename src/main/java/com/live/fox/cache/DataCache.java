/*
 * Stores app data as JSON strings and reads it back, with each kind in its own SpUtils store under
 * a key equal to the store name. Every save method serializes with a fresh Gson and overwrites the
 * previous value. Most getters parse the stored string back into a list and return a new empty
 * list when nothing, or only a blank string, is stored, so callers get a list either way. The init
 * methods build fixed default color and style lists and write them to their stores. isFollowed
 * combines the login state with the cached follow list.
 */
package com.live.fox.cache;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.live.fox.R;
import com.live.fox.entity.Advert;
import com.live.fox.entity.BaseInfo;
import com.live.fox.entity.ColorEntity;
import com.live.fox.entity.Follow;
import com.live.fox.entity.GameColumn;
import com.live.fox.entity.HongdongBean;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.PropGiftEntity;
import com.live.fox.entity.QuickCommentEntity;
import com.live.fox.entity.TabRankEntity;
import com.live.fox.entity.VipInfo;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.GsonUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class DataCache {

    /**
     * Reads the list written by saveAdverts; the "advlist" store and key must stay identical in
     * both methods, or this getter will only ever see an empty list.
     */
    public static List<Advert> getAdverts() {
        String list = SpUtils.getInstance("advlist").getString("advlist", "");
        if (StringUtils.isBlank(list)) {
            return new ArrayList<>();
        } else {
            return GsonUtils.parseList(list, Advert[].class);
        }
    }

    /** Caches the server's base configuration as it came; AppConfig reads its fields by name. */
    public static void saveBaseInfo(JsonObject baseInfo) {
        SpUtils.getInstance("baseinfo").put("baseinfo", baseInfo.toString());
    }

    /**
     * Writes to the same "baseinfo" key as the JsonObject overload, so whichever overload runs
     * last replaces the other's stored value.
     */
    public static void saveBaseInfo(BaseInfo baseInfo) {
        SpUtils.getInstance("baseinfo").put("baseinfo", new Gson().toJson(baseInfo));
    }

    /**
     * Stored as a single object rather than a list; getLiveListV2 reads it back from the same
     * "livelistv2" key.
     */
    public static void saveLiveListV2(LiveListV2Entity baseInfo) {
        SpUtils.getInstance("livelistv2").put("livelistv2", new Gson().toJson(baseInfo));
    }

    public static void saveAdverts(List<Advert> adverts) {
        SpUtils.getInstance("advlist").put("advlist", new Gson().toJson(adverts));
    }

    /**
     * Returns false at once when no user is logged in, without reading the cache; otherwise it is
     * true only if some cached Follow has this uid. Example: logged in with cached uids 5 and 9,
     * isFollowed(9) is true and isFollowed(7) is false.
     */
    public static boolean isFollowed(long uid) {
        boolean isFollow = UserManager.isLoggedIn();
        if (isFollow) {
            // Collects the uids so contains can match them; the long argument is boxed to Long,
            // and the list compares it by value.
            List<Long> follows = new ArrayList<>();
            for (Follow follow : getFollows()) {
                follows.add(follow.getUid());
            }
            if (follows.size() > 0 && follows.contains(uid)) {
                isFollow = true;
            } else {
                isFollow = false;
            }
        }
        return isFollow;
    }


    /**
     * Reads the list that initColorList writes, so it returns an empty list until initColorList
     * has run.
     */
    public static List<ColorEntity> getColors() {
        String list = SpUtils.getInstance("colorlist").getString("colorlist", "");
        if (StringUtils.isBlank(list)) {
            return new ArrayList<>();
        } else {
            return GsonUtils.parseList(list, ColorEntity[].class);
        }
    }


    /**
     * This is the list isFollowed checks; saving an empty list makes every isFollowed call return
     * false.
     */
    public static void saveFollows(List<Follow> adverts) {
        SpUtils.getInstance("follow").put("follow", new Gson().toJson(adverts));
    }

    public static List<Follow> getFollows() {
        String list = SpUtils.getInstance("follow").getString("follow", "");
        if (StringUtils.isBlank(list)) {
            return new ArrayList<>();
        } else {
            return GsonUtils.parseList(list, Follow[].class);
        }
    }

    public static void saveGameAdverts(List<Advert> adverts) {
        SpUtils.getInstance("gameadvlist").put("gameadvlist", new Gson().toJson(adverts));
    }

    public static List<Advert> getGameAdverts() {
        String list = SpUtils.getInstance("gameadvlist").getString("gameadvlist", "");
        if (StringUtils.isBlank(list)) {
            return new ArrayList<>();
        } else {
            return GsonUtils.parseList(list, Advert[].class);
        }
    }

    /** Same as saveGameAdverts. */
    public static void setGameAdverts(List<Advert> adverts) {
        saveGameAdverts(adverts);
    }

    /** Same as saveGames. */
    public static void setGameColumns(List<GameColumn> games) {
        saveGames(games);
    }

    /** Same as getGames. */
    public static List<GameColumn> getGameColumns() {
        return getGames();
    }

    /**
     * getGames and getGameColumns both read what this method writes, so it also replaces what
     * setGameColumns stored earlier.
     */
    public static void saveGames(List<GameColumn> games) {
        SpUtils.getInstance("gamelist").put("gamelist", new Gson().toJson(games));
    }

    public static List<GameColumn> getGames() {
        String list = SpUtils.getInstance("gamelist").getString("gamelist", "");
        if (StringUtils.isBlank(list)) {
            return new ArrayList<>();
        } else {
            return GsonUtils.parseList(list, GameColumn[].class);
        }
    }

    public static void saveGifts(List<PropGiftEntity> gifts) {
        SpUtils.getInstance("giftlist").put("giftlist", new Gson().toJson(gifts));
    }

    public static List<PropGiftEntity> getGifts() {
        String list = SpUtils.getInstance("giftlist").getString("giftlist", "");
        if (StringUtils.isBlank(list)) {
            return new ArrayList<>();
        } else {
            return GsonUtils.parseList(list, PropGiftEntity[].class);
        }
    }

    public static void saveHongdong(List<HongdongBean> hongdong) {
        SpUtils.getInstance("hdlist").put("hdlist", new Gson().toJson(hongdong));
    }

    public static List<HongdongBean> getHongdong() {
        String list = SpUtils.getInstance("hdlist").getString("hdlist", "");
        if (StringUtils.isBlank(list)) {
            return new ArrayList<>();
        } else {
            return GsonUtils.parseList(list, HongdongBean[].class);
        }
    }

    /**
     * The live game chips share no store with the game columns or game adverts; each of these
     * three kinds has its own key.
     */
    public static void saveLiveGames(List<ChipsVO> livegames) {
        SpUtils.getInstance("livegamelist").put("livegamelist", new Gson().toJson(livegames));
    }

    public static List<ChipsVO> getLiveGames() {
        String list = SpUtils.getInstance("livegamelist").getString("livegamelist", "");
        if (StringUtils.isBlank(list)) {
            return new ArrayList<>();
        } else {
            return GsonUtils.parseList(list, ChipsVO[].class);
        }
    }

    public static void saveQuickComments(List<QuickCommentEntity> quickComments) {
        SpUtils.getInstance("quickcomment").put("quickcomment", new Gson().toJson(quickComments));
    }

    /**
     * Unlike the list getters, this returns a new empty LiveListV2Entity when nothing is stored,
     * so callers still receive an object rather than a list.
     */
    public static LiveListV2Entity getLiveListV2() {
        String list = SpUtils.getInstance("livelistv2").getString("livelistv2", "");
        if (StringUtils.isBlank(list)) {
            return new LiveListV2Entity();
        } else {
            return new Gson().fromJson(list, LiveListV2Entity.class);
        }
    }

    public static void saveRanks(List<TabRankEntity> ranks) {
        SpUtils.getInstance("ranklist").put("ranklist", new Gson().toJson(ranks));
    }

    public static List<QuickCommentEntity> getQuickComments() {
        String list = SpUtils.getInstance("quickcomment").getString("quickcomment", "");
        if (StringUtils.isBlank(list)) {
            return new ArrayList<>();
        } else {
            return GsonUtils.parseList(list, QuickCommentEntity[].class);
        }
    }


    public static void saveVips(List<VipInfo> vipinfo) {
        SpUtils.getInstance("vipinfo").put("vipinfo", new Gson().toJson(vipinfo));
    }


    /**
     * Reads what saveRanks stores under "ranklist", or an empty list if saveRanks has not stored
     * anything yet.
     */
    public static List<TabRankEntity> getRanks() {
        String list = SpUtils.getInstance("ranklist").getString("ranklist", "");
        if (StringUtils.isBlank(list)) {
            return new ArrayList<>();
        } else {
            return GsonUtils.parseList(list, TabRankEntity[].class);
        }

    }
    /**
     * Reads what saveVips stores under "vipinfo", or an empty list if saveVips has not stored
     * anything yet.
     */
    public static List<VipInfo> getVips() {
        String list = SpUtils.getInstance("vipinfo").getString("vipinfo", "");
        if (StringUtils.isBlank(list)) {
            return new ArrayList<>();
        } else {
            return GsonUtils.parseList(list, VipInfo[].class);
        }
    }


    /**
     * Builds eight fixed colors, giving each an id one more than its position, so id 1 is #FFFFFF
     * and id 8 is #AE9467. It then replaces whatever getColors would have returned.
     */
    public static void initColorList() {
        List<ColorEntity> colors = new ArrayList<>();
        // The loop bound equals the number of cases, so the default branch is never reached;
        // adding a color needs both a new case and a larger bound.
        for (int i = 0; i < 8; i++) {
            ColorEntity colorDto = new ColorEntity();
            switch (i) {
                case 0:
                    colorDto.setColor("#FFFFFF");
                    break;
                case 1:
                    colorDto.setColor("#000000");
                    break;
                case 2:
                    colorDto.setColor("#EE494B");
                    break;
                case 3:
                    colorDto.setColor("#FE9F49");
                    break;
                case 4:
                    colorDto.setColor("#77B560");
                    break;
                case 5:
                    colorDto.setColor("#85D0B2");
                    break;
                case 6:
                    colorDto.setColor("#3FA1F4");
                    break;
                case 7:
                    colorDto.setColor("#AE9467");
                    break;
                default:
                    break;
            }
            colorDto.setId(i + 1);
            colors.add(colorDto);
        }
        SpUtils.getInstance("colorlist").put("colorlist", new Gson().toJson(colors));
    }

    /**
     * Builds four fixed card styles, each pairing a text color with a preview drawable and a
     * background resource, and stores them under "stylelist". setId is not called here; only
     * styleId is set, running from 1 to 4.
     */
    public static void initStyleList() {
        List<ColorEntity> styles = new ArrayList<>();
        for (int i = 0; i < 4; i++) {

            ColorEntity colorDto = new ColorEntity();
            switch (i) {
                case 0:
                    colorDto.setColor("#FFFFFF");
                    colorDto.setStyleImg(R.drawable.ic_livecard_style1);
                    // The first style gets background 0 rather than a resource id, unlike the
                    // other three styles.
                    colorDto.setStyleBg(0);
                    break;
                case 1:
                    colorDto.setColor("#221A16");
                    colorDto.setStyleImg(R.drawable.ic_livecard_style2);
                    colorDto.setStyleBg(R.color.white);
                    break;
                case 2:
                    colorDto.setColor("#221A16");
                    colorDto.setStyleImg(R.drawable.ic_livecard_style3);
                    colorDto.setStyleBg(R.drawable.shape_white_round_10);
                    break;
                case 3:
                    colorDto.setColor("#EE494B");
                    colorDto.setStyleImg(R.drawable.ic_livecard_style4);
                    colorDto.setStyleBg(R.drawable.shape_ee494b15_round_10);
                    break;
                default:
                    break;
            }
            colorDto.setStyleId(i + 1);
            styles.add(colorDto);
        }

        // Replaces any earlier style list in full.
        SpUtils.getInstance("stylelist").put("stylelist", new Gson().toJson(styles));
    }

}
