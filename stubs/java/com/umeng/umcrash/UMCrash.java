// Stand-in for Umeng analytics (com.umeng.*), an analytics SDK: nothing is recorded or sent.
package com.umeng.umcrash;

public class UMCrash {
    public static void generateCustomLog(String type, String content) {
    }
}
