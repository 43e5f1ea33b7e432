/*
 * Renders the electric-vehicle status card for full battery-electric (BEV) and plug-in hybrid
 * (PHEV) vehicles from a BatteryEntity, an optional Fuel record and a case enum picked by the
 * caller. The update functions look up their child views by id inside the passed root view and
 * give up quietly when the root or a required child is missing. The action-button updaters pick
 * one branch per call and wire click listeners on the button containers. Those listeners route
 * through the hosting fragment, and the refresh path shares the static
 * DashboardWidgetFragment.isRefreshing flag so a refresh already under way keeps the button in its
 * loading state.
 */
package app.alerts.util

import app.alerts.util.UnitConverter.convertUnitValue
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color.parseColor
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.zaltetor.ui.FragmentContainer
import app.zaltetor.ui.RefreshableFragment
import app.locale2.TimeFormatter
import app.locale2.UnitSettings
import app.util.findFragment
import app.util.VehicleHelper.getBevCaseColor
import app.util.getCompatDrawable
import app.util.VehicleHelper.getPhevBatteryColor
import app.util.VehicleHelper.getPhevFuelColor
import app.util.gone
import app.util.hide
import app.util.localize
import app.util.setColor
import app.util.setLocalizedText
import app.util.show
import app.util.showIf
import app.validation.InputValidator
import com.airbnb.lottie.LottieAnimationView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.BatteryEntity
import com.zaldetra.global.myuconnect.data.local.Fuel
import com.zaldetra.global.myuconnect.fragment.DashboardWidgetFragment
import com.zaldetra.global.myuconnect.model.ev.BevCase
import com.zaldetra.global.myuconnect.model.ev.PhevCase
import com.zaldetra.global.myuconnect.model.utils.ValueUnit
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Builds a localized duration label from a count of minutes. TimeFormatter splits the count into
 * hours and minutes, and the minutes are always run through a DecimalFormat pattern. The
 * hours-and-minutes template is used only when hours is above zero; otherwise a minutes-only
 * template gets just the formatted minutes.
 */
fun formatDuration(minutes: Int): String {
    val (hours, mins) = TimeFormatter.splitHoursMinutes(minutes, false)
    return if (hours > 0) {
        localize(StringDecryptor.decrypt("", ""), hours, DecimalFormat(StringDecryptor.decrypt("", "")).format(mins))
    } else {
        localize(StringDecryptor.decrypt("", ""), DecimalFormat(StringDecryptor.decrypt("", "")).format(mins))
    }
}

/**
 * Picks the time-to-full-charge field that matches the battery's chargingLevel: one of three
 * constant level keys selects timeToFullyChargeL1, L2 or L3. The chosen value is converted with
 * toInt and formatted by formatDuration. A null entity, an unmatched level or a null time field
 * all give a constant fallback string instead of a duration.
 */
fun chargeTimeText(batteryEntityItem: BatteryEntity?): String {
    return when (batteryEntityItem?.chargingLevel) {
        StringDecryptor.decrypt("", "") -> batteryEntityItem?.timeToFullyChargeL1?.toInt()?.let { timeInMinutes ->
            formatDuration(timeInMinutes)
        } ?: StringDecryptor.decrypt("", "")

        StringDecryptor.decrypt("", "") -> batteryEntityItem?.timeToFullyChargeL2?.toInt()?.let { timeInMinutes ->
            formatDuration(timeInMinutes)
        } ?: StringDecryptor.decrypt("", "")

        StringDecryptor.decrypt("", "") -> batteryEntityItem?.timeToFullyChargeL3?.toInt()?.let { timeInMinutes ->
            formatDuration(timeInMinutes)
        } ?: StringDecryptor.decrypt("", "")

        else -> StringDecryptor.decrypt("", "")
    }
}

/**
 * Does two jobs for the same charging level that chargeTimeText would pick. It writes the button's
 * localized text arrays through setChargeTimeText as a side effect, and it returns a separately
 * localized string that the caller then assigns to button.text. When no level matches, or the
 * matching time field is null, the button's arrays are left untouched and only the fallback string
 * comes back.
 */
fun setChargeTimeButtonText(charge_time_button: LocalizedButton, batteryEntityItem: BatteryEntity?): String {
    when (batteryEntityItem?.chargingLevel) {
        StringDecryptor.decrypt("", "") -> {
            return batteryEntityItem?.timeToFullyChargeL1?.toInt()?.let { timeInMinutes ->
                setChargeTimeText(timeInMinutes, charge_time_button)
                // This return value comes from TimeFormatter.formatDuration, not from the local
                // formatDuration, so it can differ from what chargeTimeText shows for the same
                // minutes.
                localize(StringDecryptor.decrypt("", ""), TimeFormatter.formatDuration(timeInMinutes, false))
            } ?: StringDecryptor.decrypt("", "")
        }

        StringDecryptor.decrypt("", "") -> {
            return batteryEntityItem?.timeToFullyChargeL2?.toInt()?.let { timeInMinutes ->
                setChargeTimeText(timeInMinutes, charge_time_button)
                localize(StringDecryptor.decrypt("", ""), TimeFormatter.formatDuration(timeInMinutes, false))
            } ?: StringDecryptor.decrypt("", "")
        }

        StringDecryptor.decrypt("", "") -> {
            return batteryEntityItem?.timeToFullyChargeL3?.toInt()?.let { timeInMinutes ->
                setChargeTimeText(timeInMinutes, charge_time_button)
                localize(StringDecryptor.decrypt("", ""), TimeFormatter.formatDuration(timeInMinutes, false))
            } ?: StringDecryptor.decrypt("", "")
        }
    }
    // Reached when chargingLevel matches none of the three keys, because the when above has no
    // else branch.
    return StringDecryptor.decrypt("", "")
}

