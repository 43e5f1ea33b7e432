/*
 * Bottom sheet that lets the user pick a vehicle for a ShareActivity host. It observes all vehicle
 * details from the application's repository for as long as the view lives, keeps only vehicles
 * offering SDV, and submits them to GarageSettingsAdapter. When no vehicle is left, it calls
 * noVehicle on the activity instead. A row click passes the row's tag to the activity and
 * dismisses the sheet, while cancelling the sheet finishes the activity. The host must be a
 * ShareActivity, since both paths cast to it unchecked.
 */
package app.zaltetor.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alert.navigation.AppIds
import app.ui.adapter.GarageSettingsAdapter
import app.util.TextHelper
import app.util.VehicleHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.activity.ShareActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class VehicleSelectionSheet : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Assigned in onViewCreated before the observer is registered, so populateVehicles can rely on
     * it. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: GarageSettingsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_share, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet itself is the item click listener, so row clicks arrive in onClick.
        mAdapter = GarageSettingsAdapter(
            itemClickListener = this,
            showArrow = false,
            insideSettings = false
        )

        requireView().findViewById<RecyclerView>(AppIds.ViewIds.vehicleList).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = mAdapter
        }

        // The title is localized from a decrypted key, with the app_name string passed as the
        // argument.
        requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.titleText).apply {
            setText(
                TextHelper.localize(
                    StringDecryptor.decrypt("", ""),
                    getString(
                        com.gigya.android.sdk.R.string.app_name
                    )
                )
            )
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Each
        // emission rebuilds and resubmits the whole filtered list.
        FcaApplication.vehicleRepository().getAllVehicleDetails().observe(viewLifecycleOwner) { list ->
            populateVehicles(
                this,
                list
            )
        }
    }

    private fun populateVehicles(sheet: VehicleSelectionSheet, list: List<VehicleDetails>) {
        val arrayList: ArrayList<VehicleDetails> = ArrayList()

        // Only vehicles offering the SDV service are listed
        for (next in list) {
            if (VehicleHelper.hasAnyService(next, VehicleServiceType.SDV)) {
                arrayList.add(next)
            }
        }

        // The adapter takes pairs, so each kept vehicle is paired with false. For example, three
        // SDV vehicles become three (vehicle, false) entries.
        val mappedList = arrayList.map { vehicle -> Pair(vehicle, false) }

        // An empty result, whether there are no vehicles at all or none offering SDV, goes to
        // noVehicle. In that case the adapter keeps whatever it last showed.
        if (mappedList.isEmpty()) {
            (sheet.activity as ShareActivity).noVehicle()
        } else {
            sheet.mAdapter.submitList(mappedList)
        }
    }

    /**
     * The clicked row's tag is cast to String before being handed to the activity, so a tag that
     * is not a String throws.
     */
    override fun onClick(view: View) {
        (activity as ShareActivity).onSelectedVehicle(view.tag as String)
        dismiss()
    }

    /**
     * Cancelling by back press or an outside touch finishes the host activity. The dismiss() in
     * onClick does not trigger onCancel, so picking a vehicle leaves the activity running.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val activity: FragmentActivity? = getActivity()
        if (activity != null) {
            activity.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
