/*
 * Rebuilds a UniBean from a Parcel by reading three strings in order. A null string throws at !!.
 */
package app.util

import android.os.Parcel
import android.os.Parcelable
import com.eldetra.app.jf.tools.UniBean

class UniBeanCreator : Parcelable.Creator<UniBean?> {
    override fun createFromParcel(parcel: Parcel): UniBean {
        return UniBean(
            parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!
        )
    }

    /**
     * Returns an array of the requested size with every slot null.
     */
    override fun newArray(size: Int): Array<UniBean?> {
        return arrayOfNulls(size)
    }
}
