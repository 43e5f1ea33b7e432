/*
 * Shows and changes a user's unit choices on a settings screen: a unit system (imperial or metric)
 * and, when a flag allows it, a pressure unit (bar, psi or kPa). When the view is created, the
 * current values are read from UnitConverter and shown as checked radio buttons. Click listeners
 * then route each tap through a companion handler back into the fragment. A pressure tap is
 * written straight to local preferences. A system tap first opens a confirmation dialog: its
 * positive button saves a UnitPreference to the profile repository for the session's account, and
 * its negative button restores the previous radio selection.
 */
package app.zaltetor.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import app.AppResources.ViewIds
import app.map.cluster.DialogUtils
import app.locale2.UnitSettings
import app.zaltetor.util.PreferenceUtils
import app.util.TextHelper
import app.util.ViewUtils
import app.locale2.UnitSettings.UnitSystem
import app.alerts.util.UnitConverter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.AccountProfileActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.UnitPreference
import com.zaldetra.global.myuconnect.view.LocalizedRadioButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class UnitPreferencesFragment : FragmentContainer.BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_unit_setting, container, false)

    /**
     * The host activity is cast to AccountProfileActivity to set the toolbar title, so this
     * fragment throws a ClassCastException inside any other activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (baseActivity as AccountProfileActivity).changeToolbarTitle(
            TextHelper.localize(StringDecryptor.decrypt("", ""))
        )

        // Checking buttons from code does not fire the OnClickListeners attached below, so showing
        // the stored values neither saves anything nor opens a dialog.
        showUnitSystem(UnitConverter.currentUnitSystem())
        showPressureUnit(UnitConverter.currentPressureUnit())

        // Each listener hands the fragment itself to a companion handler; every handler ignores
        // the clicked View.
        requireView().findViewById<LocalizedRadioButton>(ViewIds.R_RADIO_IMPERIAL_UNITS).setOnClickListener {
            onImperialSelected(this@UnitPreferencesFragment, it)
        }

        requireView().findViewById<LocalizedRadioButton>(ViewIds.R_RADIO_METRIC_UNITS).setOnClickListener {
            onMetricSelected(this@UnitPreferencesFragment, it)
        }

        // Pressure unit options are only offered when the flag is enabled; otherwise they are hidden.
        if (StringDecryptor.decrypt("", "").toBoolean()) {
            requireView().findViewById<LocalizedRadioButton>(ViewIds.R_RADIO_BAR_PRESSURE).setOnClickListener {
                onBarSelected(this@UnitPreferencesFragment, it)
            }
            requireView().findViewById<LocalizedRadioButton>(ViewIds.R_RADIO_PSI_PRESSURE).setOnClickListener {
                onPsiSelected(this@UnitPreferencesFragment, it)
            }
            requireView().findViewById<LocalizedRadioButton>(ViewIds.R_RADIO_KPA_PRESSURE).setOnClickListener {
                onKpaSelected(this@UnitPreferencesFragment, it)
            }
        } else {
            // When the flag is off, the divider, label and pressure group are hidden and no
            // pressure listeners are attached, even though showPressureUnit above has already
            // checked one of the now hidden buttons.
            ViewUtils.hide(requireView().findViewById<View>(ViewIds.R_VIEW_DIVIDER_1))
            ViewUtils.hide(requireView().findViewById<LocalizedTextView>(ViewIds.R_TEXT_PRESSURE_LABEL))
            ViewUtils.hide(requireView().findViewById<RadioGroup>(ViewIds.R_RADIO_GROUP_PRESSURE))
        }
    }

    /**
     * Looks up the button with requireView(), which throws once the view is gone, so this must
     * only run while the view exists. Any System value other than IMPERIAL or METRIC leaves the
     * buttons as they are.
     */
    fun showUnitSystem(units: UnitSystem.System) {
        when (units) {
            UnitSystem.System.IMPERIAL -> requireView().findViewById<LocalizedRadioButton>(ViewIds.R_RADIO_IMPERIAL_UNITS).isChecked = true
            UnitSystem.System.METRIC -> requireView().findViewById<LocalizedRadioButton>(ViewIds.R_RADIO_METRIC_UNITS).isChecked = true
            else -> {}
        }
    }

    /**
     * Same pattern as showUnitSystem: one button per known pressure unit, and any other value
     * changes nothing.
     */
    fun showPressureUnit(pressure: UnitSystem.Pressure) {
        when (pressure) {
            UnitSystem.Pressure.BAR -> requireView().findViewById<LocalizedRadioButton>(ViewIds.R_RADIO_BAR_PRESSURE).isChecked = true
            UnitSystem.Pressure.PSI -> requireView().findViewById<LocalizedRadioButton>(ViewIds.R_RADIO_PSI_PRESSURE).isChecked = true
            UnitSystem.Pressure.KPA -> requireView().findViewById<LocalizedRadioButton>(ViewIds.R_RADIO_KPA_PRESSURE).isChecked = true
            else -> {}
        }
    }

    /**
     * The unit is stored as the enum's toString() text, and apply() writes in the background.
     * Unlike a system change, no confirmation is asked.
     */
    fun savePressure(newPressureUnit: UnitSystem.Pressure) {
        PreferenceUtils.getPreferences(requireContext()).edit().putString(StringDecryptor.decrypt("", ""), newPressureUnit.toString()).apply()
    }

    /**
     * Example: with METRIC stored, tapping imperial calls this with (IMPERIAL, METRIC) and opens
     * the dialog. Tapping metric calls it with (METRIC, METRIC) and does nothing, because the
     * values are equal.
     */
    fun confirmSystemChange(newSystemUnit: UnitSystem.System, previousUnit: UnitSystem.System) {
        if (newSystemUnit != previousUnit) {
            // The dialog cannot be dismissed without a button, since cancellable is false. So one
            // of the two listeners decides the result.
            DialogUtils.createAlertDialog(
                context = requireContext(),
                title = StringDecryptor.decrypt("", ""),
                message = TextHelper.localize(StringDecryptor.decrypt("", "")),
                positiveButton = TextHelper.localize(StringDecryptor.decrypt("", "")),
                negativeButton = TextHelper.localize(StringDecryptor.decrypt("", "")),
                positiveListener = { dialog, which -> persistSystem(newSystemUnit, dialog, which) },
                negativeListener = { dialog, which -> cancelSystemChange(this@UnitPreferencesFragment, previousUnit, dialog, which) },
                drawableId = -1,
                cancellable = false
            )
        }
    }

    /**
     * Negative path: checks the previous system's button again so the screen matches the stored
     * value, then cancels the dialog. The button id is unused.
     */
    fun cancelSystemChange(fragment: UnitPreferencesFragment, previousSystem: UnitSystem.System, dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") id: Int) {
        fragment.showUnitSystem(previousSystem)
        dialog.cancel()
    }

    /**
     * Positive path: builds a preference for the chosen system and saves it. The dialog and the
     * button id are unused here.
     */
    fun persistSystem(system: UnitSystem.System, @Suppress("UNUSED_PARAMETER") dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") id: Int) {
        // The else branch covers any System value besides IMPERIAL and METRIC, so a preference
        // object is always built and saved.
        val units = when (system) {
            UnitSystem.System.IMPERIAL -> {
                UnitPreference(
                    name = StringDecryptor.decrypt("", ""),
                    type = arrayListOf(StringDecryptor.decrypt("", "")),
                    value = null
                )
            }
            UnitSystem.System.METRIC -> {
                UnitPreference(
                    name = StringDecryptor.decrypt("", ""),
                    type = arrayListOf(StringDecryptor.decrypt("", "")),
                    value = null
                )
            }
            else -> {
                UnitPreference(
                    name = StringDecryptor.decrypt("", ""),
                    type = arrayListOf(StringDecryptor.decrypt("", "")),
                    value = null
                )
            }
        }
        // The account id is read when the user confirms, not when the screen opened.
        FcaApplication.profileRepository().saveUnitPreference(
            accountId = FcaApplication.sessionHandler().accountId,
            item = units
        )
    }

    /**
     * These handlers keep no state and take the fragment as an argument. The pressure handlers
     * save at once; the system handlers pass the value currently held by UnitConverter as the
     * previous one, so a cancel restores that value.
     */
    companion object {
        fun onBarSelected(fragment: UnitPreferencesFragment, @Suppress("UNUSED_PARAMETER") view: View) {
            fragment.savePressure(UnitSystem.Pressure.BAR)
        }

        fun onImperialSelected(fragment: UnitPreferencesFragment, @Suppress("UNUSED_PARAMETER") view: View) {
            fragment.confirmSystemChange(UnitSystem.System.IMPERIAL, UnitConverter.currentUnitSystem())
        }

        fun onKpaSelected(fragment: UnitPreferencesFragment, @Suppress("UNUSED_PARAMETER") view: View) {
            fragment.savePressure(UnitSystem.Pressure.KPA)
        }

        fun onMetricSelected(fragment: UnitPreferencesFragment, @Suppress("UNUSED_PARAMETER") view: View) {
            fragment.confirmSystemChange(UnitSystem.System.METRIC, UnitConverter.currentUnitSystem())
        }

        fun onPsiSelected(fragment: UnitPreferencesFragment, @Suppress("UNUSED_PARAMETER") view: View) {
            fragment.savePressure(UnitSystem.Pressure.PSI)
        }
    }

    /**
     * Only calls the superclass; nothing else is released when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
