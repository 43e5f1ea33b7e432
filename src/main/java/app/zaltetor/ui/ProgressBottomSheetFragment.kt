/*
 * A bottom sheet dialog whose sheet container gets an extra full-size progress view after the
 * dialog's own view is created. That view is built by the overridable onCreateProgressView. The
 * sheet is forced to stay expanded, made non-draggable and stretched to full height, so the
 * progress view fills it. showProgress and hideProgress toggle that view, and they depend on
 * onViewCreated having set progressView first.
 */
package app.zaltetor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.alerts.util.getGraphicStyle
import app.util.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lantera.amimobilemodule.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

open class ProgressBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Assigned only in onViewCreated, and only when the dialog is a BottomSheetDialog with a
     * design_bottom_sheet container. Otherwise showProgress and hideProgress throw
     * UninitializedPropertyAccessException.
     */
    lateinit var progressView: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.dialog as? BottomSheetDialog)?.run sheetDialog@{

            this.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.run {

                val v = onCreateProgressView(this@ProgressBottomSheetFragment.layoutInflater, this)
                progressView = v
                // Added on top of the existing dialog content, matching the sheet container's
                // size.
                addView(v, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
                (this.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {

                    // Keep the sheet fully expanded and fixed while the progress is shown
                    this@sheetDialog.behavior.run {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        isDraggable = false
                    }

                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    // Assigning the modified params back makes the container lay out again at
                    // MATCH_PARENT height.
                    this@run.layoutParams = this@apply
                }
            }
        }
    }


    open fun onCreateProgressView(inflater: LayoutInflater, container: ViewGroup?): View {

        // Inflates with the fragment's own layoutInflater; the inflater argument is not used.
        val view = layoutInflater.inflate(com.fca.myconnect.alfaromeo.iap.R.layout.progress_view, container, false)
        val graphicStyle = getGraphicStyle(StringDecryptor.decrypt("", ""))

        val animationView: LottieAnimationView? = view.findViewById(com.fca.myconnect.alfaromeo.iap.R.id.animationView)

        animationView?.run {
            setColorFilter(graphicStyle.color)
        }
        // The tint and the background both come from one graphic style, and the view is returned
        // already visible.
        view.setBackgroundColor(graphicStyle.backgroundColor)
        ViewUtils.show(view)
        return view
    }

    fun hideProgress() {
        ViewUtils.hide(progressView)
    }

    fun showProgress() {
        ViewUtils.show(progressView)
    }

    override fun getTheme(): Int {
        return com.fca.myconnect.alfaromeo.iap.R.style.ThemeOverlay_Uconnect_BottomSheetDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