/**
 * Splits the minutes with integer division and remainder. For example, 135 minutes gives hours 2
 * and minutes 15, and 59 minutes gives hours 0 and minutes 59. Both parts are formatted, then
 * compared with fixed strings to pick one of four text arrays (V_VI_011, V_VI_013, V_VI_014,
 * V_VI_015). Every branch passes the same two formatted values as arguments.
 */
fun setChargeTimeText(timeInMinutes: Int, charge_time_button: LocalizedButton) {
    val hours = timeInMinutes / 60
    val minutes = timeInMinutes % 60

    val hours1 = DecimalFormat(StringDecryptor.decrypt("", "")).format(hours)
    val minutes1 = DecimalFormat(StringDecryptor.decrypt("", "")).format(minutes)

    // The outer test checks the formatted hours and the inner one the formatted minutes, so each
    // of the four combinations maps to exactly one array.
    if (hours1 == StringDecryptor.decrypt("", "")) {
        if (minutes1 == StringDecryptor.decrypt("", "")) {
            charge_time_button.setLocalizedText(
                charge_time_button.resources.getTextArray(R.array.V_VI_011),
                hours1,
                minutes1
            )
        } else {
            charge_time_button.setLocalizedText(
                charge_time_button.resources.getTextArray(R.array.V_VI_014),
                hours1,
                minutes1
            )
        }
    } else {
        if (minutes1 == StringDecryptor.decrypt("", "")) {
            charge_time_button.setLocalizedText(
                charge_time_button.resources.getTextArray(R.array.V_VI_013),
                hours1,
                minutes1
            )
        } else {
            charge_time_button.setLocalizedText(
                charge_time_button.resources.getTextArray(R.array.V_VI_015),
                hours1,
                minutes1
            )
        }
    }
}

/**
 * Sets up the BEV action button and its two clickable containers for one state. The function is
 * re-run on reused views, so it first resets visibility, loading, padding and clickability. It
 * then takes the first matching branch, in this order: no signal hides everything; loading locks
 * the containers; unplugged with remote actions allowed opens the vehicle finder; plugged but not
 * charging with any EV remote allowed requests a PIN-backed command; refresh available shows
 * charge info with a refresh action. Anything else hides the buttons.
 */
