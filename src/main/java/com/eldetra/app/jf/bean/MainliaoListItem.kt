/*
 * A goods list entry that Android can pass as a Parcelable; its fields are written and read back
 * in the same fixed order.
 */
package com.eldetra.app.jf.bean

import android.os.Parcel
import android.os.Parcelable

data class MainliaoListItem(
    val goods_name: String,
    val goods_image: String,
    val id: Int
): Parcelable {
	/**
	 * Reads in the order written: name, then image, then id; a null string fails the non-null
	 * assertion.
	 */
	constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(goods_name)
		parcel.writeString(goods_image)
		parcel.writeInt(id)
	}

	/**
	 * Zero marks that no special objects, such as file descriptors, are included.
	 */
	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<MainliaoListItem> {
		override fun createFromParcel(parcel: Parcel): MainliaoListItem {
			return MainliaoListItem(parcel)
		}

		override fun newArray(size: Int): Array<MainliaoListItem?> {
			return arrayOfNulls(size)
		}
	}
}
