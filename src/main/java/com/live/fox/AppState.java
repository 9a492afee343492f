package com.live.fox;

import android.app.Activity;

import com.live.fox.entity.LiveListV2Entity;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.TXVodPlayer;

/**
 * Process-wide run-time state: the shared players, the room shown in the float window, the
 * storage root, and one-shot navigation flags that screens set before they jump.
 */
public class AppState {

    /** Server-side paths of the icon and room picture manifests, appended to the API domain. */
    public static class UrlConstants {
        public static final String ICON_IMAGE_PATH = "/rsv2023/icon.json";
        public static final String ROOM_IMAGE_PATH = "/rsv2023/room.json";
    }

    /** Build kind sent as "os" with requests; 1 hides the anchor-earnings entries. */
    public static int osType = 2;
    public static int os = osType;
    /** HTTP-DNS mode: 1 resolves the pull host only, 3 resolves push and pull hosts. */
    public static int appMode = 1;

    // Storage root (ends with "/"), set at start-up by AppInitializer; the names are aliases.
    public static String storagePath = "";
    public static String storageDir = "";
    public static String storageRoot = "";
    public static String resourceDir = "";
    public static String baseUrl = "";

    // Shared players of the live room and the float window.
    public static V2TXLivePlayer livePlayer;
    public static V2TXLivePlayer subPlayer;
    public static TXVodPlayer vodPlayer;
    /** The room playing in the float window. */
    public static LiveListV2Entity.ListDataVosBean currentAnchor;

    // App foreground tracking, kept by CommonApp.
    public static boolean isForeground;
    public static Activity currentActivity;
    /** Set to skip the next background report (e.g. while a system picker is shown). */
    public static boolean skipNextCheck;

    // Float window.
    public static boolean canShowFloatWindow;
    public static boolean isFloatWindowShowing;
    public static boolean floatViewEnabled;
    public static boolean floatViewShown;

    // Live room.
    public static boolean isPK;
    public static boolean isVisitor;
    public static boolean roomAccessGranted;
    public static boolean needRefresh;
    public static boolean tipShowing;
    public static boolean notice_showed;

    // Navigation flags: screens set them before an in-app jump or back press.
    public static boolean isInternalJump;
    public static boolean isInnerJump;
    public static boolean innerJump;
    public static boolean internalNavigation;
    public static boolean innerNavigation;
    public static boolean inAppNavigation;
    public static boolean internalLaunch;
    public static boolean innerLaunch;
    public static boolean externalLaunch;
    public static boolean launchingInnerActivity;
    public static boolean activityStarting;
    public static boolean openingActivity;
    public static boolean openingWithdraw;
    public static boolean openedExternally;
    public static boolean openedRecordDetail;
    public static boolean pageJumping;
    public static boolean headBackClicked;
    public static boolean fromGame;
    public static boolean fromMine;
    public static boolean inGame;
    public static boolean gameVisited;
    public static boolean gameSearchOpened;
    public static boolean singleActivityAllGame;
    public static boolean rankTabOpened;
    public static boolean anchorRankOpened;
    public static boolean recordPageOpened;
    public static boolean sysNoticeOpened;
    public static boolean inLoginFlow;
    public static boolean loginInProgress;
    public static boolean facebookLogin;

    /** Points every storage alias at one directory (with a trailing "/"). */
    public static void setStorageRoot(String dir) {
        storagePath = dir;
        storageDir = dir;
        storageRoot = dir;
        resourceDir = dir;
        baseUrl = dir;
    }
}
