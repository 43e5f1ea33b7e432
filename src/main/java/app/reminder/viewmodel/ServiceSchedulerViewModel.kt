/*
 * Builds the state behind a service scheduling screen from a dealer stored in saved state and the
 * current vehicle's channel features, and formats dealer, vehicle and profile text for display.
 * Everything is set up once in the constructor: the dealer argument is read, display fields are
 * taken from it, one channel feature is picked, and the api factory creates the scheduler. After
 * that the fields never change. The boolean properties all classify scheduler.case, and the
 * companion extensions join only the non-null parts of a response into a single string.
 */
package app.reminder.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.account.api.VehicleRepository
import app.alerts.util.UnitConverter
import app.locale2.UnitSettings
import app.map.cluster.DialogUtils
import app.servicescheduler.api.ServiceSchedulerApi
import app.servicescheduler.api.impl.DefaultApiFactory
import app.util.pickChannelFeature
import app.util.toSchedulerCase
import app.util.TextHelper
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse
import com.zaldetra.global.myuconnect.model.servicescheduler.ChannelFeature
import com.zaldetra.global.myuconnect.model.servicescheduler.CustomProfile
import com.zaldetra.global.myuconnect.model.servicescheduler.OssVehicleResponse
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceSchedulerCase
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import core.viewmodel.BaseViewModel
import kotlin.jvm.JvmOverloads

/**
 * Construction throws if the dealer argument is missing or the factory returns no api. The default
 * arguments let a caller pass only the saved state handle.
 */
