package com.zaldetra.global.myuconnect.model.servicescheduler

import android.os.Parcel
import android.os.Parcelable

/** Extra care that a maintenance plan recommends (e.g. in severe conditions): a title and its services. */
data class MaintenanceAncillaryResponse(
    val title: String? = null,
    val services: List<String>? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeStringList(services)
    }

    companion object CREATOR : Parcelable.Creator<MaintenanceAncillaryResponse> {
        override fun createFromParcel(source: Parcel) =
            MaintenanceAncillaryResponse(source.readString(), source.createStringArrayList())
        override fun newArray(size: Int) = arrayOfNulls<MaintenanceAncillaryResponse>(size)
    }
}
