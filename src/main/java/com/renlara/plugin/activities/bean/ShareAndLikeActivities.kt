/*
 * Holds one share-and-like activity entry and flattens it to and from an Android Parcel. The entry
 * has store, website and fan page links, a type name, an id, a numeric type and nested ChildNodes.
 * The Parcel constructor must read fields in the same order writeToParcel writes them: three
 * strings, the optional ChildNodes list, two strings, then the int type.
 */
package com.renlara.plugin.activities.bean

import android.os.Parcel
import android.os.Parcelable

data class ShareAndLikeActivities(
    var gpStoreUrl: String? = null,
    var websiteUrl: String? = null,
    var fbFanpage: String? = null,
    var childNodes: ArrayList<ChildNodes>? = null,
    var typeName: String? = null,
    var fbFanpageId: String? = null,
    var type: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // A leading 0 marks a null list; otherwise the size follows, then each node
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            // Each node is read in turn, so ChildNodes must consume exactly the bytes its own
            // writeToParcel wrote.
            val list = ArrayList<ChildNodes>(size)
            for (i in 0 until size) {
                list.add(ChildNodes.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gpStoreUrl)
        parcel.writeString(websiteUrl)
        parcel.writeString(fbFanpage)
        // The property is copied to a local so the smart cast to non-null holds, because the var
        // property could otherwise change.
        val childNodes = childNodes
        if (childNodes == null) {
            parcel.writeInt(0)
        } else {
            // A 1 marks the list as non-null before the size, so a two-node list is written as 1,
            // 2, node, node.
            parcel.writeInt(1)
            parcel.writeInt(childNodes.size)
            for (nodes in childNodes) {
                nodes.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(typeName)
        parcel.writeString(fbFanpageId)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareAndLikeActivities> {
        override fun createFromParcel(parcel: Parcel): ShareAndLikeActivities {
            return ShareAndLikeActivities(parcel)
        }

        override fun newArray(size: Int): Array<ShareAndLikeActivities?> {
            return arrayOfNulls(size)
        }
    }
}
