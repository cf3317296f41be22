package com.eldetra.app.jf.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.eldetra.app.jf.bean.FootprintBean;

/**
 * One row of the footprint list: a day header (header text = time) or one goods of that day.
 * time ties each goods row to its day; selected is the row's (or the whole day's) check mark.
 */
public class FootprintSection extends SectionEntity<FootprintBean.GoodsBean> {
    private String time;
    private boolean selected;

    public FootprintSection(boolean isHeader, String header, String time) {
        super(isHeader, header);
        this.time = time;
    }

    public FootprintSection(FootprintBean.GoodsBean goods, String time) {
        super(goods);
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
