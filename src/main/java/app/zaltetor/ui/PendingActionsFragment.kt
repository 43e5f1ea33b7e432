/*
 * Shows the account's pending actions in a list and opens the screen that settles each one when it
 * is tapped. onViewCreated attaches the adapter and observes the repository's pending-actions
 * LiveData. Each emission is sorted by compareByTitle, handed to the ListAdapter, which diffs it
 * through DIFF_CALLBACK, and written into the count label. A tap goes to onItemCLick, which checks
 * the action id against three fixed ids and otherwise treats the action as a vehicle action that
 * needs an image fetch before EnrollmentActivity starts. onResume casts baseActivity to
 * AccountProfileActivity, so the fragment must be hosted by that activity.
 */
package app.zaltetor.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.alert.navigation.AppIds
import app.account.api.Resource
import app.alerts.util.fetchCurrentToken
import app.util.NavigationUtils
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.AccountProfileActivity
import com.zaldetra.global.myuconnect.activity.PinActivity
import com.zaldetra.global.myuconnect.activity.enrollment.EnrollmentActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.PendingActionData
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class PendingActionsFragment: FragmentContainer.BaseFragment() {

    /**
     * One adapter instance lives as long as the fragment and is reattached to each new
     * RecyclerView in onViewCreated.
     */
    private val adapter = PendingActionsAdapter()

    /**
     * An inner class, so each view holder can reach the enclosing fragment when its row is tapped.
     */
    inner class PendingActionsAdapter: ListAdapter<PendingActionData, PendingActionViewHolder>(DIFF_CALLBACK) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingActionViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.pending_action_item_view, parent, false)
            return PendingActionViewHolder(view)
        }

        override fun onBindViewHolder(holder: PendingActionViewHolder, position: Int) {
            holder.bind(getItem(position))
        }
    }

    inner class PendingActionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bind(pendingActionData: PendingActionData) {
            // Both texts go through TextHelper.localize, so the item's title and message are used
            // as inputs to localization rather than shown as they are.
            itemView.findViewById<LocalizedTextView>(AppIds.ViewIds.pendingActionTitle).text = TextHelper.localize(pendingActionData.title)
            itemView.findViewById<LocalizedTextView>(AppIds.ViewIds.pendingActionMessage).text = TextHelper.localize(pendingActionData.message)

            // The listener is set again on every bind, so a recycled row always acts on the item
            // it currently shows.
            itemView.setOnClickListener {
                onItemCLick(pendingActionData, this@PendingActionsFragment, it)
            }
        }

    }

    companion object {

        private fun onItemCLick(pendingActionData: PendingActionData, fragment: PendingActionsFragment, it: View){

                // The first matching branch returns early; only an id that matches none of the
                // three falls through to the vehicle flow.
                when (pendingActionData.id) {
                    StringDecryptor.decrypt("", "") -> {
                        fragment.baseActivity.addFragment(SecurityQuestionsFragment())
                        return
                    }
                    StringDecryptor.decrypt("", "") -> {
                        // The PIN screen opens only when the session has no PIN; if a PIN is
                        // already set, the tap does nothing.
                        if (FcaApplication.sessionHandler().pin == null) {
                            val intent = Intent(fragment.requireContext(), PinActivity::class.java)
                            // FLAG_ACTIVITY_CLEAR_TOP brings back an existing PinActivity instance
                            // and clears any activities above it instead of stacking a second one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.putExtra(StringDecryptor.decrypt("", ""), true)
                            fragment.baseActivity.startPinRequest(intent, 110, R.anim.anim_slide_in_left)
                        }
                        return
                    }
                    // The unverified email is passed in the fragment arguments under the decrypted
                    // key, so PendingEmailVerificationFragment can read it there.
                    StringDecryptor.decrypt("", "") -> {
                        val emailVerificationFragment = PendingEmailVerificationFragment()
                        emailVerificationFragment.arguments =
                            bundleOf(StringDecryptor.decrypt("", "") to pendingActionData.unverifiedEmail)
                        fragment.baseActivity.addFragment(emailVerificationFragment)
                        return
                    }
                }

                // Any other pending action belongs to a vehicle
                onVehicleItemClick(pendingActionData, fragment)

        }

        private fun onVehicleItemClick(pendingActionData: PendingActionData, fragment: PendingActionsFragment) {
            // The item must carry vehicle data here; if it is null, !! throws.
            val vehiclePendingActionData = pendingActionData.vehiclePendingActionData!!
            // The callback can fire more than once: a LOADING call shows progress, and a later
            // call with any other status finishes the flow.
            FcaApplication.vehicleRepository().fetchVehicleImages(vehiclePendingActionData.vin, true, NavigationUtils.getScreenWidth(fragment.baseActivity)) { res ->
                when (res.status) {
                    Resource.Status.LOADING -> {
                        fragment.showProgress()
                    }
                    else -> {
                        // Success and failure are handled alike; on failure res.data can be null,
                        // and enrollment still starts, with a null image URL.
                        fragment.hideProgress()
                        // The vehicle data is copied with its first constructor parameter set to
                        // the first image's preciseImageURL, or to null when the list is empty.
                        val intent = EnrollmentActivity.newIntent(fragment.context, false,fetchCurrentToken(),false,
                            vehiclePendingActionData.copy(
                                res.data?.items?.firstOrNull()?.preciseImageURL),
                            isPendingAction = true)
                        fragment.startActivity(intent)
                        fragment.baseActivity.overridePendingTransition(R.anim.slide_in_left_ios,R.anim.no_animation)
                    }
                }

            }
        }

        /**
         * Rows count as the same item when their ids match, and are redrawn only when the data
         * objects are not equal.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PendingActionData>() {
            override fun areItemsTheSame(oldItem: PendingActionData, newItem: PendingActionData): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: PendingActionData, newItem: PendingActionData): Boolean {
                return oldItem == newItem
            }
        }

        /**
         * Runs for each LiveData emission, so both the list and the count always follow the latest
         * value.
         */
        private fun List<PendingActionData>.onPendingActionsChanged(fragment: PendingActionsFragment) {

            // sortedWith returns a new list and leaves the emitted one unchanged; submitList then
            // diffs it against the list shown now.
            this.sortedWith(compareByTitle).let { fragment.adapter.submitList(it) }

            // requireView is reached only while the view exists, because the observer is bound to
            // viewLifecycleOwner.
            fragment.requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.pendingActionsCount)
                .text = TextHelper.localize(StringDecryptor.decrypt("", ""), this.size)

        }

        // Actions with the given id come first, the rest are ordered by title
        private val compareByTitle: Comparator<PendingActionData> = Comparator { o1, o2 ->
            when {
                // An action with this id returns -1 whenever it is the left operand, so it sorts
                // ahead of the others.
                o1?.id == StringDecryptor.decrypt("", "") -> {
                    -1
                }
                o1 == null -> {
                    -1
                }
                // A null title on the left returns -1, and one on the right returns 1 below, so
                // untitled actions move to the front.
                o1.title == null -> {
                    -1
                }
                o2 == null -> {
                    -1
                }
                // Past this point both titles are non-null; for example, "B" against "A" gives a
                // positive result, so "A" comes first.
                o2.title == null -> {
                    1
                }
                else -> o1.title!!.compareTo(o2.title!!)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account_pending_actions, container, false)
    }

    @SuppressLint("")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached in onViewCreated, because the RecyclerView is created anew with each view.
        requireView().findViewById<RecyclerView>(AppIds.ViewIds.pendingActionsList).adapter = adapter

        // If the repository is null, no observer is registered, and the list and count stay empty.
        FcaApplication.pendingActionsRepository()
            ?.pendingActions()?.observe(viewLifecycleOwner) {
                it.onPendingActionsChanged(this)
            }
    }

    override fun onResume() {
        super.onResume()

        (baseActivity as AccountProfileActivity).findViewById<Toolbar>(R.id.toolbar).apply {
            // Makes the toolbar visible, hides its close layout and shows its OK layout each time
            // the fragment resumes, so returning from another screen brings this toolbar state
            // back.
            ViewUtils.show(this)
            val closeLabel = this.findViewById<ConstraintLayout>(AppIds.ViewIds.toolbarCloseLayout)
            ViewUtils.hide(closeLabel)
            val okLabel = this.findViewById<ConstraintLayout>(AppIds.ViewIds.toolbarOkLayout)
            ViewUtils.show(okLabel)
        }
        (baseActivity as AccountProfileActivity).changeToolbarTitle(TextHelper.localize(StringDecryptor.decrypt("", "")))
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
