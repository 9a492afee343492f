package com.live.fox.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.live.fox.R;
import com.live.fox.entity.FunctionItem;
import com.live.fox.entity.User;
import com.live.fox.ui.mine.activity.noble.NobleBadgeFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Styled user names for lists and chat lines: nickname, sex icon, level icon (R.array.level,
 * index = level), VIP (noble) icon and noble badges, with colours per content type.
 */
public final class ChatSpanUtils {

    /** Colour role of a chat piece. */
    public enum ContentType {
        /** system notice text */
        OTHER(0xFFFFE58A),
        /** a plain nickname */
        Hint(0xFFA6D8FF),
        /** a noble or high-level nickname */
        NOBLE(0xFFFFC93C),
        /** message text */
        Normal(0xFFFFFFFF);

        final int color;

        ContentType(int color) {
            this.color = color;
        }
    }

    /** Level from which nicknames are drawn in the noble colour. */
    private static final int HIGH_LEVEL = 40;
    /** First noble badge id in a badge list; ids 6..10 are noble grades 1..5. */
    private static final int FIRST_NOBLE_BADGE = 6;
    private static final int LAST_NOBLE_BADGE = 10;
    private static final int ICON_HEIGHT_DP = 16;

    private static final ChatSpanUtils INSTANCE = new ChatSpanUtils();

    private ChatSpanUtils() {
    }

    public static ChatSpanUtils getInstance() {
        return INSTANCE;
    }

    // ---- list names ----

    /** nickname, sex icon, level icon. */
    public CharSequence buildNameSpan(String nickname, int level, int sex, Context context) {
        SpanUtils sb = new SpanUtils().append(nickname == null ? "" : nickname + " ");
        appendSex(sb, sex, context);
        appendLevelIcon(sb, level, context);
        return sb.create();
    }

    public CharSequence getUserNameSpan(String nickname, int level, int sex, Context context) {
        return buildNameSpan(nickname, level, sex, context);
    }

    public CharSequence buildUserLabel(String nickname, int level, int sex, Context context) {
        return buildNameSpan(nickname, level, sex, context);
    }

    /** nickname and sex icon. */
    public CharSequence buildNickSpan(String nickname, int sex, Context context) {
        SpanUtils sb = new SpanUtils().append(nickname == null ? "" : nickname + " ");
        appendSex(sb, sex, context);
        return sb.create();
    }

    /** The user's name line: nickname, sex, level and, for VIPs, the noble icon. */
    public CharSequence formatNickname(User user, Context context) {
        SpanUtils sb = new SpanUtils().append(user.getNickname() == null ? "" : user.getNickname() + " ");
        appendSex(sb, user.getSex(), context);
        appendLevelIcon(sb, user.getUserLevel(), context);
        if (user.isVip()) {
            appendVipIcon(sb, user.getVipLevelId(), context);
        }
        return sb.create();
    }

    /** name, level icon, noble icon. */
    public CharSequence getNameLevelSpan(String name, int level, int vipLevel, Context context) {
        SpanUtils sb = new SpanUtils().append(name == null ? "" : name + " ");
        appendLevelIcon(sb, level, context);
        appendVipIcon(sb, vipLevel, context);
        return sb.create();
    }

    /** level icon and noble icon only. */
    public CharSequence getLevelSpan(int level, int vipLevel, Context context) {
        SpanUtils sb = new SpanUtils();
        appendLevelIcon(sb, level, context);
        appendVipIcon(sb, vipLevel, context);
        return sb.create();
    }

    public void appendLevel(SpanUtils sb, int level, Context context) {
        appendLevelIcon(sb, level, context);
    }

    // ---- chat lines ----