@SuppressLint("")
fun updateBevActionButton(allowRemoteAction: Boolean, bevCase: BevCase, refreshAvailable: Boolean, evRemoteAnyAllowed: Boolean, batteryEntityItem: BatteryEntity?, isLoading: Boolean = false, view: View?) {
    // A null root view or a missing bev_action_btn ends the call before any view is touched.
    view ?: return
    val bevActionBtn = view.findViewById<LocalizedButton>(R.id.bev_action_btn)
    bevActionBtn ?: return
    bevActionBtn.show()
    bevActionBtn.loading = false
    // Padding is cleared here because the charging and charge-fault branch adds a left inset for
    // the refresh icon. Without this reset the inset would stay after a later call chose another
    // branch.
    bevActionBtn.setPadding(0, 0, 0, 0)
    // Only the containers get click listeners; the button itself is kept non-clickable so taps
    // fall through to the container handlers.
    bevActionBtn.isClickable = false
    val deepRefreshIcon = view.findViewById<AppCompatImageView>(R.id.deep_refresh_icon)
    val deepRefreshIconContent = view.findViewById<AppCompatImageView>(R.id.deep_refresh_icon_content_bev)
    val buttonContainer = view.findViewById<LinearLayoutCompat>(R.id.button_container)
    val bevButtonContainer = view.findViewById<LinearLayoutCompat>(R.id.bev_button_container)
    buttonContainer?.show()
    bevButtonContainer?.show()
    buttonContainer?.isClickable = true
    bevButtonContainer?.isClickable = true
    when {
        // Checked before isLoading, so a missing signal hides the buttons even while a load is
        // reported.
        bevCase == BevCase.SignalNotAvailable -> {
            bevActionBtn.hideActionButtons(buttonContainer, bevButtonContainer)
        }
        // Containers stay visible but ignore taps. No listener is set in this branch, so any
        // listener from an earlier call stays attached while taps are blocked.
        isLoading -> {
            buttonContainer?.isClickable = false
            bevButtonContainer?.isClickable = false
            bevActionBtn.loading = true
        }
        (bevCase == BevCase.NotPluggedAllGood || bevCase == BevCase.NotPluggedLowFuel) && allowRemoteAction -> {
            // The localized text arrays are set first and the plain text is then overwritten with
            // a localized string. Both calls target the same button, and the later one decides
            // what is drawn right now.
            bevActionBtn.setLocalizedText(bevActionBtn.resources.getTextArray(R.array.V_VI_009))
            bevActionBtn.text = localize(StringDecryptor.decrypt("", ""))
            buttonContainer?.setOnClickListener {
                bevActionBtn.openVehicleFinderBev(view)
            }
            bevButtonContainer?.setOnClickListener {
                bevActionBtn.openVehicleFinderBev(view)
            }
        }
        (bevCase == BevCase.PluggedNotChargingLowFuel || bevCase == BevCase.PluggedNotChargingAllGood) && evRemoteAnyAllowed -> {
            // Both containers get the same handler, so a tap on either starts the PIN flow and
            // puts the button into loading.
            bevActionBtn.setLocalizedText(bevActionBtn.resources.getTextArray(R.array.V_VI_010))
            bevActionBtn.text = localize(StringDecryptor.decrypt("", ""))
            buttonContainer?.setOnClickListener {
                bevActionBtn.onRefreshClickBev(view, buttonContainer, bevButtonContainer)
            }
            bevButtonContainer?.setOnClickListener {
                bevActionBtn.onRefreshClickBev(view, buttonContainer, bevButtonContainer)
            }
        }
        // The shared isRefreshing flag takes priority within this branch. While it is set, the
        // button just shows loading with the refresh icons hidden, and every case ignores taps
        // until a later call sees the flag cleared.
        refreshAvailable -> {
            if (DashboardWidgetFragment.isRefreshing) {
                buttonContainer?.isClickable = false
                bevButtonContainer?.isClickable = false
                bevActionBtn.loading = true
                deepRefreshIcon?.hide()
                deepRefreshIconContent?.hide()
                bevActionBtn.setPadding(0, 0, 0, 0)
            } else {
                when (bevCase) {
                    BevCase.Charging, BevCase.ChargeFault -> {

                        // Charging shows the remaining charge time from setChargeTimeButtonText.
                        // ChargeFault shows a fixed localized label with the V_VI_012 arrays.
                        val newResourceByEvCase = if (bevCase == BevCase.Charging) {
                            setChargeTimeButtonText(bevActionBtn, batteryEntityItem)
                        } else {
                            bevActionBtn.setLocalizedText(bevActionBtn.resources.getTextArray(R.array.V_VI_012))
                            localize(StringDecryptor.decrypt("", ""))
                        }
                        // The returned string replaces whatever setLocalizedText wrote, so the
                        // visible text is always this value.
                        bevActionBtn.text = newResourceByEvCase
                        deepRefreshIcon?.show()
                        deepRefreshIconContent?.show()
                        // The 50-pixel left inset makes room for the refresh icon shown just
                        // above. The reset at the top of the function undoes it on the next call.
                        bevActionBtn.setPadding(50, 0, 0, 0)
                        buttonContainer?.setOnClickListener {
                            bevActionBtn.onDashboardRefreshClickAlt(view, buttonContainer, bevButtonContainer, deepRefreshIcon, deepRefreshIconContent)
                        }
                        bevButtonContainer?.setOnClickListener {
                            bevActionBtn.onDashboardRefreshClickAlt(view, buttonContainer, bevButtonContainer, deepRefreshIcon, deepRefreshIconContent)
                        }
                    }
                    else -> bevActionBtn.hideActionButtons(buttonContainer, bevButtonContainer)
                }
            }
        }
        else -> {
            // Also covers the action cases whose permission flag is false, for example
            // NotPluggedAllGood when allowRemoteAction is false.
            bevActionBtn.hideActionButtons(buttonContainer, bevButtonContainer)
        }
    }
}

/**
 * Opens the vehicle finder map from the fragment that hosts the view. The intent carries a
 * constant extra key with the value 302. startActivity is skipped when no BaseFragment is found.
 */
fun LocalizedButton.openVehicleFinderBev(view: View): Unit? {
    val fragment = try {
        (view.findFragment() as FragmentContainer.BaseFragment?)
    } catch (e: ClassCastException) {
        (view.findFragment() as FragmentContainer.BaseFragment?)
    }
    val intent = Intent(
        FcaApplication.currentActivity,
        VehicleFinderMapActivity::class.java
    )
        .putExtra(StringDecryptor.decrypt("", ""), 302)
    fragment?.startActivity(intent)
    // The return is null when FcaApplication has no current activity; otherwise it is the Unit
    // from applying the slide-in-left transition.
    return FcaApplication.currentActivity
        ?.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
}

/**
 * Asks the hosting fragment's base activity for a PIN token, passing the fragment as the current
 * one. The containers are then locked and the button set to loading even when no fragment or
 * activity was found, so the button stays busy until the next update call resets it.
 */
fun LocalizedButton.onRefreshClickBev(view: View, buttonContainer: LinearLayoutCompat?, bevButtonContainer: LinearLayoutCompat?) {
    (try {
        (view.findFragment() as FragmentContainer.BaseFragment?)
    } catch (e: ClassCastException) {
        (view.findFragment() as FragmentContainer.BaseFragment?)
    })?.let {
        (it.baseActivity)?.let { myBaseActivity ->
            (myBaseActivity).getPinToken(
                currentFragment = (it)
            ) }
    }
    buttonContainer?.isClickable = false
    bevButtonContainer?.isClickable = false
    this.loading = true
}

/**
 * Refreshes the hosting screen only when no refresh is already running. A DashboardWidgetFragment
 * gets refreshDashboard(), and any other fragment is refreshed only if it implements
 * RefreshableFragment. In both cases the flag is then set, the containers are locked, the icons
 * are hidden and the padding is cleared, which matches what updateBevActionButton shows while
 * isRefreshing is true.
 */
