/*
 * Runs an EV routing search from typed text and opens the confirm screen with the result. A
 * fragment-scoped TripReportNavigation performs the search and reports results and loading state.
 * Each result is stored in the activity-scoped EvRoutingViewModel, and then the confirm screen is
 * opened. onViewCreated binds the shared model and sets navController before any button, observer
 * or key callback that uses it is wired.
 */
package com.zaldetra.global.myuconnect.fragment.evrouting

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.common.android.core.R as CoreR
import app.alerts.util.LiveDataObserver
import app.zaltetor.ui.BaseFragment
import app.navigation.evrouting.EvConfirmSearchDirections
import app.util.ViewUtils
import app.util.hideKeyboard
import app.common.android.core.viewmodel.evrouting.EvRoutingViewModel
import app.common.android.core.viewmodel.evrouting.TripReportNavigation
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.LocalizedEditText
import com.zaldetra.global.myuconnect.view.LocalizedImageView

class EvRoutingSearchFragment : BaseFragment() {
    /**
     * Scoped to the activity, so the result stored here stays reachable after navigating to the
     * confirm screen.
     */
    val evRoutingViewModel : EvRoutingViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so its search state lasts only as long as the fragment.
     */
    val viewModel: TripReportNavigation by viewModels()
    lateinit var navController: NavController


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ev_routing_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        evRoutingViewModel.bindView(this)
        // Must run before the setup calls, since their callbacks read this lateinit property.
        navController = findNavController()
        setupNavigation()
        setupSearchResult()
        setupEditSearch()
    }


    fun setupEditSearch() {

        val editText = requireView().findViewById<LocalizedEditText>(CoreR.id.ev_routing_search_edit_text)

        // Enter key press starts the search with the typed text
        editText.setOnKeyListener { v, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_DOWN)) {
                // Searches the field's text as it is at the moment Enter goes down.
                viewModel.search(requireView().findViewById<LocalizedEditText>(CoreR.id.ev_routing_search_edit_text).text?.toString()!!)
                hideKeyboard()
                // Returning true consumes only the Enter key-down; every other event returns false
                // and reaches the field as usual.
                true
            } else {
                false
            }
        }
    }


    fun setupNavigation() {
        view?.findViewById<View>(R.id.close_btn)?.setOnClickListener { navController.popBackStack() }
        view?.findViewById<View>(R.id.vehicle_location_btn)?.setOnClickListener {
            // Clears the stored result before going back, unlike the close button, which only
            // pops.
            evRoutingViewModel.clearSearchResult(null)
            navController.popBackStack()
        }
    }

    fun setupSearchResult() {
        LiveDataObserver.observe(
            viewModel.searchResults,
            viewLifecycleOwner
        ) {
            // Stored before navigate so the confirm screen finds the result in the shared model.
            evRoutingViewModel.storeSearchResult(it)
            val directions = EvConfirmSearchDirections.openEvRoutingConfirmSearchFragment()

            navController.navigate(directions)
        }

        viewModel.isLoading.observe(
            viewLifecycleOwner,
            {
                if (it) {
                    showProgress()
                } else {
                    hideProgress()
                }
            }
        )
    }

    /**
     * Shows text array V_EV_036 when expanded, otherwise V_EV_035, and does nothing if the view or
     * the swipe item is absent.
     */
    fun setSwipeBehaviour(isExpanded: Boolean) {
        val swipeItem = view?.findViewById<LocalizedImageView>(R.id.ev_routing_search_swipe_item)

        swipeItem?.let {
            ViewUtils.applyTextArray(
                it,
                with(resources) { if (isExpanded) getTextArray(R.array.V_EV_036) else getTextArray(
                    R.array.V_EV_035
                ) }
            )
        }
    }


    /**
     * Adds nothing beyond the base class behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
