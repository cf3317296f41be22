package com.eldetra.app.jf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A class of the boutique pavilion: its id, name and title picture, with the pavilion entries
 * listed under it.
 */
public class JYBoutiquePavilionClass implements Serializable {
    private String id;
    private String name;
    private String img;
    private List<JYBoutiquePavilion> lists;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<JYBoutiquePavilion> getLists() {
        return lists;
    }

    public void setLists(List<JYBoutiquePavilion> lists) {
        this.lists = lists;
    }
}
