package app.util

import android.graphics.drawable.Drawable

object DrawableUtils {
    /**
     * Creates a new [Drawable] from another by copying its constant state.
     *
     * Depending on the kind of drawable, this newly created instance may not be
     * a deep copy, but a new instance sharing some or all the state with the
     * constant one.
     *
     * @param src The source drawable
     * @return A copy of the source drawable, or null if it has no constant state
     */
    @JvmStatic
    fun copyDrawable(src: Drawable): Drawable? {
        return src.mutate().constantState?.newDrawable()
    }
}
