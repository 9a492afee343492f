/*
 * Holds an anchor's live records for a period: header totals as Strings and a jsons list with one
 * entry per session. Apart from uid and the start and end times, every session field is text as
 * well, so parse the values before summing.
 */
package com.live.fox.entity;

import java.util.List;

/**
 * Live records of an anchor over a date range, with totals. Amounts come as strings.
 */
public class ZbjlBean {
    private String heartTime;
    private String toTalffml;
    private String toTalMl;
    private String toTalcpStatement;
    /**
     * This is null when the list is absent, so guard before iterating.
     */
    private List<JsonsBean> jsons;

    public String getHeartTime() {
        return heartTime;
    }

    public String getToTalffml() {
        return toTalffml;
    }

    public String getToTalMl() {
        return toTalMl;
    }

    public String getToTalcpStatement() {
        return toTalcpStatement;
    }

    public List<JsonsBean> getJsons() {
        return jsons;
    }

    /**
     * One live session; times in milliseconds.
     */
    public static class JsonsBean {
        private long uid;
        private String nickname;
        private String avatar;
        private String totalstartTime;
        private String ffml;
        private String ml;
        private String cp_statement;
        /**
         * A session's length is end_time minus start_time in milliseconds. For example, 1000 to
         * 3601000 gives 3600000, which is one hour.
         */
        private long start_time;
        private long end_time;

        public long getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTotalstartTime() {
            return totalstartTime;
        }

        public String getFfml() {
            return ffml;
        }

        public String getMl() {
            return ml;
        }

        public String getCp_statement() {
            return cp_statement;
        }

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }
    }
}
