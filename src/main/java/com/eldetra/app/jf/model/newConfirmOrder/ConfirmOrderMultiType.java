/*
 * Groups five int row-kind constants. SOURCE retention discards the annotation after compilation,
 * while the constants stay usable.
 */
package com.eldetra.app.jf.model.newConfirmOrder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ConfirmOrderMultiType {
    int ITEM_TYPE_STORE =1;
    int ITEM_TYPE_GOODS=2;
    int ITEM_TYPE_GOODS_DETAIL=3;
    int ITEM_TYPE_MESSAGE=4;
    int ITEM_TYPE_GOODS_NAME=5;
}
