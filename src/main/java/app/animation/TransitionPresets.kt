/*
 * Each preset sets only some of the animations and leaves the rest at 0.
 */
package app.animation

import com.fca.myconnect.alfaromeo.iap.R

/**
 * Shared transition animation presets.
 */
object TransitionPresets {

    val slideIos: TransitionAnim = TransitionAnim(
        enter = R.anim.slide_in_left_ios,
        popExit = R.anim.slide_out_right_ios
    )

    val slideUp: TransitionAnim = TransitionAnim(
        enter = R.anim.slide_in_up,
        popExit = R.anim.slide_out_down
    )

    /**
     * Only the pop exit animates here, while enter, exit and pop enter all stay 0.
     */
    val fadeOut: TransitionAnim = TransitionAnim(
        popExit = R.anim.fade_out
    )
}
