/*
 * Parcelable creator that rebuilds SlideDetailsLayout.SavedState objects. The constructor reads
 * first, then the scroll offset float and the scroll state int.
 */
package com.eldetra.app.jf.widgets;

import android.os.Parcel;
import android.os.Parcelable;

public final class OwnerStoreProvider implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        final SlideDetailsLayout.SavedState savedState = new SlideDetailsLayout.SavedState(parcel);

        // These reads must follow the same order and types as the write side, or the fields get
        // wrong values.
        savedState.scrollOffset = parcel.readFloat();

        savedState.scrollState = parcel.readInt();

        return savedState;
    }

    @Override
    public final Object[] newArray(int size) {
        // Array factory used for unparcelling arrays of this state type.
        return new SlideDetailsLayout.SavedState[size];
    }
}
