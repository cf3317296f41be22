/*
 * Source-retained annotation holding three int item-type constants; uses of the annotation itself
 * are dropped at compile time.
 */
package com.eldetra.app.jf.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface JYMaterialPackagingMultiType {
    int ITEM_FLOOR_TITLE = 17;
    int ITEM_SUPPER_FACTORY = 18;
    int ITEM_MATERIAL_SOURCE_FACTORY = 19;
}
