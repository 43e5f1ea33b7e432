/*
 * Shows the remote operations as a four-column grid of buttons, fed by the roc2Items LiveData of a
 * Roc2ViewModel shared with the host activity. Tapping the preconditioning button opens the HVAC
 * screen. Any other button stores its operation in currentRop and starts the base activity's PIN
 * flow. The PIN result comes back through onActivityResult and baseActivity.onPinRequestResult,
 * and performRemoteOpOnPinReceived sends the stored operation with the token to the view model and
 * then clears it. currentRop is kept in the instance state so a pending choice survives recreation
 * during the PIN flow.
 */
package com.zaldetra.global.myuconnect.fragment.roc

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.TextHelper
import app.zaltetor.ui.BaseFragment
import app.climate.ui.RemoteOperationState.OperationUpdate
import app.remote.control.ui.Roc2ImageBinder
import app.common.android.core.viewmodel.remote.Roc2ViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.roc.Roc2Activity
import com.zaldetra.global.myuconnect.model.roc2.Roc2Op
import com.zaldetra.global.myuconnect.view.LocalizedTextView

class Roc2ListFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the activity and its other fragments use the same view model
     * instance.
     */
    val viewModel by activityViewModels<Roc2ViewModel>()

    lateinit var navController : NavController

    /**
     * Assigned in onViewCreated and used by the LiveData observer there, so it has to be set
     * before the first list arrives.
     */
    lateinit var roc2Adapter: Roc2Adapter

    /**
     * The operation waiting for a PIN, or null when none is pending; it is set on click and
     * consumed by performRemoteOpOnPinReceived.
     */
    var currentRop: Roc2Op? = null

    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_roc2_list, container, false)
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? Roc2Activity)?.apply {
            findViewById<LocalizedTextView>(R.id.roc2_subtitle_tv)
                ?.text = TextHelper.localize("")
            findViewById<LocalizedTextView>(R.id.roc2_title_tv)
                ?.text = TextHelper.localize("")

            // Restores an operation chosen before the fragment was recreated, so a PIN result that
            // arrives afterwards can still be used.
            currentRop = savedInstanceState?.getSerializable("KEY_CURRENT_ROP") as? Roc2Op

            navController = findNavController()

            roc2Adapter = Roc2Adapter()

            findViewById<RecyclerView>(R.id.recycler_view)?.apply {

                layoutManager = GridLayoutManager(context, 4)
                adapter = roc2Adapter
                // The grid's size does not depend on the adapter's contents, so list updates do
                // not trigger a full relayout.
                setHasFixedSize(true)
            }

        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed;
        // submitList diffs the new list against the old one through Roc2DiffCallback.
        viewModel.roc2Items().observe(viewLifecycleOwner, Observer {
            roc2Adapter.submitList(it)
        })
    }

    inner class Roc2Adapter : ListAdapter<OperationUpdate, Roc2Adapter.Roc2ViewHolder>(Roc2DiffCallback) {

        private val onItemClick: (View) -> Unit = { view ->
            val op = view.tag as Roc2Op

            // Preconditioning button redirects to another fragment
            if (op == Roc2Op.PreCondOn) {
                navController.navigate(R.id.openRoc2HvacFragment)
            } else {
                // Start PIN flow
                currentRop = op
                // The operation must be stored before requesting the token, because the PIN result
                // comes back asynchronously and only currentRop records which operation to run.
                baseActivity.getPinToken(currentFragment = this@Roc2ListFragment)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Roc2ViewHolder {
            return Roc2ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.roc2_item_view, parent, false)
            )
        }

        override fun onBindViewHolder(holder: Roc2ViewHolder, position: Int) {
            val item = getItem(position)
            Roc2ImageBinder.bindImageState(holder.buttonView, holder.layoutView, holder.progressView, item)
        }

        inner class Roc2ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            val buttonView: AppCompatImageView = view.findViewById(R.id.roc2_btn)
            val progressView: View = view.findViewById(R.id.roc2_progress)
            val layoutView: FrameLayout = view.findViewById(R.id.roc2_layout)

            init {
                // The listener is attached once when the holder is created, not on every bind.
                buttonView.setOnClickListener(onItemClick)
            }

        }

    }

    companion object {
        @JvmField
        val Roc2DiffCallback = object : DiffUtil.ItemCallback<OperationUpdate>() {
            // Items are matched by full equality, and areContentsTheSame then decides whether a
            // matched button is rebound, based on its operation, status and grey background flag.
            override fun areItemsTheSame(
                    oldItem: OperationUpdate,
                    newItem: OperationUpdate
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                    oldItem: OperationUpdate,
                    newItem: OperationUpdate
            ): Boolean =
                    oldItem.remoteOperation == newItem.remoteOperation &&
                            oldItem.status == newItem.status &&
                            oldItem.isBackgroundGrey == newItem.isBackgroundGrey

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null currentRop is saved as null, so nothing is restored when no operation is pending.
        outState.putSerializable("KEY_CURRENT_ROP", currentRop)
        super.onSaveInstanceState(outState)
    }

    fun performRemoteOpOnPinReceived(pinToken: String) {
        currentRop?.let {
            viewModel.performRemoteOp(
                pinToken,
                it
            )
        }
        // Cleared even when no operation was pending, so a repeated PIN result cannot run the same
        // operation twice.
        currentRop = null
    }

    override
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request result is forwarded to the base activity together with this fragment, which
        // handles the PIN response.
        baseActivity.onPinRequestResult(
            requestCode, resultCode, data, this
        )
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
    }
}
