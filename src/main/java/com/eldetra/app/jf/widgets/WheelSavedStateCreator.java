/*
 * Rebuilds ProgressWheel saved state from a Parcel when Android restores view state, and creates
 * typed arrays of that state.
 */
package com.eldetra.app.jf.widgets;

import android.os.Parcel;
import android.os.Parcelable;

public final class WheelSavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read in a fixed order that must match the order they were written. Each
        // boolean travels as a byte, where any non-zero value means true.
        ProgressWheel.WheelSavedState state = new ProgressWheel.WheelSavedState(parcel);
        state.progress = parcel.readFloat();
        state.targetProgress = parcel.readFloat();
        state.spinning = parcel.readByte() != 0;
        state.spinSpeed = parcel.readFloat();
        state.barWidth = parcel.readInt();
        state.barColor = parcel.readInt();
        state.rimWidth = parcel.readInt();
        state.rimColor = parcel.readInt();
        state.circleRadius = parcel.readInt();
        state.linearProgress = parcel.readByte() != 0;
        state.fillRadius = parcel.readByte() != 0;
        return state;
    }

    @Override
    public final Object[] newArray(int size) {
        return new ProgressWheel.WheelSavedState[size];
    }
}