    /**
     * The noble card of the sender: the first noble badge (ids 6..10) in the message's
     * "badgeList", or null when there is none or the sender is hidden (chatHide 1).
     */
    public static FunctionItem getFunctionItem(Context context, JSONObject json, int chatHide) {
        if (json == null || chatHide == 1) {
            return null;
        }
        JSONArray badges = json.optJSONArray("badgeList");
        if (badges == null) {
            return null;
        }
        for (int id = FIRST_NOBLE_BADGE; id <= LAST_NOBLE_BADGE; id++) {
            for (int i = 0; i < badges.length(); i++) {
                if (badges.optInt(i) == id) {
                    return NobleBadgeFactory.getBadgeItem(context, id - FIRST_NOBLE_BADGE + 1);
                }
            }
        }
        return null;
    }

    /** Appends text coloured by the noble card's colour when it has one, else by type. */
    public static void appendContent(SpanUtils sb, String text, ContentType type, boolean bold, FunctionItem item) {
        int color = type.color;
        if (item != null && !TextUtils.isEmpty(item.colorRes)) {
            try {
                color = Color.parseColor(item.colorRes);
            } catch (IllegalArgumentException ignored) {
                // keep the type colour
            }
        }
        appendColored(sb, text, color, bold);
    }

    public static void appendText(SpanUtils sb, String text, ContentType type, boolean bold) {
        appendColored(sb, text, type.color, bold);
    }

    public static ContentType getLevelContentType(int level) {
        return level >= HIGH_LEVEL ? ContentType.NOBLE : ContentType.Hint;
    }

    /** Noble grade icon (the card's small image); nothing for grade 0. */
    public static void appendVipIcon(SpanUtils sb, int vipLevel, Context context) {
        if (vipLevel <= 0 || context == null) {
            return;
        }
        FunctionItem item = NobleBadgeFactory.getItem(context, vipLevel);
        if (item != null && item.getResSmall() != 0) {
            appendIcon(sb, item.getResSmall(), context);
        }
    }

    /** Small images of the sender's noble badges; none for a hidden sender. */
    public static void appendBadges(Context context, SpanUtils sb, JSONObject json, int chatHide) {
        if (json == null || chatHide == 1) {
            return;
        }
        JSONArray badges = json.optJSONArray("badgeList");
        if (badges == null) {
            return;
        }
        for (int i = 0; i < badges.length(); i++) {
            int id = badges.optInt(i);
            if (id >= FIRST_NOBLE_BADGE && id <= LAST_NOBLE_BADGE) {
                FunctionItem item = NobleBadgeFactory.getBadgeItem(context, id - FIRST_NOBLE_BADGE + 1);
                if (item != null && item.getResSmall() != 0) {
                    appendIcon(sb, item.getResSmall(), context);
                }
            }
        }
    }

    public static void appendLevelIcon(SpanUtils sb, int level, Context context) {
        if (level <= 0 || context == null) {
            return;
        }
        int[] ids = new ResourceIdUtils().resolveResourceIds(R.array.level, new int[]{level});
        appendIcon(sb, ids[0], context);
    }

    private static void appendSex(SpanUtils sb, int sex, Context context) {
        if (context == null || (sex != 1 && sex != 2)) {
            return;
        }
        appendIcon(sb, sex == 1 ? R.drawable.ic_male : R.drawable.ic_female, context);
    }

    private static void appendColored(SpanUtils sb, String text, int color, boolean bold) {
        sb.append(text).setForegroundColor(color);
        if (bold) {
            sb.setBold();
        }
    }

    /** An icon ICON_HEIGHT_DP tall, width kept in proportion, followed by a space. */
    private static void appendIcon(SpanUtils sb, int resId, Context context) {
        Drawable d;
        try {
            d = ContextCompat.getDrawable(context, resId);
        } catch (RuntimeException e) {
            return;
        }
        if (d == null) {
            return;
        }
        int h = com.live.fox.utils.o1.DensityUtils.dp2px(context, ICON_HEIGHT_DP);
        int iw = d.getIntrinsicWidth();
        int ih = d.getIntrinsicHeight();
        int w = iw > 0 && ih > 0 ? h * iw / ih : h;
        d.setBounds(0, 0, w, h);
        sb.appendImage(d).append(" ");
    }
}
