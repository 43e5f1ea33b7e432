package com.zaldetra.global.myuconnect.model.servicescheduler

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.TimeUnit

/** How long before an appointment a reminder comes: [timeLong] in milliseconds, [timeString] as shown. */
data class ReminderValue(val timeString: String, val timeLong: Long) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(timeString)
        dest.writeLong(timeLong)
    }

    companion object CREATOR : Parcelable.Creator<ReminderValue> {
        override fun createFromParcel(source: Parcel) = ReminderValue(source.readString().orEmpty(), source.readLong())
        override fun newArray(size: Int) = arrayOfNulls<ReminderValue>(size)
    }
}

/** The reminder choices of the NAFTA scheduler, shortest first. */
val NAFTA_REMINDER_OFFSETS: List<Long> = listOf(
    TimeUnit.HOURS.toMillis(1),
    TimeUnit.HOURS.toMillis(2),
    TimeUnit.DAYS.toMillis(1),
    TimeUnit.DAYS.toMillis(2),
    TimeUnit.DAYS.toMillis(7)
)

private fun reminderLabel(offset: Long): String {
    val days = TimeUnit.MILLISECONDS.toDays(offset)
    return if (days > 0) "$days d" else "${TimeUnit.MILLISECONDS.toHours(offset)} h"
}

/** Every reminder choice, none checked. */
fun getReminderItemsNafta(): List<ReminderItemNafta> =
    NAFTA_REMINDER_OFFSETS.map { ReminderItemNafta(ReminderValue(reminderLabel(it), it), false) }

/** The reminder choice of [offset] milliseconds before the appointment, or null when it is none of them. */
fun getReminderValueNafta(offset: Long): ReminderValue? =
    NAFTA_REMINDER_OFFSETS.firstOrNull { it == offset }?.let { ReminderValue(reminderLabel(it), it) }
