/*
 * A Parcelable holding three strings. writeToParcel writes url, uni_appid and uni_version in that
 * order, and CREATOR must read them back in the same order.
 */
package com.eldetra.app.jf.tools

import android.os.Parcel
import android.os.Parcelable
import app.util.UniBeanCreator

data class UniBean(val url:String,
              val uni_appid:String,
              val uni_version:String):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(uni_appid)
        parcel.writeString(uni_version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object{
        /**
         * Exposed as a static field, where Android's Parcel looks up CREATOR.
         */
        @JvmField
        val CREATOR = UniBeanCreator()
    }
}
