/*
 * Lottie animation view whose content description, when built from XML, is the joined text array
 * from the localized-view attributes, stored without localize.
 */
package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.util.AttributeSet
import app.alert.navigation.AppIds
import app.core.alert.navigation.util.joinCharSequences
import com.airbnb.lottie.LottieAnimationView

class LocalizedLottieAnimation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LottieAnimationView(context, attrs, defStyleAttr) {

    private var joinedContentDescription: String? = null

    init {
        attrs?.let { attributeSet ->
            context.theme?.obtainStyledAttributes(attributeSet, AppIds.Styleable.LocalizedView, 0, 0).run {
                joinedContentDescription = this?.getTextArray(0)?.joinCharSequences()
                this?.recycle()
            }
            contentDescription = joinedContentDescription
        }
    }
}
