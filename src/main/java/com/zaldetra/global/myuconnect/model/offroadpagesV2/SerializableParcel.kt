package com.zaldetra.global.myuconnect.model.offroadpagesV2

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Parcelable for the off-road models that navigation arguments carry: the model is written to the
 * parcel as its Serializable form and read back from it.
 */
interface SerializableParcel : Parcelable, Serializable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)
}

inline fun <reified T : SerializableParcel> serializableCreator(): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = source.readSerializable() as T
        override fun newArray(size: Int): Array<T?> = arrayOfNulls<T>(size)
    }
