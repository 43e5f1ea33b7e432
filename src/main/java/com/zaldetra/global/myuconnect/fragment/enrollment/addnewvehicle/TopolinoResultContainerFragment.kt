/*
 * Shows the result of a vehicle connection attempt, reading state from an enrollment ViewModel
 * shared with the hosting activity. onCreateView must inflate the binding first, because every
 * setup method writes into the lateinit binding. onViewCreated renders the message once from the
 * current connectionSuccess value, fills vehicle brand, image, name and VIN, and then registers
 * observers. Later vehicleResult or errorMessage emissions re-render the message. The next button
 * either enrolls the vehicle or asks the ViewModel to retry. A successful enrollment shows a
 * banner and navigates to the success destination.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.alerts.util.ImageUrlResolver
import app.alerts.util.LiveDataObserver
import app.enrollment.navigation.AccountBaseFragment
import app.vehicle.enrollment.directions.SuccessNavDirections
import app.map.cluster.DialogUtils
import app.util.ViewUtils
import app.util.brandLogo
import app.util.createLoaderDrawable
import app.util.localize
import app.vehicle.viewmodel2.TopolinoEnrollmentViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.FragmentTopolinoResultContainerBinding
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.VehicleResponse
import com.zaldetra.global.myuconnect.model.enrollment.getDisplayedName

class TopolinoResultContainerFragment : AccountBaseFragment() {

    // Scoped to the hosting activity
    val viewModel: TopolinoEnrollmentViewModel by createViewModelLazy(
        TopolinoEnrollmentViewModel::class,
        storeProducer = ViewModelStoreProvider(this),
        factoryProducer = DefaultViewModelFactoryProvider(this)
    )

    lateinit var binding: FragmentTopolinoResultContainerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopolinoResultContainerBinding.inflate(inflater, container, false).apply {
            // Using the view lifecycle rather than the fragment's makes layout-bound LiveData stop
            // updating once this view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null connection state counts as failure, so the error texts and banner show until the
        // ViewModel reports true.
        setMessage(viewModel.connectionSuccess().value ?: false)
        setupEditVinButton()
        setVehicleDetails()
        setupVehicleVin()
        setupNextButton()
        setupProgressView()
        setUpListeners()
    }

    /**
     * Every call sets the title, subtitle and button label together; on failure it also calls
     * showErrorBanner, so each failing re-render from the observers requests another banner.
     */
    fun setMessage(isConnectionSuccess: Boolean) {
        with(binding) {
            titleTv.text = if (isConnectionSuccess) {
                localize("ENR_84")
            }else {
                localize("ENR_486")//title in case of error
            }
            subtitleTv.text = if (isConnectionSuccess) {
                localize("ENR_85")
            } else {
                localize("ENR_487")//subtitle in case of error
            }
            nextBtn.text = if (isConnectionSuccess) localize("ENR_87") else localize("ENR_191")
            if (!isConnectionSuccess) showErrorBanner()
        }
    }

    fun setVehicleDetails() {
        // If the entity, its data or its vehicle is null, the logo, image and name keep their
        // layout defaults.
        viewModel.topolinoEntity()?.data?.vehicle?.let {
            setVehicleBrandAndImage(it)
            setVehicleNameAndYear(it)

        }
    }

    fun setVehicleBrandAndImage(vehicleResponseData: VehicleResponse) {
        with(binding) {
            vehicleBrandImageView.setImageDrawable(vehicleResponseData.brandLogo())
            val drawableLoader = createLoaderDrawable(context, R.raw.lottie_fsloaderv2, repeatCount = -1)
            // A null image URL is resolved as an empty string; when the load fails,
            // VehicleImageListener hides the image view.
            ViewUtils.loadImage(
                vehicleImageView,
                ImageUrlResolver.instance.resolve(vehicleResponseData.vehicleImageURL ?: ""),
                drawableLoader, requestListener = VehicleImageListener(binding))
        }
    }

    fun setupVehicleVin() {
        with(binding) {
            vinEditText.setText(viewModel.vin().value ?: "")
            vinEditText.background = null
        }
    }

    fun setVehicleNameAndYear(vehicleResponseData: VehicleResponse) {
        binding.vehicleNameTv.text = SpannedString(SpannableStringBuilder().apply {
            append(vehicleResponseData.getDisplayedName())
        })
    }

    fun setupNextButton() {
        binding.nextBtn.setOnClickListener {
            // Only an exact true enrolls; null or false retries, matching the null-as-failure rule
            // used for the texts. When the state is true but no vehicle is present, a click does
            // nothing.
            if (viewModel.connectionSuccess().value == true) {
                viewModel.topolinoEntity()?.data?.vehicle?.let {
                    viewModel.enrollVehicle(it)
                }
            }else {
                viewModel.retryConnection()
            }
        }
    }

    fun setUpListeners() {
        // The emitted vehicle is passed to the success destination, and the banner is requested
        // before navigating away.
        LiveDataObserver.observe(viewModel.enrollmentSuccess(), viewLifecycleOwner) { vehicle ->
            showSuccessBanner()
            navController().navigate(SuccessNavDirections.enrollmentSuccessAction(vehicle))
        }

        // The emitted value is ignored; the message is re-read from connectionSuccess, so it shows
        // whatever that LiveData holds when this emission arrives.
        LiveDataObserver.observe(viewModel.vehicleResult(), viewLifecycleOwner) {
            setMessage(viewModel.connectionSuccess().value ?: false)
        }

        LiveDataObserver.observe(viewModel.errorMessage(), viewLifecycleOwner) {
            setMessage(viewModel.connectionSuccess().value ?: false)
        }
    }

    @SuppressLint("")
    fun setupEditVinButton() {
        with(binding.editVinBtn) {
            text = localize("ENR_86")
            ViewUtils.applyTextArray(this, resources.getTextArray(R.array.V_ENR_053))
            setOnClickListener {
                // Popping the back stack returns to the previous screen so the VIN can be entered
                // again.
                findNavController().popBackStack()
            }
        }
    }

    fun setupProgressView() {
        with(viewModel) {
            // Tied to the view lifecycle, so progress updates stop when the view is destroyed and
            // resume with the latest value on recreation.
            loading().observe(viewLifecycleOwner) { isInProgressView ->
                if (isInProgressView) {
                    showProgress()
                } else {
                    hideProgress()
                }
            }
        }
    }

    fun showErrorBanner() {
        DialogUtils.showBanner(
            requireActivity().supportFragmentManager,
            BannerType.ERROR,
            localize("ENR_478"),
            localize("ENR_485")
        )
    }

    fun showSuccessBanner() {
        DialogUtils.showBanner(
            requireActivity().supportFragmentManager,
            BannerType.SUCCESS,
            localize("ENR_206"),
            localize("ENR_484")
        )
    }
}
