/*
 * Forms a three-level tree of mutable data: an OddInfo carries two ints and a list of BmsBean
 * entries, and each BmsBean carries its own int and String fields plus one OpBean. Callers walk it
 * top-down through the getters. Nothing is computed or validated, so every value read is exactly
 * what was last set.
 */
package com.live.fox.entity;

import java.util.List;

public class OddInfo {
    /**
     * Stored and returned by reference with no copy; it stays null until setBms is called, so
     * readers must check it before iterating.
     */
    private List<BmsBean> bms;
    private int mon;
    private int msl;

    public List<BmsBean> getBms() {
        return bms;
    }

    public int getMon() {
        return mon;
    }

    public int getMsl() {
        return msl;
    }

    public void setBms(List<BmsBean> bms) {
        this.bms = bms;
    }

    public void setMon(int mon) {
        this.mon = mon;
    }

    public void setMsl(int msl) {
        this.msl = msl;
    }

    /**
     * Static nested, so entries can be built without an OddInfo instance; op is null until setOp
     * is called, while the seven other fields default to zero or null.
     */
    public static class BmsBean {
        private OpBean op;
        private int au;
        private int mid;
        private String re;
        private int ss;
        private int smin;
        private int ip;
        private int smax;

        public OpBean getOp() {
            return op;
        }

        public int getAu() {
            return au;
        }

        public int getMid() {
            return mid;
        }

        public String getRe() {
            return re;
        }

        public int getSs() {
            return ss;
        }

        public int getSmin() {
            return smin;
        }

        public int getIp() {
            return ip;
        }

        public int getSmax() {
            return smax;
        }

        public void setOp(OpBean op) {
            this.op = op;
        }

        public void setAu(int au) {
            this.au = au;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public void setRe(String re) {
            this.re = re;
        }

        public void setSs(int ss) {
            this.ss = ss;
        }

        public void setSmin(int smin) {
            this.smin = smin;
        }

        public void setIp(int ip) {
            this.ip = ip;
        }

        public void setSmax(int smax) {
            this.smax = smax;
        }

        /**
         * Leaf of the tree: three String fields, one int and one double, all with plain accessors.
         */
        public static class OpBean {
            private String na;
            private int ty;
            /**
             * The only floating-point field in the structure; as a primitive double it reads 0.0
             * when unset.
             */
            private double od;
            private String nm;
            private String li;

            public String getNa() {
                return na;
            }

            public int getTy() {
                return ty;
            }


            public double getOd() {
                return od;
            }

            public String getNm() {
                return nm;
            }

            public String getLi() {
                return li;
            }


            public void setNa(String na) {
                this.na = na;
            }


            public void setTy(int ty) {
                this.ty = ty;
            }


            public void setOd(double od) {
                this.od = od;
            }

            public void setNm(String nm) {
                this.nm = nm;
            }


            public void setLi(String li) {
                this.li = li;
            }

        }
    }
}