fun LocalizedButton.onDashboardRefreshClickAlt(view: View, buttonContainer: LinearLayoutCompat?, bevButtonContainer: LinearLayoutCompat?, deepRefreshIcon: AppCompatImageView?, deepRefreshIconContent: AppCompatImageView?) {
    if (!DashboardWidgetFragment.isRefreshing) {

        val baseFragment = try {
            (view.findFragment() as FragmentContainer.BaseFragment?)
        } catch (e: ClassCastException) {
            (view.findFragment() as FragmentContainer.BaseFragment?)
        }
        if (baseFragment is DashboardWidgetFragment) {
            baseFragment.refreshDashboard()
        } else {
            (baseFragment as? RefreshableFragment)?.refresh()
        }
        // Setting the shared flag makes later update calls take the loading branch, and it turns
        // further taps into no-ops until something clears it.
        DashboardWidgetFragment.isRefreshing = true
        buttonContainer?.isClickable = false
        bevButtonContainer?.isClickable = false
        this.loading = true
        deepRefreshIcon?.hide()
        deepRefreshIconContent?.hide()
        this.setPadding(0, 0, 0, 0)
    }

}

/**
 * Works on a null button as well. The button is removed with gone(), while the two containers use
 * hide(), a different helper.
 */
fun LocalizedButton?.hideActionButtons(buttonContainer: LinearLayoutCompat?, bevButtonContainer: LinearLayoutCompat?) {
    this?.gone()
    buttonContainer?.hide()
    bevButtonContainer?.hide()
}

/**
 * Fills the BEV gauge card: range, its unit, the battery percentage and the status label, then
 * animates the ring. The generic texts are written first and the case block overwrites some of
 * them. SignalNotAvailable therefore replaces the range and percent with fixed strings and makes
 * the card non-clickable.
 */
@SuppressLint("")
fun updateBevGauges(batteryEntityItem: BatteryEntity?, bevCase: BevCase, view: View?, context: Context) {
    view ?: return

    // Clickability is restored on each call because the SignalNotAvailable branch turns it off.
    view.isClickable = true
    val evInfoLabel = view.findViewById<LocalizedTextView>(R.id.ev_info_label)
    val vehicleRangeTv = view.findViewById<LocalizedTextView>(R.id.vehicle_range_tv)
    val electricIndicator = view.findViewById<LottieAnimationView>(R.id.electric_indicator)
    val batteryPercentIndicator = view.findViewById<LocalizedTextView>(R.id.battery_percent_indicator)

    val evBackground = view.findViewById<View>(R.id.ev_background)

    // Remove grey background
    evBackground?.background = null

    // The target unit depends on whether the reported unit, lowercased, equals a constant, so one
    // reported unit maps to one target and every other value, null included, maps to the other.
    val batteryChargeRange = convertUnitValue(
        batteryEntityItem?.distanceToEmpty?.value?.toDouble(),
        if (!StringDecryptor.decrypt("", "").equals(batteryEntityItem?.distanceToEmpty?.unit?.lowercase(), ignoreCase = true)) {
            StringDecryptor.decrypt("", "")
        } else {
            StringDecryptor.decrypt("", "")
        }, true, true
    )

    // The placeholder depends only on distanceToEmpty being null, not on whether the conversion
    // produced a value.
    vehicleRangeTv?.text = if (batteryEntityItem?.distanceToEmpty == null) {
        StringDecryptor.decrypt("", "")
    } else {
        (batteryChargeRange?.value).toString()
    }

    val unitTvBevGauge = view.findViewById<LocalizedTextView>(R.id.units_label)
    unitTvBevGauge?.text = batteryChargeRange?.unit
    // When stateOfCharge is null a fixed string stands in for the number; the percent sign is
    // appended in both cases.
    batteryPercentIndicator?.text = "${batteryEntityItem?.stateOfCharge ?: StringDecryptor.decrypt("", "")}%"

    // Only Charging and ChargeFault set a gradient background. Every other case keeps the null
    // background set above, which clears the tint left by an earlier call.
    when (bevCase) {
        BevCase.SignalNotAvailable -> {
            evInfoLabel?.text = localize(StringDecryptor.decrypt("", ""))
            view.isClickable = false
            vehicleRangeTv?.text = StringDecryptor.decrypt("", "")
            batteryPercentIndicator?.text = StringDecryptor.decrypt("", "")
        }
        BevCase.Charging -> {
            evInfoLabel.text = localize(StringDecryptor.decrypt("", ""))
            evBackground?.background = ContextCompat.getDrawable(view.context, R.drawable.ev_background_green_gradient)
        }
        BevCase.ChargeFault -> {
            evInfoLabel.text = localize(StringDecryptor.decrypt("", ""))
            evBackground?.background = ContextCompat.getDrawable(view.context, R.drawable.ev_background_red_gradient)
        }
        else -> {
            evInfoLabel.text = localize(StringDecryptor.decrypt("", ""))
        }
    }

    // The ring is animated for every case, SignalNotAvailable included, using the case color.
    updateBevGauge(electricIndicator, bevCase, batteryEntityItem, context)

}

/**
 * Tints the Lottie ring with the case color and plays it from empty up to the charge level. The
 * level is turned into a progress fraction: stateOfCharge 80 gives a max progress of 0.8, and a
 * null level gives 0, so the ring stays empty.
 */
fun updateBevGauge(electricIndicator: LottieAnimationView, bevCase: BevCase, batteryEntityItem: BatteryEntity?, context: Context) {
    electricIndicator.setColor(getBevCaseColor(bevCase, context))
    val batteryLevel = batteryEntityItem?.stateOfCharge ?: 0
    electricIndicator.setMaxProgress(batteryLevel / (100f))
    // Progress is reset to zero before playing so the fill animates from empty on every update
    // rather than from the previous level.
    electricIndicator.progress = 0f
    electricIndicator.playAnimation()
}

