/*
 * Shows a pending-email-verification screen and lets the user ask for the email again.
 * onViewCreated fills in an email string from the fragment arguments, then wires the toolbar, the
 * resend button and two LiveData observers on an activity-scoped view model. A resend click logs a
 * tracked event and calls refreshDealerInfo. The primary result hides progress. The secondary
 * result disables the resend button and shows a success banner at the top.
 */
package app.zaltetor.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.AccountProfileActivity
import com.zaldetra.global.myuconnect.fragment.BannerPosition
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.view.StepBar
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import app.alerts.util.LiveDataObserver
import app.alerts.util.getBrandGraphicEntity
import app.alerts.util.loadAttributeDrawable
import app.enrollment.navigation.AccountBaseFragment
import app.map.cluster.DialogUtils
import app.util.TextHelper
import app.util.ViewUtils
import app.vehicle.viewmodel.DealerInfoViewModel

class PendingEmailVerificationFragment : AccountBaseFragment() {

    /**
     * Scoped to the hosting activity, so every fragment in it shares one instance. A new observer
     * also receives the latest value that is already held.
     */
    val viewModel: DealerInfoViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_account_pending_email_verification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nullable lookup and safe calls leave the text unset if the view is missing, and set
        // it to null if arguments are absent.
        val emailTextView = view.findViewById<LocalizedTextView?>(R.id.logged_in_email)
        emailTextView?.text = arguments?.getString(StringDecryptor.decrypt("", ""))

        // These calls read the view, so they must run here, after inflation. setupResendButton
        // uses requireView, which throws when no view exists.
        setupToolbar()
        setupResendButton()
        observeResendState()
        observeErrorState()
        loadVehicleBrandImage()

    }

    fun loadVehicleBrandImage() {
        view?.findViewById<ImageView>(R.id.vehicle_brand_image_view)?.apply {
            // The brand entity's icon map is indexed by a fixed key. The drawable found there is
            // set on the image view only if that view exists.
            val brandGraphic = getBrandGraphicEntity(
                make = StringDecryptor.decrypt("", "")
            )
            setImageDrawable(loadAttributeDrawable(brandGraphic.icons[StringDecryptor.decrypt("", "")]))
        }
    }

    fun setupResendButton() {
        requireView().findViewById<LocalizedButton>(R.id.continue_button).apply {
            setStyles(LocalizedButton.Style.WHITE, LocalizedButton.Style.GREY)
        }
        view?.findViewById<Button>(R.id.resend_pending_button)?.setOnClickListener {
            // The click is tracked before the refresh request is made.
            baseActivity.trackClickEvent(TrackedClickType.RESEND_EMAIL_BUTTON_CLICK, StringDecryptor.decrypt("", ""))
            viewModel.refreshDealerInfo()
        }
    }

    fun observeResendState() {
        // Binding to viewLifecycleOwner stops delivery when the view is destroyed and avoids
        // stacking observers when the view is recreated.
        LiveDataObserver.observe(viewModel.primaryResultLive, viewLifecycleOwner) {
            hideProgress()
        }
    }

    fun observeErrorState() {
        LiveDataObserver.observe(viewModel.secondaryResultLive, viewLifecycleOwner) {
            // The button stays disabled for the life of this view after the first secondary
            // result.
            view?.findViewById<Button>(R.id.resend_pending_button)?.apply {
                isEnabled = false
            }
            // The banner is shown even when the resend button is not in the layout
            DialogUtils.showBanner(
                requireActivity().supportFragmentManager,
                BannerType.SUCCESS,
                title = TextHelper.localize(StringDecryptor.decrypt("", "")),
                description = "${TextHelper.localize(StringDecryptor.decrypt("", ""))} ${arguments?.get(StringDecryptor.decrypt("", ""))}",
                bannerPosition = BannerPosition.TOP
            )
        }
    }

    @SuppressLint("")
    fun setupToolbar() {
        (baseActivity as AccountProfileActivity).findViewById<View>(R.id.account_menu_button_edit).apply {
            ViewUtils.show(this)
        }
        view?.findViewById<LocalizedTextView>(R.id.title_textView)?.apply {
            text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        }

        view?.findViewById<StepBar>(R.id.stepBar)?.let {
            ViewUtils.show(it)
        }

        // Back and close share the same handler, so both leave the screen the same way.
        view?.findViewById<AppCompatImageView>(R.id.back_button)?.apply {
            setOnClickListener {
                navigateBack()
            }
        }
        view?.findViewById<AppCompatImageView>(R.id.close_button)?.apply {
            setOnClickListener {
                navigateBack()
            }
        }
    }
}
