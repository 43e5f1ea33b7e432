/*
 * A bottom sheet for adding a new off-road waypoint or editing an existing one, with the mode and
 * starting data taken from navigation arguments. On view creation it fills the name field and the
 * primary-category radio group, then builds a secondary-type dropdown filtered to that category.
 * The two selected-type fields are shared state: the radio and dropdown listeners write them, and
 * the save handler reads them. Save sends either an update or an add through the view model. The
 * view model's banner LiveData then shows a banner, hands a result to the previous screen and pops
 * back, while its loading LiveData toggles the progress indicator.
 */
package com.zaldetra.global.myuconnect.fragment.offroadpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.alerts.util.LiveDataObserver
import app.alerts.util.getGraphicStyle
import app.map.cluster.DialogUtils
import app.offroad.breadcrumbs.OffroadBreadcrumbViewModel
import app.zaltetor.ui.ProgressBottomSheetFragment
import app.util.setPreviousResult
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadPagesAddEditWaypointBinding
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.offroadpagesV2.breadcrumbs.ORPV2AddBreadcrumbRequest
import com.zaldetra.global.myuconnect.model.offroadpagesV2.breadcrumbs.ORPV2UpdateBreadcrumbRequest
import com.zaldetra.global.myuconnect.model.offroadpagesV2.breadcrumbs.ORPV2WaypointBreadcrumb
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.ORPV2BreadCrumbs
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.WaypointType1
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.WaypointType2
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.getWaypointType1
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.getWaypointType2
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class OffRoadPagesAddEditWaypoint : ProgressBottomSheetFragment() {

    /**
     * Assigned in onCreateView, so any access before that point throws an uninitialized-property
     * exception.
     */
    lateinit var binding: FragmentOffRoadPagesAddEditWaypointBinding
    lateinit var navController: NavController
    private val args: OffRoadPagesAddEditWaypointArgs by navArgs()

    /**
     * Copied from the arguments in onViewCreated; it picks the title, the banner texts, the result
     * key and whether save updates or adds.
     */
    private var isWaypointUpdate = false
    /**
     * The breadcrumb passed in, or null. Edit mode reads its ids from here, and add mode reads its
     * coordinates.
     */
    private var waypointDetails: ORPV2BreadCrumbs? = null

    /**
     * The last request built on save, kept so the SUCCESS branch can copy the submitted name and
     * types back onto waypointDetails.
     */
    private var editWaypointRequestData: ORPV2UpdateBreadcrumbRequest? = null

    /**
     * Current selections, written by the radio and dropdown listeners and read when save builds
     * the request keynames.
     */
    var selectedWayPointType1Item = WaypointType1.NONE
    var selectedWayPointType2Item = WaypointType2.NO_TYPE

    private val viewModel: OffroadBreadcrumbViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentOffRoadPagesAddEditWaypointBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = findNavController()

        binding.toolbar.setBackgroundColor(getGraphicStyle("component_color").navigationBarColor)

        // These must be set before setUpDetails, which reads both to choose the title and the
        // initial name.
        isWaypointUpdate = args.isWaypointUpdate
        waypointDetails = args.orpWaypointDetails
        setupNavigation()
        setUpDetails()

        // A waypoint whose primary type resolves to NONE falls back to PLACES, so the dropdown is
        // filtered by a concrete category.
        selectedWayPointType1Item =
            getWaypointType1(args.orpWaypointDetails).let {
                if (it == WaypointType1.NONE) {
                    WaypointType1.PLACES
                } else {
                    it
                }
            }
        // The secondary type has no fallback: it is used as resolved, even if that is NO_TYPE.
        selectedWayPointType2Item = getWaypointType2(args.orpWaypointDetails)
        setUpWaypointDropDown(selectedWayPointType2Item, selectedWayPointType1Item)
        setUpSave()

        setUpProgress()
    }

    private fun setUpProgress() {
        viewModel.loading.observe(viewLifecycleOwner) {
            // A false loading value hides the progress indicator; true shows it.
            if (!it) {
                hideProgress()
            } else {
                showProgress()
            }
        }
    }

    private fun setUpDetails() {
        binding.toolbarTitleText.text =
            if (isWaypointUpdate) TextHelper.localize("") else
                TextHelper.localize("")
        // An existing waypoint's name wins; with no details, the default name from the arguments
        // is shown.
        binding.orpEditWaypointName.setText(
            waypointDetails?.wayPointName ?: args.orpDefaultWaypointName
        )

        // For waypoint name blank handling
        binding.orpEditWaypointName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && binding.orpEditWaypointName.text.toString().isEmpty()) {
                binding.orpEditWaypointName.setText(args.orpDefaultWaypointName)
            }
        }

        binding.orpEditWaypointNameLayout.hint = TextHelper.localize("")
        binding.radioWaypointTypePlaces.text =
            TextHelper.localize(WaypointType1.PLACES.displayName)
        binding.radioWaypointTypeObstacle.text =
            TextHelper.localize(WaypointType1.OBSTACLE.displayName)
        binding.radioWaypointTypeGuidance.text =
            TextHelper.localize(WaypointType1.GUIDANCE.displayName)

        // The radio button is checked here, before the change listener below is attached, so this
        // initial check does not reset the secondary type.
        waypointDetails?.let {
            val type: WaypointType1 = getWaypointType1(it)
            binding.radioWaypointTypeGroup.check(viewModel.idForWaypointType(type))
        }

        // Picking another primary category resets the secondary type to NO_TYPE and rebuilds the
        // dropdown. Clearing focus lets the blank-name fallback refill an empty name.
        binding.radioWaypointTypeGroup.setOnCheckedChangeListener { _, id ->
            binding.orpEditWaypointName.clearFocus()
            selectedWayPointType1Item = viewModel.waypointTypeForId(id)
            selectedWayPointType2Item = WaypointType2.NO_TYPE
            setUpWaypointDropDown(selectedWayPointType2Item, selectedWayPointType1Item)
        }
    }

    private fun setupNavigation() {
        //Back button
        binding.toolbarBackArrow.setOnClickListener {
            backToDashboard()
        }
    }

    private fun backToDashboard() {
        // popBackStack returns false when nothing is left to pop; the hosting activity is then
        // finished instead.
        if (!navController.popBackStack()) {
            requireActivity().finish()
        }
    }

    private fun setUpWaypointDropDown(
        defaultType2: WaypointType2,
        selectedType1: WaypointType1
    ) {

        // Keeps only secondary types whose type1Category equals the selected primary type, in enum
        // declaration order.
        val availableList = WaypointType2.values().filter {
            if (selectedType1 != it.type1Category) false else true
        }
        val dropDownAdapter =
            ArrayAdapter(
                requireContext(),
                R.layout.simple_list_item_1,
                availableList.map { TextHelper.localize(it.displayName) })

        binding.orpEditWaypointTypeDropdownValue.apply {
            // The shown text is set separately from the adapter, so it can name a type that the
            // filtered list does not hold.
            setText(TextHelper.localize(defaultType2.displayName))
            setAdapter(dropDownAdapter)
        }

        // The index is valid for availableList because the adapter was built by mapping that same
        // list in the same order.
        binding.orpEditWaypointTypeDropdownValue.setOnItemClickListener { _, _, index, _ ->
            selectedWayPointType2Item = availableList[index]
        }
    }

    private fun clearResults() {
        // Clears the update result key, so a stale result is not left behind when this fragment is
        // destroyed.
        setPreviousResult("update_waypoint_key", null)
    }

    private fun setUpSave() {
        LiveDataObserver.observe(viewModel.banner, viewLifecycleOwner) {
            when (it) {
                BannerType.SUCCESS -> {
                    DialogUtils.showBanner(
                        activity?.supportFragmentManager,
                        BannerType.SUCCESS,
                        TextHelper.localize(StringDecryptor.decrypt("", "")),
                        if (isWaypointUpdate) TextHelper.localize(StringDecryptor.decrypt("", "")) else TextHelper.localize(
                            StringDecryptor.decrypt("", "")
                        )
                    )
                    // Update and add return their results under different keys.
                    val navigationKey: String = if (isWaypointUpdate) {
                        StringDecryptor.decrypt("", "")
                    } else {
                        StringDecryptor.decrypt("", "")
                    }
                    // Copies the submitted values onto the passed-in waypoint so the previous
                    // screen receives the edited object; if waypointDetails is null, a null result
                    // is sent.
                    waypointDetails?.wayPointName = editWaypointRequestData?.wayPointName
                    waypointDetails?.wayPointType1 = editWaypointRequestData?.wayPointType1
                    waypointDetails?.wayPointType2 = editWaypointRequestData?.wayPointType2
                    setPreviousResult(navigationKey, waypointDetails)
                    backToDashboard()
                }
                BannerType.ALERT -> {
                    DialogUtils.showBanner(
                        activity?.supportFragmentManager,
                        BannerType.ALERT,
                        TextHelper.localize(StringDecryptor.decrypt("", "")),
                        if (isWaypointUpdate) TextHelper.localize(StringDecryptor.decrypt("", "")) else TextHelper.localize(
                            StringDecryptor.decrypt("", "")
                        )
                    )

                    // In add mode a null result is posted, so the caller still gets a reply after
                    // the alert; edit mode posts nothing.
                    if (!isWaypointUpdate) {
                        setPreviousResult(StringDecryptor.decrypt("", ""), null)
                    }
                    backToDashboard()
                }
                BannerType.ERROR -> {
                    DialogUtils.showBanner(
                        activity?.supportFragmentManager,
                        BannerType.ERROR,
                        TextHelper.localize(StringDecryptor.decrypt("", "")),
                        if (isWaypointUpdate) TextHelper.localize(StringDecryptor.decrypt("", "")) else TextHelper.localize(
                            StringDecryptor.decrypt("", "")
                        )
                    )

                    // Same as the alert case: only add mode posts a null result before leaving.
                    if (!isWaypointUpdate) {
                        setPreviousResult(StringDecryptor.decrypt("", ""), null)
                    }
                    backToDashboard()
                }

                else -> {}
            }
        }

        binding.orpWaypointSave.setOnClickListener {
            // Clearing focus first lets the focus listener act before the text is read.
            binding.orpEditWaypointName.clearFocus()
            var wayPointName = binding.orpEditWaypointName.text.toString()
            // An empty name becomes the default name, or an empty string when that argument is
            // null.
            if (wayPointName.isEmpty()) {
                wayPointName = args.orpDefaultWaypointName.orEmpty()
            }
            val wp1Keyname = selectedWayPointType1Item.keyname
            val wp2Keyname = selectedWayPointType2Item.keyname

            // isWayPoint defaults to true when no waypoint details were passed.
            editWaypointRequestData =
                ORPV2UpdateBreadcrumbRequest(
                    waypointDetails?.isWayPoint ?: true, wayPointName, wp1Keyname, wp2Keyname
                )

            // An update identifies the breadcrumb by session, segment and breadcrumb ids. An add
            // sends coordinates instead, in a separate request type.
            if (isWaypointUpdate) {
                viewModel.updateBreadcrumb(
                    sessionId = args.orpSessionId ?: "",
                    segmentId = waypointDetails?.segmentID.toString(),
                    breadCrumbId = waypointDetails?.breadCrumbId.toString(),
                    request = editWaypointRequestData!!
                )
            } else {
                // editWaypointRequestData is still stored here in add mode. It is read later only
                // by the SUCCESS branch to refresh waypointDetails.
                viewModel.addBreadcrumb(
                    sessionId = args.orpSessionId ?: "",
                    request = ORPV2AddBreadcrumbRequest(
                        breadcrumb = ORPV2WaypointBreadcrumb(
                            latitude = waypointDetails?.latitude,
                            longitude = waypointDetails?.longitude,
                            wayPointName = wayPointName,
                            wayPointType1 = wp1Keyname,
                            wayPointType2 = wp2Keyname
                        )
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The result key is cleared when the fragment is destroyed.
        clearResults()
    }
}
