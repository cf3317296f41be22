/*
 * Holds the review entries of one page; the list is whatever was last set, and null until then.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a goods' reviews (/goods/evalist).
 */
public class GoodsEvaluateBean implements Serializable {
    private List<EvaluateBean> list;

    public List<EvaluateBean> getList() {
        return list;
    }

    public void setList(List<EvaluateBean> list) {
        this.list = list;
    }
}
