/*
 * Wraps the list of ShareAndLikeActivities and parcels it as a null marker, a size, then each
 * activity in that class's own layout. Reading mirrors writing, so an empty list comes back empty
 * while a null list comes back null.
 */
package com.renlara.plugin.activities.bean

import android.os.Parcel
import android.os.Parcelable

data class ShareAndLikeBean(var activityList: ArrayList<ShareAndLikeActivities>? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
        // A leading 0 marks a null list; otherwise the size follows, then each activity
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<ShareAndLikeActivities>(size)
            for (i in 0 until size) {
                // Delegates to the activity's Parcel constructor, which reads that entry's fields
                // in order.
                list.add(ShareAndLikeActivities.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the compiler smart-cast the mutable property to non-null.
        val activityList = activityList
        if (activityList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(activityList.size)
            for (activities in activityList) {
                activities.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareAndLikeBean> {
        override fun createFromParcel(parcel: Parcel): ShareAndLikeBean {
            return ShareAndLikeBean(parcel)
        }

        override fun newArray(size: Int): Array<ShareAndLikeBean?> {
            return arrayOfNulls(size)
        }
    }
}
