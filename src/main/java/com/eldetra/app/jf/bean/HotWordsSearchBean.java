/*
 * Holds a search payload of ADModel entries in adv and plain strings in words, with accessors only
 * and no null or empty handling.
 */
package com.eldetra.app.jf.bean;

import com.eldetra.app.jf.model.ADModel;

import java.io.Serializable;
import java.util.List;

public class HotWordsSearchBean implements Serializable {

    private List<ADModel> adv;

    private List<String> words;

    public List<ADModel> getAdv() {
        return adv;
    }

    public List<String> getWords() {
        return words;
    }

    public void setAdv(List<ADModel> adv) {
        this.adv = adv;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }
}
