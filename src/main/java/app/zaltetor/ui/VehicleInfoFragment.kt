package app.zaltetor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.locale.VehicleInfoViewModel
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.data.local.Vehicle
import com.zaldetra.global.myuconnect.databinding.FragmentVehicleInfoBinding

/**
 * A vehicle's details (the account profile's vehicle page opens it): its picture, make and model,
 * year and VIN, and the features of the app it gets (VehicleInfoViewModel).
 */
class VehicleInfoFragment : BaseFragment() {

    private val viewModel: VehicleInfoViewModel by viewModels()
    private lateinit var binding: FragmentVehicleInfoBinding

    var vehicle: Vehicle? = null
    private var vin: String? = null
    private var make: String? = null
    private var model: String? = null
    private var year: String? = null
    private var imageUrl: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVehicleInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { navigateBack() }
        binding.vehicleName.text = listOfNotNull(make, model).joinToString(" ")
        binding.vehicleYear.text = year.orEmpty()
        binding.vehicleVin.text = vin.orEmpty()
        if (imageUrl != null) ViewUtils.loadImage(binding.vehicleImage, imageUrl)

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.loader.visibility = if (loading) View.VISIBLE else View.GONE
        }
        viewModel.features.observe(viewLifecycleOwner) { features ->
            binding.featuresContainer.removeAllViews()
            features.forEach { key ->
                val row = layoutInflater.inflate(R.layout.item_vehicle_info_feature, binding.featuresContainer, false) as TextView
                row.text = TextHelper.localize(key)
                binding.featuresContainer.addView(row)
            }
        }
    }

    companion object {
        fun newInstance(vehicle: Vehicle?, vin: String?, make: String?, model: String?, year: String?, imageUrl: String?) =
            VehicleInfoFragment().also {
                it.vehicle = vehicle
                it.vin = vin
                it.make = make
                it.model = model
                it.year = year
                it.imageUrl = imageUrl
            }
    }
}
