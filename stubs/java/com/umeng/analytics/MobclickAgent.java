// Stand-in for Umeng analytics (com.umeng.*), an analytics SDK: nothing is recorded or sent.
package com.umeng.analytics;

public class MobclickAgent {
    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }
}
