/*
 * Shows a service's progress as a header icon and localized title above a RecyclerView timeline.
 * The init block inflates the layout, wires the list adapter and looks up the header views, then
 * calls setServiceInfo(null) so the view starts hidden. A non-null value makes the view visible,
 * picks the header from the status's progress category and rebuilds the timeline by submitting a
 * new list to the shared adapter.
 */
package com.zaldetra.global.myuconnect.view.servicestatus

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.recyclerview.widget.RecyclerView

import app.util.TextHelper
import app.status.timeline.ProgressStatusAdapter
import app.status.timeline.ServiceStatusEntry

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicestatus.ServiceInfoProgressViewData
import com.zaldetra.global.myuconnect.model.servicestatus.ServiceStatusProgress
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ServiceStatusProgressView
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = 0,
        @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    // A single adapter serves the view for its whole lifetime; each setServiceInfo call replaces
    // its contents through submitList.
    private val adapter = ProgressStatusAdapter()
    private val progressImageView: ImageView
    private val progressTitleView: TextView

    init {
        // The layout is inflated without attaching and then added explicitly, and the findViewById
        // calls below can only find its children after this line.
        addView(LayoutInflater.from(context).inflate(R.layout.service_status_progress_view, this, false))
        with(findViewById<RecyclerView>(androidx.preference.ktx.R.id.recycler_view)) {
            adapter = this@ServiceStatusProgressView.adapter
        }
        progressImageView = findViewById(R.id.progress_image_view)
        progressTitleView = findViewById(R.id.progress_title_text_view)
        setServiceInfo(null)
    }

    @SuppressLint("")
    fun setServiceInfo(si: ServiceInfoProgressViewData?) {
        if (si == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            val progress = si.status.getServiceStatusProgress()
            // Progress values without a branch leave the icon and title as the previous call set
            // them.
            when (progress) {
                ServiceStatusProgress.NEED_ACTION -> {
                    progressImageView.setImageResource(R.drawable.ic_alert_round)
                    progressTitleView.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                }
                ServiceStatusProgress.IN_PROGRESS -> {
                    progressImageView.setImageResource(R.drawable.ic_inprogress)
                    progressTitleView.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                }
                ServiceStatusProgress.COMPLETED -> {
                    progressImageView.setImageResource(R.drawable.ic_completed)
                    progressTitleView.text = TextHelper.localize(if (si.status.isPickedUp) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", ""))
                }
                else -> {
                }
            }
            // Entries flagged as needing action are dropped, so that state shows only in the
            // header and never as a timeline step.
            adapter.submitList(si.status.allServicesList.filter { it.isActionRequired.not() }
                    .map {
                                // Step state compares ordinals with the current status: with
                                // current ordinal 3, entry 3 is CURRENT_STEP, entry 1 is
                                // STEP_COMPLETED and entry 5 is UPCOMING_STEP.
                                ServiceStatusEntry(it, if (si.status.ordinal == it.ordinal) {
                                    Status.CURRENT_STEP
                                } else if (si.status.ordinal > it.ordinal) {
                                    Status.STEP_COMPLETED
                                } else {
                                    Status.UPCOMING_STEP
                                }, if (it.isFirst) {
                            // An entry marked first gets the event timestamp; a completed entry
                            // gets a localized label only when it is the current status, and every
                            // other entry gets null.
                            si.eventTimeStamp
                        } else if (it.isComplete) {
                            if (si.status.ordinal == it.ordinal) {
                                TextHelper.localize(StringDecryptor.decrypt("", ""))
                            } else null
                        } else null)
                    })
        }
    }
}
