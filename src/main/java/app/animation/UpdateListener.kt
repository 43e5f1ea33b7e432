package app.animation

/** Redraws the view of a [RevealAnimator] on every frame of its animation. */
class UpdateListener(private val animator: RevealAnimator) : RevealAnimator.OnUpdate {
    override fun onUpdate() {
        animator.view.invalidate()
    }
}
