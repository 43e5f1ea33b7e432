/*
 * Groups the enter, exit and pop animation resource IDs, and any left unset default to 0.
 */
package app.animation

import androidx.annotation.AnimRes

data class TransitionAnim(
    @AnimRes val enter: Int = 0,
    @AnimRes val exit: Int = 0,
    @AnimRes val popEnter: Int = 0,
    @AnimRes val popExit: Int = 0,
)
