/*
 * Pairs a tab label with its list of LudanEntity rows; both fields are package-private and stay
 * null until set, and setEntities keeps the caller's list itself.
 */
package com.live.fox.entity;

import java.util.List;

public class LudanTabEntity {

    String tab;
    List<LudanEntity> entities;

    public List<LudanEntity> getEntities() {
        return entities;
    }

    public String getTab() {
        return tab;
    }

    public void setEntities(List<LudanEntity> entities) {
        this.entities = entities;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }
    
    
}
