package com.zaldetra.global.myuconnect.model.voicecode

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** One security question of the account, answered to reset a forgotten voice code. */
data class VoiceCodeSecurityQuestions(
    val questionId: String? = null,
    val question: String? = null
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionId)
        parcel.writeString(question)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VoiceCodeSecurityQuestions> {
        override fun createFromParcel(parcel: Parcel) = VoiceCodeSecurityQuestions(parcel.readString(), parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<VoiceCodeSecurityQuestions>(size)
    }
}
