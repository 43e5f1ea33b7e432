package app.ui.status.drawable

/**
 * A background of a segmented input (the PIN/OTP field): it draws [setSegmentCount] segments and
 * lays them out in the view's bounds.
 */
interface SegmentLayout {

    fun setSegmentCount(segmentCount: Int)

    /** The view's width, top, left (the segments' offset), bottom and right paddings and the space below the segments. */
    fun setLayout(arg1: Int, arg2: Int, offset: Int, arg4: Int, arg5: Int, bottom: Int)

    /** The view measured itself: lays the segments out again (TextInputOtpView calls it). */
    fun updateBounds(width: Int, top: Int, left: Int, bottom: Int, right: Int, distanceFromBottom: Int) =
        setLayout(width, top, left, bottom, right, distanceFromBottom)
}
