// Stand-in for Android-PickerView's WheelView (com.contrarywind), which no registry serves:
// the items a wheel lists.
package com.contrarywind.adapter;

public interface WheelAdapter {
    Object getItem(int index);

    int getCount();
}
