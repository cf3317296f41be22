package com.eldetra.app.jf.bean;

/**
 * One order tab of the account page: its icon, its name and the count shown on its badge.
 */
public class AccountTabItem {
    private int icon;
    private String name;
    private int nonReading;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNonReading() {
        return nonReading;
    }

    public void setNonReading(int nonReading) {
        this.nonReading = nonReading;
    }
}
