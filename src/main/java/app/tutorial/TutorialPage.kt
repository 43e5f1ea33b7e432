package app.tutorial

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes

/** A page of a tutorial: its picture, title and text. Parcelable by hand (the build has no Parcelize plugin). */
data class TutorialPage(
    @DrawableRes val tutorialPageFeatureIcon: Int,
    val tutorialPageFeatureTitle: String,
    val tutorialPageFeatureDescription: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tutorialPageFeatureIcon)
        dest.writeString(tutorialPageFeatureTitle)
        dest.writeString(tutorialPageFeatureDescription)
    }

    companion object CREATOR : Parcelable.Creator<TutorialPage> {
        override fun createFromParcel(source: Parcel) =
            TutorialPage(source.readInt(), source.readString().orEmpty(), source.readString().orEmpty())

        override fun newArray(size: Int) = arrayOfNulls<TutorialPage>(size)
    }
}
