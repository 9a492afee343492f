// Stand-in for the app's backend server (not available): the config service's endpoints.
package com.live.fox.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Configuration read at app start: base info, adverts, game columns, chips, activities and the
 * live room's quick comments.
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
        info.put("shareUrl", "");
        info.put("serviceUrl", "");
        info.put("updateUrl", r.baseUrl() + "/download/livefox.apk");
        info.put("usdtRate", "25000");
        info.put("rechargeGiftSwitch", "0");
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

    /** GET .../base/userActivity : activities. */
    public Object activities(Request r) {
        return store.activities();
    }

    /** GET /live-client/live/getLiveQuickComment : quick comments (status "0" = retired). */
    public Object quickComments(Request r) {
        return store.quickComments();
    }
}
