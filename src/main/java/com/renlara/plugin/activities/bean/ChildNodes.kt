/*
 * One child entry of a ShareAndLikeActivities entry (or of an invitation-code list): a name and
 * the link it opens. Parcels as two strings, name then url, so the enclosing list can read each
 * node in turn.
 */
package com.renlara.plugin.activities.bean

import android.os.Parcel
import android.os.Parcelable

data class ChildNodes(var name: String? = null, var url: String? = null) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChildNodes> {
        override fun createFromParcel(parcel: Parcel): ChildNodes {
            return ChildNodes(parcel)
        }

        override fun newArray(size: Int): Array<ChildNodes?> {
            return arrayOfNulls(size)
        }
    }
}
