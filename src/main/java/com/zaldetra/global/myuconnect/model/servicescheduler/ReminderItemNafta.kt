package com.zaldetra.global.myuconnect.model.servicescheduler

import android.os.Parcel
import android.os.Parcelable

/** A reminder choice of an appointment and whether the user wants it. */
data class ReminderItemNafta(val elem: ReminderValue, var checkBoxEnabled: Boolean = false) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        elem.writeToParcel(dest, flags)
        dest.writeInt(if (checkBoxEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ReminderItemNafta> {
        override fun createFromParcel(source: Parcel) = ReminderItemNafta(ReminderValue.createFromParcel(source), source.readInt() == 1)
        override fun newArray(size: Int) = arrayOfNulls<ReminderItemNafta>(size)
    }
}
