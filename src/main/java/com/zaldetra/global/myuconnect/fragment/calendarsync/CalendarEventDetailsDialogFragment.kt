/*
 * Shows a calendar event's title, time range and address in a full-width dialog, with a close
 * button and a button that passes the Google Calendar package to VehicleNameHelper.openApp.
 * Arguments are read lazily through ArgumentsProvider, so they are first needed in onViewCreated,
 * after the layout is inflated.
 */
package com.zaldetra.global.myuconnect.fragment.calendarsync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.util.VehicleNameHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class CalendarEventDetailsDialogFragment : DialogFragment() {

    /**
     * Built on first access from the Bundle that ArgumentsProvider returns; reading it before
     * arguments are set throws IllegalStateException.
     */
    val args: CalendarEventDetailsDialogFragmentArgs by NavArgsLazy(
        CalendarEventDetailsDialogFragmentArgs::class,
        ArgumentsProvider(this)
    )

    lateinit var dateFormat: DateFormat

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_calendar_event_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // SHORT time style follows the device locale, so hours and minutes appear without a date.
        dateFormat = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT)

        view.findViewById<TextView>(R.id.title_text_view).text = args.uiModel.title
        // Timestamps are epoch milliseconds; a 09:00 to 10:30 event shows as "9:00 AM-10:30 AM" in
        // a US English locale.
        view.findViewById<TextView>(R.id.hours_text_view).text =
            "${dateFormat.format(Date(args.uiModel.startTimestamp))}-${dateFormat.format(Date(args.uiModel.endTimestamp))}"
        view.findViewById<TextView>(R.id.address_text_view).text = args.uiModel.address

        view.findViewById<View>(R.id.close_button).setOnClickListener {
            findNavController().popBackStack()
        }
        view.findViewById<View>(R.id.open_calendar_button).setOnClickListener {
            // context is null once the fragment is detached, and then the tap does nothing.
            context?.let {
                VehicleNameHelper.openApp(it, "com.google.android.calendar")
            }
        }
        // The alert is visible only when the address fails isValidAddress.
        ViewUtils.setVisible(view.findViewById<View>(R.id.alert_layout), args.uiModel.isValidAddress().not())
    }

    override fun onStart() {
        super.onStart()
        // Sized in onStart because the dialog window exists by then; the width fills the screen
        // and the height wraps the content.
        dialog?.window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
