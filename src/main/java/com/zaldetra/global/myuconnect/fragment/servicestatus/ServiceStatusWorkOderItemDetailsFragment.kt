/*
 * Shows one work-order item passed in through navigation arguments: its cost with currency, its
 * first photo, its description and three optional comment blocks. The host context is captured as
 * an OriginalServiceListener in onAttach and is notified with the item's service data once
 * onViewCreated has filled the views. Each comment block hides its label and value views together
 * when its text is null.
 */
package com.zaldetra.global.myuconnect.fragment.servicestatus

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import app.enrollment.navigation.AccountBaseFragment
import app.util.createLottieDrawable
import app.util.doOnLoadFailed
import app.util.hide
import app.util.loadImage
import app.util.setOptionalText
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicestatus.OriginalService

class ServiceStatusWorkOderItemDetailsFragment : AccountBaseFragment() {
    val args: ServiceStatusWorkOderItemDetailsFragmentArgs by navArgs()
    private var callback: OriginalServiceListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The as? cast leaves callback null when the host context does not implement the listener,
        // so the ?. call in onViewCreated is then skipped.
        callback = context as? OriginalServiceListener
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_service_status_work_oder_item_details, container, false)
    }

    @SuppressLint("")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currency = args.service.currency
        // The cost is turned into a Float and formatted with two decimals in the default locale,
        // e.g. 12.5 becomes "12.50", or "12,50" in locales that use a decimal comma.
        val cost = String.format("%.2f", args.service.serviceData.cost.toFloat())

        val costValueTextView = view.findViewById<TextView>(R.id.cost_value_text_view)
        // A null currency falls back to "$". The symbol is placed directly before the number with
        // no space, e.g. "EUR" and 12.5 give "EUR12.50".
        costValueTextView.text = "${currency ?: "$"}$cost"

        // Image
        val imageView = view.findViewById<ImageView>(R.id.item_image_view)
        // Only the first photo is shown. getOrNull yields null when the list is null or empty,
        // which leads to the hide branch.
        val imageUrl = args.service.serviceData.photos?.getOrNull(0)

        if (imageUrl != null) {
            imageView.loadImage(imageUrl) {
                placeholder(context.createLottieDrawable(R.raw.lottie_fsloaderv2, 0.5f))
                fitCenter()
                // Hide the image when it cannot be loaded
                doOnLoadFailed { _, _, _, _ ->
                    imageView.hide()
                }
            }
        } else {
            imageView.hide()
        }

        view.findViewById<TextView>(R.id.description_text_view).setOptionalText(args.service.serviceData.description)

        view.findViewById<TextView>(R.id.service_advisor_comments_value_text_view).apply {
            val textToDisplay = args.service.serviceData.serviceAdvisorComment
            // Only null hides the label and value. Any non-null text, even blank, is displayed as
            // is.
            if(textToDisplay == null) {
                view.findViewById<TextView>(R.id.service_advisor_comments_text_view).hide()
                this.hide()
            }
            else {
                this.text = textToDisplay
            }
        }

        // Same pattern as the advisor comments, applied to the general comment.
        view.findViewById<TextView>(R.id.general_comments_value_text_view).apply {
            val textToDisplay = args.service.serviceData.comment
            if(textToDisplay == null) {
                view.findViewById<TextView>(R.id.general_comments_text_view).hide()
                this.hide()
            }
            else {
                this.text = textToDisplay
            }
        }

        // Same pattern again, applied to the customer's own comment.
        view.findViewById<TextView>(R.id.your_original_comments_value_text_view).apply {
            val textToDisplay = args.service.serviceData.customerComment
            if(textToDisplay == null) {
                view.findViewById<TextView>(R.id.your_original_comments_text_view).hide()
                this.hide()
            }
            else {
                this.text = textToDisplay
            }
        }


        // Runs after all views are filled and again on every view re-creation, e.g. when returning
        // from the back stack. It passes the inner serviceData rather than the adapter item.
        callback?.onOriginalServiceChanged(args.service.serviceData)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the host context to learn which service is currently displayed.
     */
    interface OriginalServiceListener {
        fun onOriginalServiceChanged(service: OriginalService)
    }

}
