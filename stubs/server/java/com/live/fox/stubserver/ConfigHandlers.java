// Stand-in for the app's backend server (not available): the config service's endpoints.
package com.live.fox.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Configuration read at app start: base info, adverts, game columns, chips, activities and the
 * live room's quick comments; the activity and help pages and the update package.
 */
public class ConfigHandlers {
    private final Store store;

    public ConfigHandlers(Store store) {
        this.store = store;
    }

    /** GET config-client/config-client/base/baseInfo?os= : server settings the app caches. */
    public Object baseInfo(Request r) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("os", r.string("os", ""));
        info.put("apiDomain", r.baseUrl());
        info.put("gameBaseUrl", r.baseUrl());
        info.put("imageDomain", r.baseUrl());
        info.put("agreementUrl", r.baseUrl() + "/agreement.html");
        info.put("shareUrl", HomeHandlers.inviteUrl(r));
        info.put("serviceUrl", "");
        info.put("updateUrl", r.baseUrl() + "/download/livefox.apk");
        info.put("usdtRate", "25000");
        info.put("rechargeGiftSwitch", store.setting("rechargeGiftSwitch"));
        info.put("shareSwitch", 1);
        info.put("bindConfig", "");
        return info;
    }

    /** GET .../config/advert[?type=] : adverts of one position, or all. */
    public Object adverts(Request r) {
        return store.adverts(r.number("type", -1));
    }

    /** GET .../config/game/detail/newListV2?parentId= : game columns with their games. */
    public Object gameColumns(Request r) {
        return store.gameColumns(r.number("parentId", 0));
    }

    /** GET .../config/cp/gameListName : lottery and mini-game chips. */
    public Object chips(Request r) {
        return store.chips();
    }

    /** GET .../base/userActivity : activities, each with its page on this server. */
    public Object activities(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : store.activities()) {
            Map<String, Object> row = new LinkedHashMap<>(a);
            row.put("activityDetail", r.baseUrl() + "/activity/" + a.get("id"));
            out.add(row);
        }
        return out;
    }

    /** GET /activity/{id} : an activity's page. */
    public Object activityPage(Request r) {
        String id = r.path().substring("/activity/".length());
        for (Map<String, Object> a : store.activities()) {
            if (a.get("id").equals(id)) {
                return page(String.valueOf(a.get("msg")), "Join in from the app; rewards go to your balance.");
            }
        }
        throw new ApiException(ApiException.FAILED, "no such activity");
    }

    /** GET /faq : the help page. */
    public Object faq(Request r) {
        return page("Help", "Recharge, withdrawals and games: ask customer service from the home page.");
    }

    /** GET /agreement.html : the user agreement the splash links to. */
    public Object agreement(Request r) {
        return page("User agreement", "Using the app you agree to its rules for live rooms, gifts and games.");
    }

    /** GET /invite?puid= : the page an invite link opens, offering the app. */
    public Object invite(Request r) {
        return page("Join LiveFox", "Your friend invited you: get the app at " + r.baseUrl() + "/download/livefox.apk");
    }

    /** GET /download/{file} : the app's update package. */
    public Object download(Request r) {
        return new Page("application/vnd.android.package-archive",
                ("LiveFox update " + r.path().substring("/download/".length())).getBytes(StandardCharsets.UTF_8));
    }

    private static Page page(String title, String text) {
        return new Page("text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>");
    }

    /** GET /live-client/live/getLiveQuickComment : quick comments (status "0" = retired). */
    public Object quickComments(Request r) {
        return store.quickComments();
    }
}
