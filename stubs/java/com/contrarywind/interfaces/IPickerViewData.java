// Stand-in for Android-PickerView's WheelView (com.contrarywind), which no registry serves:
// an item that names the text the wheel shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
