package com.zaldetra.global.myuconnect.model.servicescheduler

import android.os.Parcel
import android.os.Parcelable

/** A service chosen for the booking (driveability, factory-recommended or repair), with the owner's comment on it. */
data class ServiceWithCommentItem(
    val id: String? = null,
    val description: String? = null,
    val comment: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(description)
        dest.writeString(comment)
    }

    companion object CREATOR : Parcelable.Creator<ServiceWithCommentItem> {
        override fun createFromParcel(source: Parcel) = ServiceWithCommentItem(source.readString(), source.readString(), source.readString())
        override fun newArray(size: Int) = arrayOfNulls<ServiceWithCommentItem>(size)
    }
}
