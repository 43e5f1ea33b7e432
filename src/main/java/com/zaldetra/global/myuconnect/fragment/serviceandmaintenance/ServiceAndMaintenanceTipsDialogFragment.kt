/*
 * Shows service tips in a bottom sheet with a close button. The tips come from the ancillaries in
 * the navigation arguments. getTips turns each ancillary into a flat run of title and item rows,
 * in argument order. TipAdapter then displays that run.
 */
package com.zaldetra.global.myuconnect.fragment.serviceandmaintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.zaltetor.ui.ProgressBottomSheetFragment
import app.servicehistory.ui.TipAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicescheduler.Tip
import com.zaldetra.global.myuconnect.model.servicescheduler.TipType

class ServiceAndMaintenanceTipsDialogFragment : ProgressBottomSheetFragment() {

    /**
     * Arguments are read lazily from the fragment's arguments on first access through navArgs.
     */
    private val args: ServiceAndMaintenanceTipsDialogFragmentArgs by navArgs<ServiceAndMaintenanceTipsDialogFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_service_and_maintenance_tips_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.close_button).setOnClickListener {
            // Closing the sheet has no other side effects here.
            dismiss()
        }

        val adapter = TipAdapter()
        adapter.submitList(getTips())

        // The list is found through the recycler_view id of the androidx.preference R class, so
        // the layout must declare a view with that id.
        view.findViewById<RecyclerView>(androidx.preference.ktx.R.id.recycler_view).adapter = adapter
    }

    // Flattens each ancillary into a title row followed by its service rows
    private fun getTips(): List<Tip> {
        val tips = mutableListOf<Tip>()
        for (serviceInfo in args.ancillaries) {
            // A null title adds no title row, and null services add no item rows. For example, an
            // ancillary titled "Oil" with two services gives three rows: TITLE, ITEM, ITEM.
            serviceInfo.title?.let {
                tips.add(Tip(it, TipType.TITLE))
            }
            serviceInfo.services?.forEach {
                tips.add(Tip(it, TipType.ITEM))
            }
        }
        return tips
    }
}
