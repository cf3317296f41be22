// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// told to refresh. The app hands it to the 2.x layout it uses, so it is 2.x's listener under the 1.x name.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {
}
