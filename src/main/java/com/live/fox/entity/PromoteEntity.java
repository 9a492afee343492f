/*
 * Holds one page of promotion records: the ListDTO entries with the page number, page size, total
 * count and total page count, all set and read through plain accessors. Each ListDTO is a
 * PullStickyItem, so a list of them can go to code that groups rows by item type, and a plain
 * entry reports DATA_ITEM. PromoteItem builds on the copy constructor, either wrapping an existing
 * entry or passing null to get an empty header row.
 */
package com.live.fox.entity;

import java.io.Serializable;
import java.util.List;

public class PromoteEntity {
    /**
     * Returned by reference with no copy; null until setList is called.
     */
    private List<ListDTO> list;
    private int pageNum;
    private int pageSize;
    private int total;
    private int totalPage;

    public List<ListDTO> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Serializable on its own; as a static nested class it holds no reference to the enclosing
     * page, so PromoteEntity need not be serializable.
     */
    public static class ListDTO implements Serializable, PullStickyItem{

        private String activityLanguage;
        private long createTime;
        private String createTimeStr;
        private String handsel;
        private int id;
        private int recordStatus;
        private int type;


        /**
         * Copies every field from the given entry; the Strings are shared references, not
         * duplicated. On null it returns at once, leaving null Strings and zero numbers, which is
         * what PromoteItem relies on for header rows.
         */
        public ListDTO(ListDTO promoteEntity) {
            if (promoteEntity == null) {
                return;
            }
            this.activityLanguage = promoteEntity.activityLanguage;
            this.createTimeStr = promoteEntity.createTimeStr;
            this.handsel = promoteEntity.handsel;
            this.createTime = promoteEntity.createTime;
            this.id = promoteEntity.id;
            this.recordStatus = promoteEntity.recordStatus;
            this.type = promoteEntity.type;
        }

        /**
         * createTime arrives as an int and is widened to the long field, so values passed here are
         * limited to Integer.MAX_VALUE (2147483647); setCreateTime accepts the full long range.
         */
        public ListDTO(String activityLanguage, String createTimeStr, String handsel, int createTime, int id, int recordStatus, int type) {
            this.activityLanguage = activityLanguage;
            this.createTimeStr = createTimeStr;
            this.handsel = handsel;
            this.createTime = createTime;
            this.id = id;
            this.recordStatus = recordStatus;
            this.type = type;
        }

        public String getActivityLanguage() {
            return activityLanguage;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public String getHandsel() {
            return handsel;
        }

        public int getId() {
            return id;
        }

        public int getRecordStatus() {
            return recordStatus;
        }

        public int getType() {
            return type;
        }

        public void setActivityLanguage(String activityLanguage) {
            this.activityLanguage = activityLanguage;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public void setHandsel(String handsel) {
            this.handsel = handsel;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRecordStatus(int recordStatus) {
            this.recordStatus = recordStatus;
        }

        public void setType(int type) {
            this.type = type;
        }



        /**
         * Every plain entry is a data row; PromoteItem overrides this to mark section headers.
         */
        @Override
        public int getItemType() {
            return DATA_ITEM;
        }
    }
}
