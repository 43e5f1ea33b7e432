/*
 * Shows a list of trail apps inside the bottom sheet of the host map activity, with back, overview
 * and info buttons. On view creation it expands the sheet and hides the activity's search
 * controls. It also registers a sheet callback that hides them again on every state change, then
 * wires loading, title, buttons, list and data observation. onDestroyView undoes the sheet-line
 * and callback changes. Taps on trail apps go to the view model's openTrailApp, and the overview
 * button opens AlvoToResultsFragment at the map's center coordinates.
 */
package app.zaltetor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zaltetor.ui.FragmentContainer.BaseFragment
import app.alvoto.viewmodel.AlvoToViewModel
import app.map.cluster.DialogUtils.showTitledTooltip
import app.ui.adapter.AlvoToAppAdapter
import app.util.TextHelper
import app.util.applyTextArray
import app.util.hide
import app.util.setGone
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity
import com.zaldetra.global.myuconnect.databinding.FragmentJeepTrailsOverviewBinding
import com.zaldetra.global.myuconnect.model.alvoto.AlvoToApp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class AlvoToFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentJeepTrailsOverviewBinding
    private val viewModel: AlvoToViewModel by viewModels()
    /**
     * Lazy, so requireContext is first called from setupRecycler, when the fragment is attached.
     */
    private val trailsAdapter by lazy { AlvoToAppAdapter(requireContext()) { app -> viewModel.openTrailApp(requireContext(), app) } }
    /**
     * Throws ClassCastException if the fragment is hosted by any other activity type.
     */
    private val mapActivity: VehicleFinderMapActivity
        get() = baseActivity as VehicleFinderMapActivity

    /**
     * Re-hides the sheet line and search controls whenever the sheet changes state, so they stay
     * hidden while this fragment is shown; sliding is ignored.
     */
    private val sheetCallback=object:BottomSheetBehavior.BottomSheetCallback(){
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            mapActivity.apply {
                showSheetLine(false)
                ViewUtils.hide(findViewById<View>(R.id.perform_search_btn))
                ViewUtils.hide(findViewById<View>(R.id.search_bar_container))
                ViewUtils.hide(findViewById<View>(R.id.sheet_search_bar))
            }
        }
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }


    companion object {
        fun newInstance() = AlvoToFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentJeepTrailsOverviewBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = this.viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = mapActivity
        activity.showSheetLine(false)
         val sendGoSheetBehaviour = activity.sendGoSheetBehaviour

        // If the activity has no sheet behaviour, the sheet is not expanded and the callback below
        // is never registered.
        sendGoSheetBehaviour?.state=BottomSheetBehavior.STATE_EXPANDED
        activity.apply {
            ViewUtils.hide(findViewById<View>(R.id.perform_search_btn))
            ViewUtils.hide(findViewById<View>(R.id.search_bar_container))
            ViewUtils.hide(findViewById<View>(R.id.sheet_search_bar))
        }
         // Paired with the removal in onDestroyView; without it the callback would keep running
         // after this view is gone.
         activity.sendGoSheetBehaviour?.addBottomSheetCallback(sheetCallback)

        // Bound to the view lifecycle so progress updates stop at onDestroyView.
        viewModel.loading.observe(viewLifecycleOwner, { onLoadingChanged(it) })
        bindTitle()
        bindButtons()
        setupRecycler()
        observeTrails()
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) showProgress() else hideProgress()
    }

    private fun bindTitle() {
        if (StringDecryptor.decrypt("", "") == StringDecryptor.decrypt("", "")
                || StringDecryptor.decrypt("", "") == StringDecryptor.decrypt("", "")
        ) {
            binding.trailGuidesTitle.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        } else {
            binding.trailGuidesTitle.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
        }
    }

    /**
     * Reverses onViewCreated by showing the sheet line again and unregistering the callback,
     * before the base class tears the view down.
     */
    override fun onDestroyView() {
        mapActivity.apply {
            showSheetLine(true)
           sendGoSheetBehaviour?.removeBottomSheetCallback(sheetCallback)
        }
        super.onDestroyView()
    }

    private fun bindButtons() {
        binding.jtBackBtn.setOnClickListener(View.OnClickListener { this.onBackClicked() })
        binding.jtOverviewBtnAlvoTo.apply {
            // Button text comes from the V_JTG_003 resource array.
            applyTextArray(resources.getTextArray(R.array.V_JTG_003))
            setOnClickListener { onOverviewClicked() }
        }
        binding.trailGuidesInfoBtn.setOnClickListener { onInfoClicked() }
    }

    private fun onBackClicked() {
        mapActivity.onBackPressed()
    }

    private fun onOverviewClicked() {
        openOverviewMap()
    }

    private fun onInfoClicked() {
        // Title and body are localized; the V_JTG_002 array is passed as voTextId.
        showTitledTooltip(
            requireContext(),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            voTextId = resources.getTextArray(R.array.V_JTG_002)
        )
    }

    private fun setupRecycler() {
        binding.trailsAppRv.also {
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            it.adapter = trailsAdapter
        }
    }

    private fun observeTrails() {
        // Loading starts before observing; LiveData still delivers an already-set value to the new
        // observer, so an earlier result is not lost.
        viewModel.loadTrailsApps(mapActivity)
        viewModel.trailsApps.observe(viewLifecycleOwner, { onTrailsChanged(it) })
    }

    private fun onTrailsChanged(list: List<AlvoToApp>?) {
        // Hidden when trailVisible is false or the list is null or empty; for example,
        // trailVisible true with three apps shows the layout.
        binding.jtOverviewTrailAppsLayout.setGone(!viewModel.trailVisible || list.isNullOrEmpty())

        // An empty list is not submitted, so the adapter keeps its previous items while the layout
        // is hidden.
        list?.let { if (list.isNotEmpty()) trailsAdapter.submitList(list) }
    }

    private fun openOverviewMap() {
        // With no center coordinates the button does nothing.
        val centerCoordinates = mapActivity.centerCoordinates
        centerCoordinates?.let {
            val resultsFragment = AlvoToResultsFragment.newInstance(it)
            mapActivity.addFragment(resultsFragment, R.id.sheet_fragment_container, true, true)
        }
    }

}