/**
 * Fills the BEV charge-details card: range and unit, battery percent, charge type, the plug-state
 * icon and text, and the time left while charging. Plug state drives the icon tint and default
 * text. The case block then overrides these, and after it the charge type's visibility and the
 * info label's hidden state are set for every case before the ring is animated.
 */
@SuppressLint("")
fun updateBevChargeDetails(batteryEntityItem: BatteryEntity?, bevCase: BevCase, chargePowerUnit: ValueUnit?, view: View?, context: Context) {
    view ?: return

    view.isClickable = true
    val chargingTimeLeft = view.findViewById<LocalizedTextView>(R.id.charging_time_left)
    val chargeType = view.findViewById<LocalizedTextView>(R.id.charge_type)
    val evInfoLabel = view.findViewById<LocalizedTextView>(R.id.ev_info_label)
    val chargeState = view.findViewById<LocalizedTextView>(R.id.brimeno_charge_state)
    val chargeStateIcon = view.findViewById<LocalizedImageView>(R.id.brimeno_charge_state_icon)
    val vehicleRangeTv = view.findViewById<LocalizedTextView>(R.id.vehicle_range_tv)
    val electricIndicator = view.findViewById<LottieAnimationView>(R.id.electric_indicator)
    val batteryPercentIndicator = view.findViewById<LocalizedTextView>(R.id.battery_percent_indicator)
    val evBackground = view.findViewById<View>(R.id.ev_background)

    // Remove grey background
    evBackground?.background = null

    val batteryChargeRange = convertUnitValue(
        batteryEntityItem?.distanceToEmpty?.value?.toDouble(),
        // Without a reported unit, the user's unit system decides
        if (batteryEntityItem?.distanceToEmpty?.unit.isNullOrEmpty()) {
            if (UnitConverter.currentUnitSystem() == UnitSettings.UnitSystem.System.METRIC) {
                StringDecryptor.decrypt("", "")
            } else {
                StringDecryptor.decrypt("", "")
            }
        } else {
            // With a reported unit, the same constant comparison as in updateBevGauges decides the
            // target unit.
            if (StringDecryptor.decrypt("", "").equals(batteryEntityItem?.distanceToEmpty?.unit?.lowercase(), ignoreCase = true)) {
                StringDecryptor.decrypt("", "")
            } else {
                StringDecryptor.decrypt("", "")
            }
        }, true, true
    )

    vehicleRangeTv?.text = if (batteryEntityItem?.distanceToEmpty == null) {
        StringDecryptor.decrypt("", "")
    } else {
        (batteryChargeRange?.value).toString()
    }

    val unitsLabel = view.findViewById<LocalizedTextView>(R.id.units_label)
    unitsLabel?.text = batteryChargeRange?.unit
    batteryPercentIndicator?.text = "${batteryEntityItem?.stateOfCharge ?: StringDecryptor.decrypt("", "")}%"

    // These defaults are written before the case block, so a case that does not override them
    // keeps them.
    evInfoLabel?.text = localize(StringDecryptor.decrypt("", ""))
    chargeType?.text = localize(StringDecryptor.decrypt("", ""))

    // The tint is parsed from one of two color strings chosen by plugInStatus; a null entity or a
    // null status counts as not plugged in.
    chargeStateIcon?.let {
        it.show()
        it.setColorFilter(
            parseColor(
                if (batteryEntityItem?.plugInStatus == true) StringDecryptor.decrypt("", "")
                else StringDecryptor.decrypt("", "")
            )
        )
    }
    // The time-left view is hidden by default and shown again only in the Charging case.
    chargingTimeLeft?.gone()
    chargeState?.let {
        it.show()
        it.text = if (batteryEntityItem?.plugInStatus == true) {
            localize(StringDecryptor.decrypt("", ""))
        } else {
            localize(StringDecryptor.decrypt("", ""))
        }
    }

    // SignalNotAvailable blanks the range and percent, swaps the charge-type text and hides both
    // plug-state views. Cases not listed keep the defaults set above.
    when (bevCase) {
        BevCase.SignalNotAvailable -> {
            evInfoLabel?.text = StringDecryptor.decrypt("", "")
            view.isClickable = false
            vehicleRangeTv?.text = StringDecryptor.decrypt("", "")
            chargeType?.text = localize(StringDecryptor.decrypt("", ""))
            batteryPercentIndicator?.text = StringDecryptor.decrypt("", "")
            chargeStateIcon?.gone()
            chargeState?.gone()
        }
        BevCase.Charging -> {
            chargingTimeLeft?.let {
                it.show()
                // chargeTimeText picks the L1, L2 or L3 time from chargingLevel.
                it.text = chargeTimeText(batteryEntityItem)
            }
            chargeState?.text = localize(StringDecryptor.decrypt("", ""))
            if (evInfoLabel != null) {
                // The placeholder is used only when both emptiness checks pass. Otherwise the
                // power value is parsed and truncated, so a value of 7.4 becomes 7 before the
                // constant suffix is appended.
                evInfoLabel.text = if (chargePowerUnit?.value.isNullOrEmpty() && InputValidator.isEmptyValue(chargePowerUnit?.value)) {
                    StringDecryptor.decrypt("", "")
                } else {
                    "${chargePowerUnit?.value?.toDoubleOrNull()?.toInt()}${StringDecryptor.decrypt("", "")}"
                }
            }
        }
        BevCase.ChargeComplete -> {
            chargeState?.text = localize(StringDecryptor.decrypt("", ""))
        }
        else -> {}
    }

    // Charge type is shown in every case except SignalNotAvailable. The info label is hidden in
    // every case after its text has been set above.
    chargeType?.showIf(bevCase != BevCase.SignalNotAvailable)
    evInfoLabel?.hide()

    updateBevGauge(electricIndicator, bevCase, batteryEntityItem, context)
}

