/*
 * Callback that receives the TouTiaoBean that AutoTextItemClickListener reports when its text view
 * is clicked.
 */
package com.eldetra.app.jf.widgets;

import com.eldetra.app.jf.bean.TouTiaoBean;

public interface OnTouTiaoSelectListener {

    void onBeanSelected(TouTiaoBean tiaoBean);
}
