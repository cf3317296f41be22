/*
 * Wraps DownloadPhotoBean items and their section headers for a sectioned list, with public fields
 * for counts and select-all and expansion state.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.eldetra.app.jf.product.DownloadPhotoBean;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class ExpandDownloadEntity extends SectionEntity<DownloadPhotoBean> implements Serializable
{
    public int listCount;
    public int imgCount;

    /**
     * Neither constructor sets selectAll, so it starts false.
     */
    public boolean selectAll;
    public boolean isExpand;

    // Section header entry
    public ExpandDownloadEntity(String header, int listCount, int imgCount, boolean isExpand)
    {
        super(true, header);
        this.imgCount = imgCount;
        this.listCount = listCount;
        this.isExpand = isExpand;
    }

    /**
     * Item entries leave listCount and imgCount at 0.
     */
    public ExpandDownloadEntity(DownloadPhotoBean downloadPhotoBean,boolean isExpand){
        super(downloadPhotoBean);
        this.isExpand = isExpand;
    }
}
