/*
 * Callback that receives the clicked view and the item's index.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

/**
 * 监听每个item的点击事件
 */
public interface OnItemClickListener {

	void onItemClick(View view, int index);

}
