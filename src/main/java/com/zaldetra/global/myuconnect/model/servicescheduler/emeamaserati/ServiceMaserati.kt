package com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati

import android.os.Parcel
import android.os.Parcelable

/** A service that the EMEA and Maserati schedulers offer for booking. */
data class ServiceMaserati(
    val id: String? = null,
    val code: String? = null,
    val description: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(code)
        dest.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<ServiceMaserati> {
        override fun createFromParcel(source: Parcel) =
            ServiceMaserati(source.readString(), source.readString(), source.readString())
        override fun newArray(size: Int) = arrayOfNulls<ServiceMaserati>(size)
    }
}
