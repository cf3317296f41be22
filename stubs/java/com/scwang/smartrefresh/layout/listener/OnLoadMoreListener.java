// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// told to load more. The app hands it to the 2.x layout it uses, so it is 2.x's listener under the 1.x name.
package com.scwang.smartrefresh.layout.listener;

public interface OnLoadMoreListener extends com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
}
