/*
 * Lets the user edit an off-road trip's name and difficulty in a bottom sheet and submit the
 * change. onViewCreated reads the trip from the navigation args before wiring, in order, the back
 * arrow, the name field and slider, the save button and the loading indicator. The slider writes
 * into difficultyValue, which the save click pairs with the name in an ORPV2UpdateTripRequest for
 * TripBannerViewModel.submitTrip. Each banner outcome from the view model shows a banner and
 * leaves the screen.
 */
package com.zaldetra.global.myuconnect.fragment.offroadpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.map.cluster.DialogUtils
import app.alerts.util.getGraphicStyle
import app.alerts.util.LiveDataObserver.observe
import app.offroad.breadcrumbs.TripBannerViewModel
import app.zaltetor.ui.ProgressBottomSheetFragment
import app.util.localize
import app.util.setPreviousResult
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadPagesEditTripDetailsBinding
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.ORPV2TripDetails
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2UpdateTripRequest
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class OffRoadPagesEditTripDetails : ProgressBottomSheetFragment() {
  val args: OffRoadPagesEditTripDetailsArgs by navArgs()
  lateinit var binding: FragmentOffRoadPagesEditTripDetailsBinding
  lateinit var navController: NavController
  var orpV2TripDetails: ORPV2TripDetails? = null
  /**
   * Holds the slider's latest value for the save request; stays 0 until setUpDetails applies the
   * trip's difficulty.
   */
  var difficultyValue: Int = 0

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FragmentOffRoadPagesEditTripDetailsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    navController = findNavController()

    binding.toolbar.setBackgroundColor(getGraphicStyle("component_color").navigationBarColor)

    // Must be set before the setup calls below, because setUpDetails and the save click read it.
    orpV2TripDetails = args.orpTripDetails

    setupNavigation()
    setUpDetails()
    setUpSave()
    setUpProgress()
  }

  fun setUpProgress() {
    // Mirrors the view model's loading flag into the sheet's progress indicator.
    viewModel.loading.observe(viewLifecycleOwner) { show ->
      if (show) showProgress() else hideProgress()
    }
  }

  fun setUpDetails() {
    binding.orpTripDifficultyLayout.maxValue = 11
    // The stored name is used unless it is null or empty, in which case args.orpDefaultTripName is
    // shown.
    binding.orpEditTrailName.setText(
      if ((orpV2TripDetails?.orpTripName).isNullOrEmpty()) args.orpDefaultTripName else orpV2TripDetails?.orpTripName
    )

    // Puts the default name back when the field loses focus while empty, so the field is not left
    // blank.
    binding.orpEditTrailName.setOnFocusChangeListener { _, hasFocus ->
      if (!hasFocus && binding.orpEditTrailName.text.toString().isEmpty()) {
        binding.orpEditTrailName.setText(args.orpDefaultTripName)
      }
    }
    binding.orpEditTrail.hint = localize("")

    // A null difficulty counts as 0. The label is set before the slider position.
    val currentDifficulty = args.orpTripDetails.difficulty ?: 0
    setProgressValue(currentDifficulty.toInt())
    binding.orpTripDifficultyLayout.setProgress(currentDifficulty.toInt())
    binding.orpTripDifficultyLayout.setSeekOnChangeListener(
      object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {

          setProgressValue(progress)

        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
          // Clearing focus here also runs the focus listener above, which refills an empty name.
          binding.orpEditTrailName.clearFocus()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
      }
    )
  }

  fun setProgressValue(progress: Int) {
    // Any slider change also ends name editing. A value of 0 shows localized text instead of a
    // number, while 3 shows "3".
    binding.orpEditTrailName.clearFocus()
    difficultyValue = progress
    binding.orpDifficultyText.text = if (progress > 0) progress.toString() else localize("")
  }


  fun setupNavigation() {
    binding.toolbarBackArrow.setOnClickListener {
      backToDashboard()
    }
  }

  val viewModel by viewModels<TripBannerViewModel>()

  fun backToDashboard() {
    // popBackStack returns false when nothing can be popped, so the activity is finished instead.
    if (!navController.popBackStack()) requireActivity().finish()
  }

  fun clearResults() {
    setPreviousResult("update_trip_details_result", null)
  }

  fun setUpSave() {
    // Only SUCCESS hands orpV2TripDetails back to the previous screen, as received from the args,
    // without the edited name or difficulty. All three outcomes close the sheet, and other values
    // are ignored.
    observe(viewModel.banner, viewLifecycleOwner) { result ->
      when (result) {
        BannerType.SUCCESS -> {
          DialogUtils.showBanner(
            activity?.supportFragmentManager,
            BannerType.SUCCESS,
            localize(StringDecryptor.decrypt("", "")),
            localize(StringDecryptor.decrypt("", ""))
          )
          setPreviousResult(StringDecryptor.decrypt("", ""), orpV2TripDetails)
          backToDashboard()
        }

        BannerType.ALERT -> {
          DialogUtils.showBanner(
            activity?.supportFragmentManager,
            BannerType.ALERT,
            localize(StringDecryptor.decrypt("", "")),
            localize(StringDecryptor.decrypt("", ""))
          )
          backToDashboard()
        }

        BannerType.ERROR -> {
          DialogUtils.showBanner(
            activity?.supportFragmentManager,
            BannerType.ERROR,
            localize(StringDecryptor.decrypt("", "")),
            localize(StringDecryptor.decrypt("", ""))
          )
          backToDashboard()
        }

        else -> Unit
      }
    }

    binding.orpTrailSave.setOnClickListener {
      binding.orpEditTrailName.clearFocus()

      // An empty field falls back to the default name, so "" becomes args.orpDefaultTripName.
      val tripName = binding.orpEditTrailName.text.toString().takeIf { it.isNotEmpty() } ?: args.orpDefaultTripName
      val updateTripRequest = ORPV2UpdateTripRequest(
        difficultyValue,
        tripName
      )

      // If the details or their sessionId are null, an empty string is sent as the id.
      viewModel.submitTrip(
        orpV2TripDetails?.sessionId.orEmpty(),
        updateTripRequest
      )
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Sets update_trip_details_result back to null once the sheet is destroyed.
    clearResults()
  }
}