/**
 * Mirrors updateBevActionButton for the PHEV card, using phev_action_btn, phev_button_container
 * and deep_refresh_icon_content, with the same branch order. It differs in two ways: no padding is
 * adjusted, and the refresh branch also handles BatteryNotAvailable and FuelNotAvailable with the
 * fault label, besides Charging and ChargeFault.
 */
@SuppressLint("")
fun updatePhevActionButton(allowRemoteAction: Boolean, phevCase: PhevCase, refreshAvailable: Boolean, evRemoteAnyAllowed: Boolean, batteryEntityItem: BatteryEntity?, isLoading: Boolean = false, view: View?) {
    view ?: return
    val phevActionBtn = view.findViewById<LocalizedButton>(R.id.phev_action_btn)
    // As in the BEV version, a missing root or button ends the call before any reset.
    phevActionBtn ?: return
    phevActionBtn.show()
    phevActionBtn.loading = false
    phevActionBtn.isClickable = false
    val deepRefreshIcon = view.findViewById<AppCompatImageView>(R.id.deep_refresh_icon)
    val deepRefreshIconContent = view.findViewById<AppCompatImageView>(R.id.deep_refresh_icon_content)
    val buttonContainer = view.findViewById<LinearLayoutCompat>(R.id.button_container)
    val phevButtonContainer = view.findViewById<LinearLayoutCompat>(R.id.phev_button_container)
    buttonContainer?.show()
    phevButtonContainer?.show()
    buttonContainer?.isClickable = true
    phevButtonContainer?.isClickable = true
    when {
        phevCase == PhevCase.SignalNotAvailable -> {
            phevActionBtn.hideActionButtons(buttonContainer, phevButtonContainer)
        }
        isLoading -> {
            buttonContainer?.isClickable = false
            phevButtonContainer?.isClickable = false
            phevActionBtn.loading = true
        }
        (phevCase == PhevCase.NotPluggedAllGood || phevCase == PhevCase.NotPluggedLowFuel) && allowRemoteAction -> {
            phevActionBtn.setLocalizedText(phevActionBtn.resources.getTextArray(R.array.V_VI_009))
            phevActionBtn.text = localize(StringDecryptor.decrypt("", ""))
            buttonContainer?.setOnClickListener {
                phevActionBtn.openVehicleFinderPhev(view)
            }
            phevButtonContainer?.setOnClickListener {
                phevActionBtn.openVehicleFinderPhev(view)
            }
        }
        (phevCase == PhevCase.PluggedNotChargingLowFuel || phevCase == PhevCase.PluggedNotChargingAllGood) && evRemoteAnyAllowed -> {
            phevActionBtn.setLocalizedText(phevActionBtn.resources.getTextArray(R.array.V_VI_010))
            phevActionBtn.text = localize(StringDecryptor.decrypt("", ""))
            buttonContainer?.setOnClickListener {
                phevActionBtn.onRefreshClickPhev(view, buttonContainer, phevButtonContainer)
            }
            phevButtonContainer?.setOnClickListener {
                phevActionBtn.onRefreshClickPhev(view, buttonContainer, phevButtonContainer)
            }
        }
        refreshAvailable -> {
            // While a refresh is running the button shows loading and the refresh icons are
            // hidden; no listener is changed.
            if (DashboardWidgetFragment.isRefreshing) {
                buttonContainer?.isClickable = false
                phevButtonContainer?.isClickable = false
                phevActionBtn.loading = true
                deepRefreshIcon?.hide()
                deepRefreshIconContent?.hide()
            } else {
                when (phevCase) {
                    // Charging shows the charge time text. The three other cases share the
                    // V_VI_012 arrays and a fixed localized label, and the refresh icons plus the
                    // refresh listeners are attached for all four.
                    PhevCase.Charging, PhevCase.ChargeFault, PhevCase.BatteryNotAvailable, PhevCase.FuelNotAvailable -> {

                        val newResourceByEvCase = if (phevCase == PhevCase.Charging) {
                            setChargeTimeButtonText(phevActionBtn, batteryEntityItem)
                        } else {
                            phevActionBtn.setLocalizedText(phevActionBtn.resources.getTextArray(R.array.V_VI_012))
                            localize(StringDecryptor.decrypt("", ""))
                        }
                        phevActionBtn.text = newResourceByEvCase
                        deepRefreshIcon?.show()
                        deepRefreshIconContent?.show()
                        buttonContainer?.setOnClickListener {
                            phevActionBtn.onDashboardRefreshClickAltPhev(view, buttonContainer, phevButtonContainer, deepRefreshIcon, deepRefreshIconContent)
                        }
                        phevButtonContainer?.setOnClickListener {
                            phevActionBtn.onDashboardRefreshClickAltPhev(view, buttonContainer, phevButtonContainer, deepRefreshIcon, deepRefreshIconContent)
                        }
                    }
                    else -> phevActionBtn.hideActionButtons(buttonContainer, phevButtonContainer)
                }
            }
        }
        else -> {
            phevActionBtn.hideActionButtons(buttonContainer, phevButtonContainer)
        }
    }
}

