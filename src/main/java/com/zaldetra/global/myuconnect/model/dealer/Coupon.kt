package com.zaldetra.global.myuconnect.model.dealer

import android.os.Parcel
import android.os.Parcelable

/** A service coupon that the vehicle's dealer offers (the backend's service coupons list); dates are epoch milliseconds. */
data class Coupon(
    val couponId: String? = null,
    val title: String? = null,
    val includes: String? = null,
    val disclaimer: String? = null,
    val url: String? = null,
    val startDate: Long? = null,
    val expiryDate: Long? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(couponId)
        dest.writeString(title)
        dest.writeString(includes)
        dest.writeString(disclaimer)
        dest.writeString(url)
        dest.writeValue(startDate)
        dest.writeValue(expiryDate)
    }

    companion object CREATOR : Parcelable.Creator<Coupon> {
        override fun createFromParcel(source: Parcel) = Coupon(
            source.readString(), source.readString(), source.readString(), source.readString(), source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?, source.readValue(Long::class.java.classLoader) as Long?
        )
        override fun newArray(size: Int) = arrayOfNulls<Coupon>(size)
    }
}
