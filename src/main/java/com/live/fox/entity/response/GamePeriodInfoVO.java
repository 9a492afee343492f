/*
 * Carries a response parsed by Gson: top-level fields, a nested PlBean grouping three identically
 * shaped beans, and a list of FtPlBean entries. Gson fills the private fields by reflection, so
 * field names, not accessor names, decide which JSON keys are read; with the default naming,
 * renaming a field silently stops it from being filled. Keys that begin with a digit cannot be
 * Java identifiers, so they are bound through @SerializedName to fields prefixed with _$. Absent
 * keys leave objects and lists null and numeric fields at zero.
 */
package com.live.fox.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GamePeriodInfoVO {

    private String delay;
    private String name;
    private String expect;
    private String endTime;
    /**
     * A double, unlike down_time which is an int; a fractional JSON value fails to parse into
     * down_time but not here.
     */
    private double timelong;
    private int down_time;
    /**
     * Null when the response has no pl object.
     */
    private PlBean pl;
    private String nickname;
    /**
     * A long, while startIssue and expect are strings, so comparing issues needs a conversion on
     * one side.
     */
    private long lastIssue;
    private String sort_expect;
    private String startIssue;
    private String startTime;
    /**
     * Null, not empty, when the key is absent.
     */
    private List<FtPlBean> ftPl;

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpect() {
        return expect;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getTimelong() {
        return timelong;
    }

    public void setTimelong(double timelong) {
        this.timelong = timelong;
    }

    /**
     * The snake_case in accessor names follows the fields; renaming only the accessors is harmless
     * because Gson reads the fields directly.
     */
    public int getDown_time() {
        return down_time;
    }

    public void setDown_time(int down_time) {
        this.down_time = down_time;
    }

    public PlBean getPl() {
        return pl;
    }

    public void setPl(PlBean pl) {
        this.pl = pl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getLastIssue() {
        return lastIssue;
    }

    public void setLastIssue(long lastIssue) {
        this.lastIssue = lastIssue;
    }

    public String getSort_expect() {
        return sort_expect;
    }

    public void setSort_expect(String sort_expect) {
        this.sort_expect = sort_expect;
    }

    public String getStartIssue() {
        return startIssue;
    }

    public void setStartIssue(String startIssue) {
        this.startIssue = startIssue;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public List<FtPlBean> getFtPl() {
        return ftPl;
    }

    public void setFtPl(List<FtPlBean> ftPl) {
        this.ftPl = ftPl;
    }

    /**
     * Groups three beans; the field names VN_S, VN_C and VN_N are themselves the JSON keys under
     * pl.
     */
    public static class PlBean {

        private VNSBean VN_S;
        private VNCBean VN_C;
        private VNNBean VN_N;

        public VNSBean getVN_S() {
            return VN_S;
        }

        public void setVN_S(VNSBean VN_S) {
            this.VN_S = VN_S;
        }

        public VNCBean getVN_C() {
            return VN_C;
        }

        public void setVN_C(VNCBean VN_C) {
            this.VN_C = VN_C;
        }

        public VNNBean getVN_N() {
            return VN_N;
        }

        public void setVN_N(VNNBean VN_N) {
            this.VN_N = VN_N;
        }

        /**
         * VNSBean, VNCBean and VNNBean declare the same six int fields with the same keys, yet are
         * separate types, so a field added to one must be added to the others for all three
         * entries to carry it.
         */
        public static class VNSBean {

            /**
             * Binds the JSON key 2d; the _$ prefix exists only because a Java name cannot begin
             * with a digit, and the annotation, not the field name, decides the key.
             */
            @SerializedName("2d")
            private int _$2d;
            @SerializedName("4d")
            private int _$4d;
            /**
             * Has no annotation, so its JSON key is its field name.
             */
            private int pl2;
            @SerializedName("3d")
            private int _$3d;
            private int teshu;
            private int pl3;

            /**
             * Returns 0, not null, when the key was missing, so a missing value and a real zero
             * look the same.
             */
            public int get_$2d() {
                return _$2d;
            }

            public void set_$2d(int _$2d) {
                this._$2d = _$2d;
            }

            public int get_$4d() {
                return _$4d;
            }

            public void set_$4d(int _$4d) {
                this._$4d = _$4d;
            }

            public int getPl2() {
                return pl2;
            }

            public void setPl2(int pl2) {
                this.pl2 = pl2;
            }

            public int get_$3d() {
                return _$3d;
            }

            public void set_$3d(int _$3d) {
                this._$3d = _$3d;
            }

            public int getTeshu() {
                return teshu;
            }

            public void setTeshu(int teshu) {
                this.teshu = teshu;
            }

            public int getPl3() {
                return pl3;
            }

            public void setPl3(int pl3) {
                this.pl3 = pl3;
            }
        }

        /**
         * Same shape and keys as VNSBean, read from the VN_C key.
         */
        public static class VNCBean {

            /**
             * Same binding as in VNSBean: the key 2d, not the field name.
             */
            @SerializedName("2d")
            private int _$2d;
            @SerializedName("4d")
            private int _$4d;
            private int pl2;
            @SerializedName("3d")
            private int _$3d;
            private int teshu;
            private int pl3;

            public int get_$2d() {
                return _$2d;
            }

            public void set_$2d(int _$2d) {
                this._$2d = _$2d;
            }

            public int get_$4d() {
                return _$4d;
            }

            public void set_$4d(int _$4d) {
                this._$4d = _$4d;
            }

            public int getPl2() {
                return pl2;
            }

            public void setPl2(int pl2) {
                this.pl2 = pl2;
            }

            public int get_$3d() {
                return _$3d;
            }

            public void set_$3d(int _$3d) {
                this._$3d = _$3d;
            }

            public int getTeshu() {
                return teshu;
            }

            public void setTeshu(int teshu) {
                this.teshu = teshu;
            }

            public int getPl3() {
                return pl3;
            }

            public void setPl3(int pl3) {
                this.pl3 = pl3;
            }
        }

        /**
         * Third copy of the same shape, read from the VN_N key.
         */
        public static class VNNBean {

            @SerializedName("2d")
            private int _$2d;
            @SerializedName("4d")
            private int _$4d;
            private int pl2;
            @SerializedName("3d")
            private int _$3d;
            private int teshu;
            private int pl3;

            public int get_$2d() {
                return _$2d;
            }

            public void set_$2d(int _$2d) {
                this._$2d = _$2d;
            }

            public int get_$4d() {
                return _$4d;
            }

            public void set_$4d(int _$4d) {
                this._$4d = _$4d;
            }

            public int getPl2() {
                return pl2;
            }

            public void setPl2(int pl2) {
                this.pl2 = pl2;
            }

            public int get_$3d() {
                return _$3d;
            }

            public void set_$3d(int _$3d) {
                this._$3d = _$3d;
            }

            public int getTeshu() {
                return teshu;
            }

            public void setTeshu(int teshu) {
                this.teshu = teshu;
            }

            public int getPl3() {
                return pl3;
            }

            public void setPl3(int pl3) {
                this.pl3 = pl3;
            }
        }
    }

    /**
     * Entry of the ftPl list; keepPoint, prize, methodId and hprize are text while autoOdds and
     * level are ints.
     */
    public static class FtPlBean {

        private String keepPoint;
        /**
         * An int, so a JSON true or false here fails to parse rather than mapping to 1 or 0.
         */
        private int autoOdds;
        private int level;
        private String prize;
        private String methodId;
        private String hprize;

        public String getKeepPoint() {
            return keepPoint;
        }

        public void setKeepPoint(String keepPoint) {
            this.keepPoint = keepPoint;
        }

        public int getAutoOdds() {
            return autoOdds;
        }

        public void setAutoOdds(int autoOdds) {
            this.autoOdds = autoOdds;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Returned as stored text; parse it before doing arithmetic.
         */
        public String getPrize() {
            return prize;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }

        public String getMethodId() {
            return methodId;
        }

        public void setMethodId(String methodId) {
            this.methodId = methodId;
        }

        public String getHprize() {
            return hprize;
        }

        public void setHprize(String hprize) {
            this.hprize = hprize;
        }
    }
}
