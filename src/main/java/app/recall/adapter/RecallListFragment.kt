/*
 * Builds the recall screen for the selected vehicle. onViewCreated asks the vehicle repository for
 * the user's recalls and observes the result through the view lifecycle. Each result goes through
 * bindRecallList, which passes non-null campaign details to buildRecallItems and writes the
 * last-update line. buildRecallItems groups the campaigns into headed sections, updates the host
 * activity's notification dot and hands the flat row list to setupRecyclerView. setupRecyclerView
 * installs a new adapter whose row click opens RecallActivity.
 */
package app.recall.adapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.util.DateFormatter
import app.zaltetor.ui.BaseFragment
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.RecallActivity
import com.zaldetra.global.myuconnect.activity.VehicleInfoActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.fragment.recall.RecallStatusAccessibility
import com.zaldetra.global.myuconnect.model.RecallDetail
import com.zaldetra.global.myuconnect.model.RecallList
import com.zaldetra.global.myuconnect.model.RecallStatus
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Date

/**
 * Fragment listing the recall campaigns of the selected vehicle.
 */
class RecallListFragment : BaseFragment() {
    companion object {
        fun newInstance() = RecallListFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recall_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The user id and VIN are read once here, so the observed data stays tied to the vehicle
        // selected when the view was created.
        FcaApplication.vehicleRepository().recalls(FcaApplication.sessionHandler().userId(), FcaApplication.sessionHandler().selectedVehicle().vin)
            .observe(viewLifecycleOwner) { bindRecallList(this, it) }
    }

    /**
     * Campaigns are split by status into three lists. A campaign whose status maps to neither
     * INCOMPLETE nor COMPLETE is in none of them and is not shown. A null dismissStatus counts as
     * not dismissed.
     */
    fun buildRecallItems(
        campaigns: List<RecallDetail>
    ) {
        val incompleteRecallItems = campaigns.filter {
            RecallStatus.recallValueOf(it.campaignStatus) == RecallStatus.INCOMPLETE && it.dismissStatus != true
        }.sortedByDescending { it.campaignStartTime }

        val completedRecallItems = campaigns.filter {
            RecallStatus.recallValueOf(it.campaignStatus) == RecallStatus.COMPLETE
        }.sortedByDescending { it.campaignEndTime }

        val dismissedRecalls = campaigns.filter {
            RecallStatus.recallValueOf(it.campaignStatus) == RecallStatus.INCOMPLETE && it.dismissStatus == true
        }.sortedByDescending { it.campaignStartTime }

        // Sections are added in this order: active incomplete, dismissed, completed. Each gets a
        // header only when it is non-empty. For example, two active incomplete campaigns and one
        // completed campaign give five rows: header, two items, header, one item.
        val recallList = arrayListOf<RecallState>()

        if (incompleteRecallItems.isNotEmpty()) {
            recallList.add(
                RecallState(
                    isHeader = true,
                    headerTitle = TextHelper.localize(StringDecryptor.decrypt("", ""))
                )
            )
            incompleteRecallItems.forEach { recall ->
                recallList.add(
                    RecallState(
                        content = recall,
                        recallStatus = RecallStatusAccessibility.Incomplete
                    )
                )
            }

        }
        if (dismissedRecalls.isNotEmpty()) {
            recallList.add(
                RecallState(
                    isHeader = true,
                    headerTitle = TextHelper.localize(StringDecryptor.decrypt("", ""))
                )
            )
            dismissedRecalls.forEach { recall ->
                recallList.add(
                    RecallState(
                        content = recall,
                        recallStatus = RecallStatusAccessibility.Dismiss
                    )
                )
            }
        }
        if (completedRecallItems.isNotEmpty()) {
            recallList.add(
                RecallState(
                    isHeader = true,
                    headerTitle = TextHelper.localize(StringDecryptor.decrypt("", ""))
                )
            )
            completedRecallItems.forEach { recall ->
                recallList.add(
                    RecallState(
                        content = recall,
                        recallStatus = RecallStatusAccessibility.Complete
                    )
                )
            }
        }

        (this@RecallListFragment.baseActivity as? VehicleInfoActivity)?.setRecallNotificationDot(
            incompleteRecallItems.isNotEmpty()
        )

        // The notification dot above is driven only by active incomplete campaigns, and it is
        // skipped when the host is not a VehicleInfoActivity.
        setupRecyclerView(recallList)
    }

    /**
     * Each call builds a new adapter and layout manager, so every repository update replaces the
     * whole list. requireView throws if the view is gone, so this must run while the view exists.
     */
    fun setupRecyclerView(recallList: ArrayList<RecallState>) {
        val recallListAdapter = RecallStateAdapter(recallList) { it ->
            val intent = Intent(baseActivity, RecallActivity::class.java)
            // The clicked item is passed to RecallActivity as an extra. The slide-in animation is
            // requested right after startActivity so that it applies to that transition.
            intent.putExtra(StringDecryptor.decrypt("", ""), it)
            startActivity(intent)
            baseActivity.overridePendingTransition(
                R.anim.anim_slide_in_left, R.anim.no_animation
            )

        }
        val recall_list = requireView().findViewById<RecyclerView>(R.id.recall_list)
        recall_list.adapter = recallListAdapter
        recall_list.layoutManager =
            LinearLayoutManager(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindRecallList(
        fragment: RecallListFragment,
        recallList: RecallList?
    ) {
        // A null list or null details leaves the rows as they were, but the last-update line below
        // is still rewritten.
        val campaigns = recallList?.recallDetails
        if (campaigns != null) {
            fragment.buildRecallItems(campaigns)
        }

        // The timestamp becomes a Date, read as milliseconds since the epoch, and is formatted for
        // the fragment's context with a localized label. Without a timestamp, a fixed text is
        // shown instead.
        if (recallList?.lastSystemUpdateTime != null) {
            fragment.requireView().findViewById<TextView>(R.id.recall_last_update).text =
                StringDecryptor.decrypt("", "").format(
                    TextHelper.localize(StringDecryptor.decrypt("", "")),
                    DateFormatter.formatDate(fragment.context, Date(recallList.lastSystemUpdateTime))
                )
        } else {
            fragment.requireView().findViewById<TextView>(R.id.recall_last_update).text = StringDecryptor.decrypt("", "")
        }
    }
}
