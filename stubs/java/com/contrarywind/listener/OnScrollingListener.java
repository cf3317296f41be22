// Stand-in for Android-PickerView's WheelView (com.contrarywind), which no registry serves:
// told while the wheel scrolls.
package com.contrarywind.listener;

public interface OnScrollingListener {
    void a();
}
