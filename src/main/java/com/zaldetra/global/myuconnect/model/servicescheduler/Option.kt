package com.zaldetra.global.myuconnect.model.servicescheduler

import android.os.Parcel
import android.os.Parcelable

/** A transportation option of the dealer for the appointment (e.g. shuttle, loaner car). */
data class Option(
    val id: String? = null,
    val description: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(source: Parcel) = Option(source.readString(), source.readString())
        override fun newArray(size: Int) = arrayOfNulls<Option>(size)
    }
}
