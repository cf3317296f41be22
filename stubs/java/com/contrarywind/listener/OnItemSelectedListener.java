// Stand-in for Android-PickerView's WheelView (com.contrarywind), which no registry serves:
// told which item the wheel stopped on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
