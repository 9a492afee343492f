/*
 * Carries an agreement text and several option lists, with JoinTypesBean entries that describe
 * each join type by a code and two text fields. Both classes implement Serializable, which Java
 * serialization needs for the nested entries as well. Because the fields are declared only as
 * List, serialization succeeds only when the List implementation actually stored is serializable
 * too. Setters store the given references and getters return them unchanged, with no copying and
 * no validation.
 */
package com.live.fox.entity;

import java.io.Serializable;
import java.util.List;

public class BlessingConfigEntity implements Serializable {
    /**
     * agreement : string
     * averageNums : ["string"]
     * countdowns : ["string"]
     * joinTypes : [{"chLan":"string","code":"string","ynLan":"string"}]
     * numbers : ["string"]
     * peopleNums : ["string"]
     */

    private String agreement;
    /**
     * These option lists hold strings rather than numbers, so a reader must parse any numeric
     * choice; a list that was never set reads as null, not as empty.
     */
    private List<String> averageNums;
    private List<String> countdowns;
    private List<JoinTypesBean> joinTypes;
    private List<String> numbers;
    private List<String> peopleNums;

    public String getAgreement() {
        return agreement;
    }

    public List<String> getAverageNums() {
        return averageNums;
    }

    public List<String> getCountdowns() {
        return countdowns;
    }

    public List<JoinTypesBean> getJoinTypes() {
        return joinTypes;
    }

    public List<String> getNumbers() {
        return numbers;
    }

    public List<String> getPeopleNums() {
        return peopleNums;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public void setAverageNums(List<String> averageNums) {
        this.averageNums = averageNums;
    }

    public void setCountdowns(List<String> countdowns) {
        this.countdowns = countdowns;
    }

    public void setJoinTypes(List<JoinTypesBean> joinTypes) {
        this.joinTypes = joinTypes;
    }

    public void setNumbers(List<String> numbers) {
        this.numbers = numbers;
    }

    public void setPeopleNums(List<String> peopleNums) {
        this.peopleNums = peopleNums;
    }

    /**
     * Declared static, so instances can be created on their own with new
     * BlessingConfigEntity.JoinTypesBean() and need no outer object.
     */
    public static class JoinTypesBean implements Serializable{
        /**
         * chLan : string
         * code : string
         * ynLan : string
         */

        private String chLan;
        private String code;
        private String ynLan;

        public String getChLan() {
            return chLan;
        }

        public String getCode() {
            return code;
        }

        public String getYnLan() {
            return ynLan;
        }

        public void setChLan(String chLan) {
            this.chLan = chLan;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setYnLan(String ynLan) {
            this.ynLan = ynLan;
        }
    }
}
