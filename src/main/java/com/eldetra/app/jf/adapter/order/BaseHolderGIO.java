package com.eldetra.app.jf.adapter.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An order-list row of MultiOrderAdapter; getItemType picks its layout.
 */
public abstract class BaseHolderGIO implements MultiItemEntity {
}
