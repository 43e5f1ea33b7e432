package app.enrollment.viewmodel

import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse

/**
 * Reports an error of an enrollment step ([screenName]) with the step's vehicle ([selector]) and the account's
 * [country] and [state]; [isSingleStep]: the step runs on its own, outside an enrollment flow.
 */
fun BaseViewModel.logError(
    throwable: Throwable?,
    isSingleStep: Boolean,
    screenName: String,
    selector: VehicleDetailsFromVinResponse?,
    country: String?,
    state: String?
) = reportError(
    throwable ?: Throwable(screenName),
    flagBlock = isSingleStep,
    brand = FcaApplication.getDefaultBrand(),
    vehicle = selector,
    acctState = country,
    setupState = state,
    methodName = screenName
)
