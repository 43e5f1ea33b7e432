/*
 * Binds one calendar event row, showing either a no-events text or the event card with at most one
 * alert banner above it. bind lets the base holder fill its fields first, then picks a banner by a
 * fixed priority, then colors the card. The card is colored dark only when the event is in
 * progress and no banner is visible, so the color step depends on the banner step having already
 * run. Rows are built through create, which inflates the layout and wires the click callback.
 */
package app.calendar.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import app.util.ViewUtils
import app.util.formatDate
import app.util.localize

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.calendarsync.CalendarEventsBanner
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.CalendarEventUiModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import java.text.DateFormat

/**
 * The constructor is private, so holders come only from create, which supplies an inflated
 * calendar_event_item_view.
 */
class EventViewHolder private constructor(
    dateFormat: DateFormat,
    itemView: View,
    private val onItemClick: (CalendarEventUiModel.EventUiModel) -> Unit
) : PassedEventViewHolder(dateFormat, itemView) {

    /**
     * Each view is looked up once per holder and reused on every bind as the holder is recycled.
     */
    private val alertLayout: View = itemView.findViewById(R.id.alert_layout)
    private val infoImageView: AppCompatImageView = itemView.findViewById(R.id.info_image_view)
    private val noEventsTextView: View = itemView.findViewById(R.id.no_events_text_view)
    private val eventItemCard: CardView = itemView.findViewById(R.id.event_item_cv)
    private val titleTextView: LocalizedTextView = itemView.findViewById(R.id.title_text_view)
    private val subtitleTextView: LocalizedTextView = itemView.findViewById(R.id.subtitle_text_view)
    private val alertImageView: AppCompatImageView = itemView.findViewById(R.id.alert_image_view)
    private val alertTextView: LocalizedTextView = itemView.findViewById(R.id.alert_text_view)

    /**
     * On the event path every branch sets banner visibility, card color, text style and icon tint,
     * so a recycled holder does not keep these from an earlier row.
     */
    override fun bind(model: CalendarEventUiModel.EventUiModel) {
        super.bind(model)
        if (!model.noCurrentEvents) {
            infoImageView.setOnClickListener { onItemClick(model) }
            ViewUtils.setVisible(eventItemCard, true)
            ViewUtils.setVisible(noEventsTextView, false)
            // Priority runs invalid address, then late, then leave, so an event that is both late
            // and has an invalid address shows only the invalid address banner; showBanner checks
            // the same order to choose its text, and both must change together.
            when {
                !model.isValidAddress -> {
                    showBanner(CalendarEventsBanner.InvalidAddress, model)
                }
                model.isLateNotification -> {
                    showBanner(CalendarEventsBanner.LateNotification, model)
                    // Center scaling is set only for the late and leave icons.
                    alertImageView.scaleType = ImageView.ScaleType.CENTER
                }
                model.isLeaveNotification -> {
                    showBanner(CalendarEventsBanner.LeaveNotification, model)
                    alertImageView.scaleType = ImageView.ScaleType.CENTER
                }
                else -> {
                    ViewUtils.setVisible(alertLayout, false)
                }
            }
            // This reads the visibility the when block just set. For example, an in-progress event
            // with a late notification has a visible banner, so it takes the white card.
            if (model.isInProgressEvent && alertLayout.visibility != View.VISIBLE) {
                eventItemCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.black
                    )
                )
                titleTextView.setStyleFromJson(StringDecryptor.decrypt("", ""))
                subtitleTextView.setStyleFromJson(StringDecryptor.decrypt("", ""))
                infoImageView.setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        com.lantera.amimobilemodule.R.color.white
                    ), android.graphics.PorterDuff.Mode.MULTIPLY
                )
            } else {
                eventItemCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.lantera.amimobilemodule.R.color.white
                    )
                )
                titleTextView.setStyleFromJson(StringDecryptor.decrypt("", ""))
                subtitleTextView.setStyleFromJson(StringDecryptor.decrypt("", ""))
                infoImageView.setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.aa_dark_gray
                    ), android.graphics.PorterDuff.Mode.MULTIPLY
                )
            }
        } else {
            // The placeholder path leaves the click listener and banner from any earlier bind in
            // place.
            ViewUtils.setVisible(eventItemCard, false)
            ViewUtils.setVisible(noEventsTextView, true)
        }
    }

    companion object {

        /**
         * The parent is passed so the root gets its layout params, but attachToRoot is false
         * because RecyclerView attaches item views itself.
         */
        fun create(
            parent: ViewGroup,
            dateFormat: DateFormat,
            onItemClick: (CalendarEventUiModel.EventUiModel) -> Unit
        ): EventViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.calendar_event_item_view,
                parent,
                false
            )
            return EventViewHolder(dateFormat, view, onItemClick)
        }
    }

    /**
     * The banner supplies the icon, background and title template, while the model supplies the
     * format argument: the delay for late, the formatted edt for leave, and none for an invalid
     * address.
     */
    private fun showBanner(banner: CalendarEventsBanner, model: CalendarEventUiModel.EventUiModel) {
        ViewUtils.setVisible(alertLayout, true)
        alertTextView.text = when {
            !model.isValidAddress -> {
                banner.title.localize()
            }
            model.isLateNotification -> {
                banner.title.localize(model.delay)
            }
            else -> {
                // When edt is null, null is passed to localize rather than a date string.
                banner.title.localize(model.edt?.formatDate())
            }
        }
        alertImageView.setImageResource(banner.drawableId)
        // backgroundColor is a color resource id, resolved through the view's context.
        alertImageView.setBackgroundColor(itemView.context.getColor(banner.backgroundColor))
    }
}
