package app.zaltetor.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import com.zaldetra.global.myuconnect.data.local.CustomExtension
import com.zaldetra.global.myuconnect.model.AlvoToLocatorModel
import com.zaldetra.global.myuconnect.model.PlaceResultDistance
import com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObject
import com.zaldetra.global.myuconnect.view.LocalizedImageView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class JeepTrailDetailFragment : FragmentContainer.BaseFragment() {

    companion object {

        /**
         * Create a [JeepTrailDetailFragment] for a [PlaceResultDistance].
         *
         * @param placeResultDistance the place result containing the data to display
         * @param showMap whether to show the map within the detail panel
         */
        fun createForPlace(
            placeResultDistance: PlaceResultDistance,
            showMap: Boolean = true
        ): JeepTrailDetailFragment {
            val fragment = JeepTrailDetailFragment()
            val args = Bundle().apply {
                putSerializable(StringDecryptor.decrypt("", ""), placeResultDistance)
                putBoolean(StringDecryptor.decrypt("", ""), showMap)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Create a [JeepTrailDetailFragment] for a [CustomExtension].
         *
         * @param extension the custom extension to display
         */
        fun createForExtension(extension: CustomExtension?): JeepTrailDetailFragment {
            val fragment = JeepTrailDetailFragment()
            val args = Bundle().apply {
                putSerializable(StringDecryptor.decrypt("", ""), extension)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Create a [JeepTrailDetailFragment] for a [SendAndGoObject].
         *
         * @param sendAndGoObject the Send and Go object to display
         */
        fun createForSendAndGo(sendAndGoObject: SendAndGoObject?): JeepTrailDetailFragment {
            val fragment = JeepTrailDetailFragment()
            val args = Bundle().apply {
                putSerializable(StringDecryptor.decrypt("", ""), sendAndGoObject)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Create a [JeepTrailDetailFragment] for a [ChargeStationLocatorModel.ChargeStation].
         *
         * @param chargeStation the charge station to display
         * @param showMap whether to show the map within the detail panel
         */
        fun createForChargeStation(
            chargeStation: ChargeStationLocatorModel.ChargeStation,
            showMap: Boolean = false
        ): JeepTrailDetailFragment {
            return JeepTrailDetailFragment().apply {
                arguments = bundleOf(
                    StringDecryptor.decrypt("", "") to chargeStation,
                    StringDecryptor.decrypt("", "") to showMap
                )
            }
        }

        /**
         * Create a [JeepTrailDetailFragment] for a [AlvoToLocatorModel.JeepTrail].
         *
         * @param jeepTrail the jeep trail to display
         * @param showMap whether to show the map within the detail panel
         */
        fun createForJeepTrail(
            jeepTrail: AlvoToLocatorModel.JeepTrail,
            showMap: Boolean = false
        ): JeepTrailDetailFragment {
            return JeepTrailDetailFragment().apply {
                arguments = bundleOf(
                    StringDecryptor.decrypt("", "") to jeepTrail,
                    StringDecryptor.decrypt("", "") to showMap
                )
            }
        }
    }

    @JvmField
    var closeButton: LocalizedImageView? = null
    @JvmField
    var endIcon: LocalizedImageView? = null
    @JvmField
    var expanded = false
    @JvmField
    var isAlertShown = false
}
