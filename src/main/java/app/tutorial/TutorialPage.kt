package app.tutorial

import android.os.Parcelable

import androidx.annotation.DrawableRes

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TutorialPage(
    @DrawableRes val tutorialPageFeatureIcon: Int,
    val tutorialPageFeatureTitle: String,
    val tutorialPageFeatureDescription: String
) : Parcelable
