package com.eldetra.app.jf.model.order;

import com.eldetra.app.jf.model.SelectTypeModel;

import java.io.Serializable;
import java.util.List;

/**
 * One choice of a goods filter: its key (name), its label (title), whether it is ticked, the
 * sub-choice made under it (childmodel) and, for a filter group, the filters it holds (list).
 */
public class ListModel implements Serializable {
    private String name;
    private String title;
    public boolean checked;
    private ListModel childmodel;
    private List<ListModel> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public ListModel getChildmodel() {
        return childmodel;
    }

    public void setChildmodel(ListModel childmodel) {
        this.childmodel = childmodel;
    }

    public List<ListModel> getList() {
        return list;
    }

    public void setList(List<ListModel> list) {
        this.list = list;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