/**
 * Same steps as openVehicleFinderBev: an intent with the constant extra set to 302 is started from
 * the hosting fragment, and the result is null when no current activity exists.
 */
fun LocalizedButton.openVehicleFinderPhev(view: View): Unit? {
    val fragment = try {
        (view.findFragment() as FragmentContainer.BaseFragment?)
    } catch (e: ClassCastException) {
        (view.findFragment() as FragmentContainer.BaseFragment?)
    }
    val intent = Intent(
        FcaApplication.currentActivity,
        VehicleFinderMapActivity::class.java
    )
        .putExtra(StringDecryptor.decrypt("", ""), 302)
    fragment?.startActivity(intent)
    return FcaApplication.currentActivity
        ?.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
}

/**
 * Same as onRefreshClickBev for the PHEV containers: it requests the PIN token through the hosting
 * activity, then locks both containers and shows loading whether or not the request could be made.
 */
fun LocalizedButton.onRefreshClickPhev(view: View, buttonContainer: LinearLayoutCompat?, phevButtonContainer: LinearLayoutCompat?) {
    (try {
        (view.findFragment() as FragmentContainer.BaseFragment?)
    } catch (e: ClassCastException) {
        (view.findFragment() as FragmentContainer.BaseFragment?)
    })?.let {
        (it.baseActivity)?.let { myBaseActivity ->
            (myBaseActivity).getPinToken(
                currentFragment = (it)
            ) }
    }
    buttonContainer?.isClickable = false
    phevButtonContainer?.isClickable = false
    this.loading = true
}

fun LocalizedButton.onDashboardRefreshClickAltPhev(view: View, buttonContainer: LinearLayoutCompat?, phevButtonContainer: LinearLayoutCompat?, deepRefreshIcon: AppCompatImageView?, deepRefreshIconContent: AppCompatImageView?) {
    // Unlike the BEV version, the hosting fragment is resolved before the isRefreshing check, so
    // the lookup runs even when the tap is then ignored.
    val baseFragment: FragmentContainer.BaseFragment? = try {
        view.findFragment() as FragmentContainer.BaseFragment?
    } catch (e: ClassCastException) {
        view.findFragment() as FragmentContainer.BaseFragment?
    }
    // Refreshes the dashboard or a RefreshableFragment, sets the shared flag, locks both
    // containers and hides the icons; padding is not touched, matching updatePhevActionButton.
    if (!DashboardWidgetFragment.isRefreshing) {
        if (baseFragment is DashboardWidgetFragment) {
            baseFragment.refreshDashboard()
        } else {
            (baseFragment as? RefreshableFragment)?.refresh()
        }
        DashboardWidgetFragment.isRefreshing = true
        buttonContainer?.isClickable = false
        phevButtonContainer?.isClickable = false
        this.loading = true
        deepRefreshIcon?.hide()
        deepRefreshIconContent?.hide()
    }

}

/**
 * Fills the PHEV card with a battery gauge and a fuel gauge. Total range is converted and shown
 * with a localized unit label. The battery icon reflects plug state, both gauges are tinted from
 * VehicleHelper colors, and a per-case block sets the residual-charge title and backgrounds. Both
 * gauges are then played up to markers named after the fuel level and the charge level.
 */
