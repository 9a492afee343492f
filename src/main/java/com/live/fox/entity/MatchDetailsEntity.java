/*
 * Describes a single match as a tree of nested beans filled in through setters, with no logic
 * beyond storing and returning values. The main chain runs from the mg list of MgBean, through
 * each MgBean's mks list of MksBean, down to each MksBean's op list of OpBeanX, which holds a
 * double next to its string and int fields. Unlike MatchListEntity, nothing here implements
 * Serializable, and its nested classes are separate types from the ones with the same names under
 * MatchListEntity.RecordsBean. Unset fields keep Java defaults: 0, false or null.
 */
package com.live.fox.entity;

import java.util.List;

public class MatchDetailsEntity {
    /**
     * No setter in this class checks or copies its argument, so lists passed in are shared with
     * the caller and any of them may be null.
     */
    private int collection;
    private List<String> as;
    private int fid;
    /**
     * The only long among the numeric fields, so it can hold values beyond the int limit of
     * 2147483647.
     */
    private long bt;
    private int fmt;
    private int id;
    /**
     * LgBean and VsBean as declared below have no fields, so for these two members only the
     * presence of an object or null carries information.
     */
    private LgBean lg;
    private McBean mc;
    /**
     * Top of the mg, mks, op chain; a caller walking it must check each level for null, because
     * nothing here creates empty lists.
     */
    private List<MgBean> mg;
    private int ms;
    private int ne;
    private String nm;
    private int sid;
    private int smt;
    private int tms;
    private int ty;
    private String ye;
    private VsBean vs;
    private List<TsBean> ts;

    public List<String> getAs() {
        return as;
    }

    public long getBt() {
        return bt;
    }

    public int getCollection() {
        return collection;
    }

    public int getFid() {
        return fid;
    }

    public int getFmt() {
        return fmt;
    }

    public int getId() {
        return id;
    }

    public LgBean getLg() {
        return lg;
    }

    public McBean getMc() {
        return mc;
    }

    /**
     * Returns the stored reference itself, so edits through it change this entity, and a list that
     * was never set comes back as null.
     */
    public List<MgBean> getMg() {
        return mg;
    }

    public int getMs() {
        return ms;
    }

    public int getNe() {
        return ne;
    }

    public String getNm() {
        return nm;
    }

    public int getSid() {
        return sid;
    }

    public int getSmt() {
        return smt;
    }

    public int getTms() {
        return tms;
    }

    public List<TsBean> getTs() {
        return ts;
    }

    public int getTy() {
        return ty;
    }

    public VsBean getVs() {
        return vs;
    }

    public String getYe() {
        return ye;
    }

    public void setAs(List<String> as) {
        this.as = as;
    }

    public void setBt(long bt) {
        this.bt = bt;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setFmt(int fmt) {
        this.fmt = fmt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLg(LgBean lg) {
        this.lg = lg;
    }

    public void setMc(McBean mc) {
        this.mc = mc;
    }

    public void setMg(List<MgBean> mg) {
        this.mg = mg;
    }

    public void setMs(int ms) {
        this.ms = ms;
    }

    public void setNe(int ne) {
        this.ne = ne;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setSmt(int smt) {
        this.smt = smt;
    }

    public void setTms(int tms) {
        this.tms = tms;
    }

    public void setTs(List<TsBean> ts) {
        this.ts = ts;
    }

    public void setTy(int ty) {
        this.ty = ty;
    }

    public void setVs(VsBean vs) {
        this.vs = vs;
    }

    public void setYe(String ye) {
        this.ye = ye;
    }

    /**
     * Empty, and a different type from MatchListEntity.RecordsBean.LgBean, which has seven fields,
     * so one cannot be assigned to the other.
     */
    public static class LgBean {
    }

    /**
     * Same three fields as MatchListEntity.RecordsBean.McBean but a separate class that does not
     * implement Serializable.
     */
    public static class McBean {

        private int pe;
        private boolean r;
        private int s;

        public int getPe() {
            return pe;
        }

        public int getS() {
            return s;
        }

        /**
         * Boolean getter in the is-prefix bean form; false until setR is called.
         */
        public boolean isR() {
            return r;
        }

        public void setPe(int pe) {
            this.pe = pe;
        }

        public void setR(boolean r) {
            this.r = r;
        }

        public void setS(int s) {
            this.s = s;
        }
    }

    /**
     * Declares no fields, like LgBean above.
     */
    public static class VsBean {
    }

    /**
     * Middle level of the chain: besides int and string fields it keeps the mks list of MksBean
     * and a tps list of strings.
     */
    public static class MgBean {

        private int mty;
        private String nm;
        private int pe;
        private List<MksBean> mks;
        private List<String> tps;

        public List<MksBean> getMks() {
            return mks;
        }

        public int getMty() {
            return mty;
        }

        public String getNm() {
            return nm;
        }

        public int getPe() {
            return pe;
        }

        public List<String> getTps() {
            return tps;
        }

        public void setMks(List<MksBean> mks) {
            this.mks = mks;
        }

        public void setMty(int mty) {
            this.mty = mty;
        }

        public void setNm(String nm) {
            this.nm = nm;
        }

        public void setPe(int pe) {
            this.pe = pe;
        }

        public void setTps(List<String> tps) {
            this.tps = tps;
        }

        /**
         * Lowest container in the chain, with its op list leading to OpBeanX entries.
         */
        public static class MksBean {

            private int au;
            private int id;
            private String li;
            private int mbl;
            private int ss;
            private List<OpBeanX> op;

            public int getAu() {
                return au;
            }

            public int getId() {
                return id;
            }

            public String getLi() {
                return li;
            }

            public int getMbl() {
                return mbl;
            }

            public List<OpBeanX> getOp() {
                return op;
            }

            public int getSs() {
                return ss;
            }

            public void setAu(int au) {
                this.au = au;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLi(String li) {
                this.li = li;
            }

            public void setMbl(int mbl) {
                this.mbl = mbl;
            }

            public void setOp(List<OpBeanX> op) {
                this.op = op;
            }

            public void setSs(int ss) {
                this.ss = ss;
            }

            /**
             * Leaf of the chain; od is its only double and, like every field here, starts at its
             * default until set.
             */
            public static class OpBeanX {

                private String li;
                private String na;
                private String nm;
                private double od;
                private int ty;

                public String getLi() {
                    return li;
                }

                public String getNa() {
                    return na;
                }

                public String getNm() {
                    return nm;
                }

                public double getOd() {
                    return od;
                }

                public int getTy() {
                    return ty;
                }

                public void setLi(String li) {
                    this.li = li;
                }

                public void setNa(String na) {
                    this.na = na;
                }

                public void setNm(String nm) {
                    this.nm = nm;
                }

                public void setOd(double od) {
                    this.od = od;
                }

                public void setTy(int ty) {
                    this.ty = ty;
                }
            }
        }
    }

    /**
     * Same fields as MatchListEntity.RecordsBean.TsBean but not Serializable, so it cannot stand
     * in for that class.
     */
    public static class TsBean {

        private int id;
        private String lurl;
        private String na;

        public int getId() {
            return id;
        }

        public String getLurl() {
            return lurl;
        }

        public String getNa() {
            return na;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLurl(String lurl) {
            this.lurl = lurl;
        }

        public void setNa(String na) {
            this.na = na;
        }
    }
}
