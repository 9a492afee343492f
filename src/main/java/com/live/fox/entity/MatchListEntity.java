/*
 * Models one page of match results: four int paging counters next to a records list of
 * RecordsBean, each of which holds fields much like MatchDetailsEntity plus an nsg list of
 * NsgBean. Every class here implements Serializable, which Java serialization needs across the
 * whole object graph; writing an instance throws NotSerializableException if any reachable object,
 * including the list implementations and the elements of the untyped mg list, is not serializable.
 * The nested beans are their own types, distinct from the same-named ones in MatchDetailsEntity.
 * Values are only stored and returned; nothing is computed.
 */
package com.live.fox.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing fields changes it; data serialized before such a change then fails to deserialize with
 * InvalidClassException.
 */
public class MatchListEntity implements Serializable {

    /**
     * The paging counters are independent: nothing here derives pageTotal from total and size or
     * bounds current by pageTotal, so whoever fills them decides whether they agree.
     */
    private int total;
    private int size;
    private int current;
    private int pageTotal;
    /**
     * Null until setRecords is called; the getter returns the stored list itself rather than a
     * copy.
     */
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Shares most field names with MatchDetailsEntity but has no as list, adds nsg, and types mg
     * as List<?>; it is Serializable itself, and so is each of its nested bean types.
     */
    public static class RecordsBean implements Serializable {

        private long bt;
        private int fid;
        private int fmt;
        private int id;
        private LgBean lg;
        private McBean mc;
        private int ms;
        private int ne;
        private String nm;
        private int sid;
        private int smt;
        private int tms;
        private int ty;
        private VsBean vs;
        private String ye;
        private int collection;
        /**
         * Wildcard list: setMg takes a list of any element type and getMg yields elements only as
         * Object, so readers must cast, and a wrong cast fails only at run time with
         * ClassCastException.
         */
        private List<?> mg;
        private List<TsBean> ts;
        /**
         * List of NsgBean entries; null until setNsg is called.
         */
        private List<NsgBean> nsg;

        public long getBt() {
            return bt;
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

        public int getTy() {
            return ty;
        }

        public VsBean getVs() {
            return vs;
        }

        public int getCollection() {
            return collection;
        }

        public void setCollection(int collection) {
            this.collection = collection;
        }

        public String getYe() {
            return ye;
        }

        public void setYe(String ye) {
            this.ye = ye;
        }

        public List<?> getMg() {
            return mg;
        }

        public void setMg(List<?> mg) {
            this.mg = mg;
        }

        public List<TsBean> getTs() {
            return ts;
        }

        public void setBt(long bt) {
            this.bt = bt;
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

        public List<NsgBean> getNsg() {
            return nsg;
        }

        public void setNsg(List<NsgBean> nsg) {
            this.nsg = nsg;
        }

        /**
         * Seven fields with plain accessors, unlike the empty LgBean in MatchDetailsEntity.
         */
        public static class LgBean implements Serializable {

            private int id;
            private String lurl;
            private String na;
            private int or;
            private int rid;
            private String rnm;
            private int sid;

            public int getId() {
                return id;
            }

            public String getLurl() {
                return lurl;
            }

            public String getNa() {
                return na;
            }

            public int getOr() {
                return or;
            }

            public int getRid() {
                return rid;
            }

            public String getRnm() {
                return rnm;
            }

            public int getSid() {
                return sid;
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

            public void setOr(int or) {
                this.or = or;
            }

            public void setRid(int rid) {
                this.rid = rid;
            }

            public void setRnm(String rnm) {
                this.rnm = rnm;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }
        }

        /**
         * Same three fields as MatchDetailsEntity.McBean, but this class implements Serializable.
         */
        public static class McBean implements Serializable {

            private int pe;
            private boolean r;
            private int s;

            public int getPe() {
                return pe;
            }

            public int getS() {
                return s;
            }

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
         * Has no fields; it implements Serializable so a record holding one can still be written.
         */
        public static class VsBean implements Serializable {
        }

        /**
         * Holds an int id and two strings; matches MatchDetailsEntity.TsBean in fields only, not
         * in type.
         */
        public static class TsBean implements Serializable {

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

        /**
         * Two ints and an sc list of boxed Integer values.
         */
        public static class NsgBean implements Serializable {
            private int pe;
            private int tyg;
            /**
             * Elements are Integer objects, so an element can be null, and unboxing a null one
             * into an int throws NullPointerException.
             */
            private List<Integer> sc;

            public int getPe() {
                return pe;
            }

            public void setPe(int pe) {
                this.pe = pe;
            }

            public int getTyg() {
                return tyg;
            }

            public void setTyg(int tyg) {
                this.tyg = tyg;
            }

            public List<Integer> getSc() {
                return sc;
            }

            public void setSc(List<Integer> sc) {
                this.sc = sc;
            }
        }
    }
}
