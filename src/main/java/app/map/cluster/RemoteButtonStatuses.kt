package app.map.cluster

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A remote-operation button of the remote control bar (RemoteButtonsKt.createButton): the
 * operation's icon and name, and a progress indicator while the command runs. Its tag is the
 * operation's service name. The status decides whether it can be pressed: a running (LOADING)
 * or DISABLED button can't; a finished one (DONE, FAILED, TIMEOUT) can be sent again.
 */
class RemoteButtonStatuses @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    enum class NewRemoteButtonStatus { ENABLED, DISABLED, LOADING, DONE, FAILED, TIMEOUT }

    private val iconView = ImageView(context)
    private val progressView = ProgressBar(context)
    private val nameView = TextView(context).apply { gravity = Gravity.CENTER }
    private var buttonStatus = NewRemoteButtonStatus.ENABLED

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(iconView)
        addView(progressView)
        addView(nameView)
        progressView.visibility = View.GONE
    }

    fun setIcon(icon: Drawable?) = iconView.setImageDrawable(icon)

    fun setName(name: String?) {
        nameView.text = name
    }

    fun getButtonStatus(): NewRemoteButtonStatus = buttonStatus

    fun setStatus(status: NewRemoteButtonStatus) = show(status)

    fun enable() = show(NewRemoteButtonStatus.ENABLED)

    fun disable() = show(NewRemoteButtonStatus.DISABLED)

    fun showLoading() = show(NewRemoteButtonStatus.LOADING)

    fun showDone() = show(NewRemoteButtonStatus.DONE)

    fun showFailed() = show(NewRemoteButtonStatus.FAILED)

    fun showTimeout() = show(NewRemoteButtonStatus.TIMEOUT)

    private fun show(status: NewRemoteButtonStatus) {
        buttonStatus = status
        val loading = status == NewRemoteButtonStatus.LOADING
        progressView.visibility = if (loading) View.VISIBLE else View.GONE
        iconView.visibility = if (loading) View.GONE else View.VISIBLE
        isEnabled = !loading && status != NewRemoteButtonStatus.DISABLED
        alpha = if (status == NewRemoteButtonStatus.DISABLED) 0.4f else 1f
    }
}
