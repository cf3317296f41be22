/*
 * One search-history entry pairing a keyword with a time string. Entries sort by time but are
 * equal by keyword alone, so a hash set keeps one entry per keyword.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;

public class JYSearchHistoryBean implements Serializable, Comparable<JYSearchHistoryBean> {
    private String time;
    private String searchKeyWord;

    public JYSearchHistoryBean() {
    }

    public JYSearchHistoryBean(String time, String searchKeyWord) {
        this.time = time;
        this.searchKeyWord = searchKeyWord;
    }

    @Override
    public int compareTo(JYSearchHistoryBean o) {
        return getTime().compareTo(o.getTime());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (!(o instanceof JYSearchHistoryBean)) {
                return false;
            } else {
                JYSearchHistoryBean shb = (JYSearchHistoryBean) o;
                // Only the keyword counts, so "a" at one time equals "a" at another time. This
                // matches hashCode, as hash collections require.
                return getSearchKeyWord().equals(shb.getSearchKeyWord());
            }
        }
    }

    public String getSearchKeyWord() {
        return searchKeyWord;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int hashCode() {
        return getSearchKeyWord().hashCode();
    }

    public void setSearchKeyWord(String searchKeyWord) {
        this.searchKeyWord = searchKeyWord;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