class ServiceSchedulerViewModel @Throws(Exception::class) @JvmOverloads constructor(
    savedStateHandle: SavedStateHandle,
    apiFactory: ServiceSchedulerApi.ApiFactory = DefaultApiFactory(),
    vehicleRepository: VehicleRepository = FcaApplication.vehicleRepository()
) : BaseViewModel(savedStateHandle) {

    val dealer: GetMyDealerResponse
    val dealerInfo: String
    val phoneNumber: String?
    val website: String?
    val channelFeature: ChannelFeature?
    val scheduler: ServiceSchedulerApi

    init {
        // A missing dealer argument fails construction with an Exception, so every later field can
        // rely on dealer being present.
        val dealerRes =
            getArgument<GetMyDealerResponse>(StringDecryptor.decrypt("", ""))
                ?: throw Exception(StringDecryptor.decrypt("", ""))
        dealer = dealerRes
        dealerInfo = dealer.formatDealerInfo()
        phoneNumber = dealer.phoneNumber
        website = dealer.website
        // Reads the repository's current value once without observing it. A null value or a
        // missing vehicle leaves an empty feature list.
        val vehicleDetails = vehicleRepository.getVehicleDetails().value as VehicleDetails?
        val channelFeatures: List<ChannelFeature> = vehicleDetails?.vehicle?.channelFeatures ?: emptyList()
        // The picked feature may be null, and it is passed to toSchedulerCase as it is.
        channelFeature = channelFeatures.pickChannelFeature()
        // A null api becomes a RuntimeException with no message, so no instance exists without a
        // scheduler.
        scheduler = apiFactory.createApi(dealer, channelFeature.toSchedulerCase()) ?: throw RuntimeException()
    }

    fun getServiceSchedulerCase(): ServiceSchedulerCase? {
        return scheduler.case
    }

    /**
     * True for every case except V1 and MASERATI, and also true when the case is null.
     */
    val isSchedulingAvailable: Boolean
        get() = getServiceSchedulerCase() != ServiceSchedulerCase.V1 && getServiceSchedulerCase() != ServiceSchedulerCase.MASERATI


    val isEmeaOrMaserati: Boolean
        get() = getServiceSchedulerCase() == ServiceSchedulerCase.EMEA || getServiceSchedulerCase() == ServiceSchedulerCase.MASERATI

    val isEmea: Boolean
        get() = getServiceSchedulerCase() == ServiceSchedulerCase.EMEA

    val isV1: Boolean
        get() = getServiceSchedulerCase() == ServiceSchedulerCase.V1

    val isNafta: Boolean
        get() = getServiceSchedulerCase() == ServiceSchedulerCase.NAFTA

    val isLatam: Boolean
        get() = getServiceSchedulerCase() == ServiceSchedulerCase.LATAM

    /**
     * A null case counts as standard. For NAFTA, isEmeaOrMaserati and isLatam are both false, so
     * the result is true.
     */
    val isStandard: Boolean
        get() = !(isEmeaOrMaserati || isLatam)

    companion object {
        // Appends year, make and model, then either the mileage with a unit or transmission,
        // engine and train. Each part is skipped when it is null.
        fun OssVehicleResponse.describeVehicle(mileageData: String? = null): String {
            val sb = StringBuilder()
            val year = this.year
            val make = this.make
            val model = this.model
            val transmission = this.transmission
            val engine = this.engine
            val train = this.train
            if (year != null) {
                sb.append(year).append(StringDecryptor.decrypt("", ""))
            }
            if (make != null) {
                sb.append(DialogUtils.normalizeUpperCase(make)).append(StringDecryptor.decrypt("", ""))
            }
            if (model != null) {
                sb.append(DialogUtils.normalizeUpperCase(model))
            }
            // Added once after the year, make and model group, provided any one of the three was
            // present.
            if ((year != null) || (make != null) || (model != null)) {
                sb.append(StringDecryptor.decrypt("", ""))
            }
            if (mileageData != null) {
                // Chooses between two localized unit labels depending on whether the current unit
                // system is IMPERIAL.
                val unit =
                    if (UnitConverter.currentUnitSystem() === UnitSettings.UnitSystem.System.IMPERIAL) " " + TextHelper.localize(
                        StringDecryptor.decrypt("", "")
                    ) else " " + TextHelper.localize(StringDecryptor.decrypt("", ""))
                sb.append(mileageData + " " + unit)
            } else {
                if (transmission != null) {
                    sb.append(transmission).append(StringDecryptor.decrypt("", ""))
                }
                if (engine != null) {
                    sb.append(engine).append(StringDecryptor.decrypt("", ""))
                }
                if (train != null) {
                    sb.append(train)
                }
            }
            return sb.toString()
        }

        // phoneNumberOverride takes precedence over the profile's own phone number. The string
        // from StringDecryptor goes only between parts, never before the first one. For example, a
        // profile with only an email yields just that email.
        fun CustomProfile.describeProfile(
            api: ServiceSchedulerApi,
            bypassFlag: Boolean = false,
            phoneNumberOverride: String? = null
        ): String {
            val sb = StringBuilder()
            val firstName = this.firstName
            val lastName = this.lastName
            val email = this.email
            val phoneNumber = phoneNumberOverride ?: this.phoneNumber

            if (firstName != null) {
                sb.append(firstName)
            }
            if (lastName != null) {
                if (sb.isNotEmpty()) sb.append(StringDecryptor.decrypt("", ""))
                sb.append(lastName)
            }
            if (email != null) {
                if (sb.isNotEmpty()) sb.append(StringDecryptor.decrypt("", ""))
                sb.append(email)
            }
            // The phone number appears only when the api case is V1 or bypassFlag is set, even if
            // a number is available.
            if (phoneNumber != null && (api.case == ServiceSchedulerCase.V1 || bypassFlag)) {

                if (sb.isNotEmpty()) sb.append(StringDecryptor.decrypt("", ""))
                sb.append(phoneNumber)
            }
            return sb.toString()
        }

        // A null receiver gives an empty string. Otherwise the name and the address are each
        // followed by the string from StringDecryptor when present.
        private fun GetMyDealerResponse?.formatDealerInfo(): String {
            val sb = StringBuilder()
            if (this != null) {
                val dealerName = this.name
                if (dealerName != null) {
                    sb.append(dealerName).append(StringDecryptor.decrypt("", ""))
                }
                val address = this.address
                if (address != null) {
                    sb.append(address).append(StringDecryptor.decrypt("", ""))
                }
            }
            return sb.toString()
        }
    }
}
