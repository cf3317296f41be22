/*
 * Receives fetched goods data as a Kotlin one-argument function and hands it to a grid view's
 * adapter, but only when the title equals the fixed string for its branch. Mode 0 passes the whole
 * list on, and any other mode passes at most its first three items. The argument is cast to
 * ArrayList only after the title matches.
 */
package com.eldetra.app.jf.deepsearch.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.text.TextUtils;

import java.util.ArrayList;

public final class DeepSearchTabDataCallback implements Function1 {

    public final int mode;
    public final String title;
    public final DeepSearchGoodsGridView gridView;


    @Override
    public Object invoke(Object o) {
        switch (mode) {
            case 0:
                //销量风向标的GridView的请求数据回调的处理
                if (TextUtils.equals("\u7545\u9500\u98ce\u5411\u6807",
                        title))
                    this.gridView.getAdapter().setNewData((ArrayList) o);
                break;
            default:
                //品质好货榜的GridView的请求数据回调的处理
                if (TextUtils.equals("\u54c1\u8d28\u597d\u8d27\u699c", title)) {
                    ArrayList list = (ArrayList) o;
                    // The cap is min(3, size): a five-item list passes items 0 to 2, a two-item
                    // list passes both, and an empty list passes an empty sublist.
                    this.gridView.getAdapter()
                            .setNewData(list.subList(0,
                                    Math.min(3, list.size())));
                }
                break;
        }
        // Returns Unit.INSTANCE whatever the mode or title.
        return Unit.INSTANCE;

    }

    public DeepSearchTabDataCallback(String title, DeepSearchGoodsGridView gridView, int mode) {
        this.mode = mode;
        this.title = title;
        this.gridView = gridView;
    }


}
