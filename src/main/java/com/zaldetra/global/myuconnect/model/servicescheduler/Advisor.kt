package com.zaldetra.global.myuconnect.model.servicescheduler

import android.os.Parcel
import android.os.Parcelable

/** A service advisor of the dealer whom the owner can pick for the appointment. */
data class Advisor(
    val id: String? = null,
    val name: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Advisor> {
        override fun createFromParcel(source: Parcel) = Advisor(source.readString(), source.readString())
        override fun newArray(size: Int) = arrayOfNulls<Advisor>(size)
    }
}
