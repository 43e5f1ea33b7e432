package com.zaldetra.global.myuconnect.model.jeepwave

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * The owner's loyalty program (Jeep Wave) for the vehicle: the enrollment's status code and the
 * contracts with what is left of their services. Travels in intents and navigation arguments as its JSON.
 */
data class GetJeepWaveInfo(
    val enrollmentStatusCode: String? = null,
    val contracts: List<Contract>? = null
) : Parcelable {

    /** A contract of the program and its options. */
    data class Contract(
        val contractId: String? = null,
        val optionDetails: List<OptionDetail>? = null
    )

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<GetJeepWaveInfo> {
        override fun createFromParcel(source: Parcel): GetJeepWaveInfo =
            Gson().fromJson(source.readString(), GetJeepWaveInfo::class.java)
        override fun newArray(size: Int) = arrayOfNulls<GetJeepWaveInfo>(size)
    }
}