@SuppressLint("")
fun updatePhevGauges(batteryEntityItem: BatteryEntity?, phevCase: PhevCase, fuelEntityItem: Fuel?, view: View?, context: Context, currentLanguage: String?) {
    view ?: return

    val rangeText = view.findViewById<LocalizedTextView>(R.id.total_distance_remaining)
    val title1 = view.findViewById<LocalizedTextView>(R.id.residual_charge_label)
    val animationImageView1 = view.findViewById<ImageView>(R.id.residual_charge_iv)
    val electricIndicator = view.findViewById<LottieAnimationView>(R.id.electric_gauge)
    val fuelIndicator = view.findViewById<LottieAnimationView>(R.id.fuel_gauge)
    val residualFuelImageView = view.findViewById<ImageView>(R.id.residual_fuel_iv)
    val evBackground = view.findViewById<View>(R.id.phev_background)

    // Remove grey background
    evBackground?.background = null

    // Total range is always converted toward one fixed unit, whatever unit the battery reports.
    val phevValueUnit = convertUnitValue(
        batteryEntityItem?.totalRange?.toDouble(),
        StringDecryptor.decrypt("", ""),
        true,
        true
    )

    // A case-insensitive match of the current language against a constant swaps the fuel icon for
    // the hydrogen drawable; any other or null language keeps the layout's icon.
    if (currentLanguage.equals(StringDecryptor.decrypt("", ""), true)) {
        residualFuelImageView.setImageDrawable(view.context.getCompatDrawable(R.drawable.ic_hydrogen))
    }

    // As on the BEV cards, the placeholder depends only on totalRange being null.
    val phevResidualChargeRange = if (batteryEntityItem?.totalRange == null) {
        StringDecryptor.decrypt("", "")
    } else
        (phevValueUnit?.value).toString()

    rangeText?.text = phevResidualChargeRange

    val unitTvPHEV = view.findViewById<LocalizedTextView>(R.id.total_distance_unit)
    if (unitTvPHEV != null) {
        // The label is chosen by whether the converted unit, lowercased, contains a constant
        // substring. Each side then uses a different localized key depending on whether
        // phev_background exists in this layout.
        val unitOfTheRange = if (phevValueUnit?.unit?.lowercase()?.contains(StringDecryptor.decrypt("", "")) == true) {
            if (evBackground != null) {
                localize(StringDecryptor.decrypt("", "")) ?: localize(StringDecryptor.decrypt("", ""))
            } else {
                localize(StringDecryptor.decrypt("", ""))
            }
        } else {
            if (evBackground != null) {
                localize(StringDecryptor.decrypt("", "")) ?: localize(StringDecryptor.decrypt("", ""))
            } else {
                localize(StringDecryptor.decrypt("", ""))
            }
        }

        unitTvPHEV.text = unitOfTheRange
    }
    val supportActivity = FcaApplication.currentActivity

    // The charging icon needs the vehicle plugged in and a case that is not BatteryNotAvailable,
    // SignalNotAvailable or FuelNotAvailable. With no current activity a null drawable is set,
    // which clears the icon.
    animationImageView1.setImageDrawable(supportActivity?.let {
        ContextCompat.getDrawable(
            it,
            if ((batteryEntityItem?.plugInStatus == true) && (phevCase != PhevCase.BatteryNotAvailable) && (phevCase != PhevCase.SignalNotAvailable) && (phevCase != PhevCase.FuelNotAvailable))
                R.drawable.ic_battery_chrg_strd
            else
                R.drawable.ic_battery_nrml_strd
        )
    })

    // Both colors are computed once and used for the gauge tints here and for the icon filters in
    // the case block below.
    val electricColor = getPhevBatteryColor(phevCase, batteryEntityItem, context)
    val fuelColor = getPhevFuelColor(phevCase, fuelEntityItem, context, currentLanguage)

    electricIndicator.setColor(electricColor)
    fuelIndicator.setColor(fuelColor)

    // Only SignalNotAvailable makes the card non-clickable, and nothing in this function sets it
    // back to clickable, unlike the BEV updaters.
    when (phevCase) {
        PhevCase.SignalNotAvailable -> {
            view.isClickable = false
            rangeText?.text = StringDecryptor.decrypt("", "")
            title1?.text = localize(StringDecryptor.decrypt("", ""))

            animationImageView1.setColorFilter(electricColor)
            residualFuelImageView.setColorFilter(fuelColor)
        }
        PhevCase.Charging -> {
            evBackground?.background = ContextCompat.getDrawable(view.context, R.drawable.ev_background_green_gradient)
            title1?.text = localize(StringDecryptor.decrypt("", ""))
        }
        PhevCase.ChargeFault -> {
            evBackground?.background = ContextCompat.getDrawable(view.context, R.drawable.ev_background_red_gradient)
            title1?.text = localize(StringDecryptor.decrypt("", ""))
        }
        PhevCase.BatteryNotAvailable -> {
            animationImageView1.setColorFilter(ContextCompat.getColor(view.context, R.color.light_grey))
            title1?.text = localize(StringDecryptor.decrypt("", ""))
            animationImageView1.setColorFilter(electricColor)
        }
        else -> {
            // In the remaining cases the title shows the residual electric range, converted with
            // the same unit comparison as on the BEV cards.
            val phevResidualFuelRange = (convertUnitValue(
                batteryEntityItem?.distanceToEmpty?.value?.toDouble(),
                if (!StringDecryptor.decrypt("", "")
                        .equals(batteryEntityItem?.distanceToEmpty?.unit?.lowercase(), ignoreCase = true)
                ) {
                    StringDecryptor.decrypt("", "")
                } else {
                    StringDecryptor.decrypt("", "")
                },
                true
                ,
                true))

            if (title1 != null) {
                // The template is picked by the converted unit; a missing value is passed as 0.
                val resourceByRangeGauge = if (phevResidualFuelRange?.unit?.lowercase() == StringDecryptor.decrypt("", "")) {
                    localize(StringDecryptor.decrypt("", ""), phevResidualFuelRange?.value ?: 0)
                } else {
                    localize(StringDecryptor.decrypt("", ""), phevResidualFuelRange?.value ?: 0)
                }
                title1.text = resourceByRangeGauge
            }

            // For FuelNotAvailable the fuel icon also takes the fuel color, as in the no-signal
            // case.
            if (phevCase == PhevCase.FuelNotAvailable) {
                residualFuelImageView.setColorFilter(fuelColor)
            }
        }
    }

    // Lottie's setMinAndMaxFrame with strings takes marker names, so the end marker is named after
    // the whole-number fuel level, and negative levels are clamped to 0. For example, 42.7 becomes
    // 42. English symbols keep the formatted name independent of the device locale. A null level
    // skips the animation entirely.
    fuelEntityItem?.fuelAmountLevel?.toInt()?.let {
        fuelIndicator.setMinAndMaxFrame(StringDecryptor.decrypt("", ""), DecimalFormat(StringDecryptor.decrypt("", ""), DecimalFormatSymbols(Locale.ENGLISH)).format(if (it > 0) it else 0), true)
        fuelIndicator.playAnimation()
    }

    // The battery gauge uses the same marker scheme with the whole-number charge level. A null
    // stateOfCharge leaves this gauge unplayed.
    batteryEntityItem?.stateOfCharge?.toInt()?.let {
        electricIndicator.setMinAndMaxFrame(StringDecryptor.decrypt("", ""), DecimalFormat(StringDecryptor.decrypt("", ""), DecimalFormatSymbols(Locale.ENGLISH)).format(if (it > 0) it else 0), true)
        electricIndicator.playAnimation()
    }
}
