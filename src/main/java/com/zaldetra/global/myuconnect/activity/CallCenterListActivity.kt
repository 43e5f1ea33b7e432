package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callcenter.ui.CallCenterDialogFragment
import app.vehicle.viewmodel.CallCenterViewModel
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.data.local.CallCenter
import com.zaldetra.global.myuconnect.databinding.FragmentCallCenterBinding

/**
 * The vehicle's assistance call centres: picking one opens CallCenterDialogFragment over the list with
 * its numbers; while it is shown the list is hidden from accessibility services.
 */
class CallCenterListActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_center_list)
        findViewById<View>(R.id.call_center_back_button).setOnClickListener { onBackPressed() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.call_center_list_container, ListFragment()).commit()
        }
    }

    fun showCallCenter(center: CallCenter) {
        setImportanceForAccessibility(false)
        supportFragmentManager.beginTransaction()
            .add(R.id.call_center_dialog_container, CallCenterDialogFragment.newInstance(center))
            .addToBackStack(null)
            .commit()
    }

    /** The list stays out of accessibility while a call centre's numbers are shown over it. */
    fun setImportanceForAccessibility(important: Boolean) {
        findViewById<View>(R.id.call_center_list_content).importantForAccessibility =
            if (important) View.IMPORTANT_FOR_ACCESSIBILITY_AUTO else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    /** The call centres, one row each. */
    class ListFragment : BaseFragment() {
        private val viewModel: CallCenterViewModel by activityViewModels()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val binding = FragmentCallCenterBinding.inflate(inflater, container, false)
            val adapter = CentersAdapter { (requireActivity() as CallCenterListActivity).showCallCenter(it) }
            binding.callCenterList.layoutManager = LinearLayoutManager(requireContext())
            binding.callCenterList.adapter = adapter
            viewModel.callCenters.observe(viewLifecycleOwner) { adapter.submit(it.orEmpty()) }
            return binding.root
        }
    }

    private class CentersAdapter(private val onPick: (CallCenter) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var centers: List<CallCenter> = emptyList()

        fun submit(list: List<CallCenter>) {
            centers = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = centers.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val center = centers[position]
            (holder.itemView as TextView).text = center.name
            holder.itemView.setOnClickListener { onPick(center) }
        }
    }
}
