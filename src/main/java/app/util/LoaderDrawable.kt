package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable

/** The Lottie animation [res] as a looping drawable, shown while an image loads. */
fun Context.loaderDrawable(@RawRes res: Int): Drawable = LottieDrawable().apply {
    LottieCompositionFactory.fromRawResSync(this@loaderDrawable, res).value?.let { setComposition(it) }
    repeatCount = LottieDrawable.INFINITE
    playAnimation()
}
