package app.alerts.util

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.map.cluster.RemoteButtonStatuses
import app.util.TextHelper
import app.util.VehicleHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.Service
import com.zaldetra.global.myuconnect.model.VehiclesServices
import com.zaldetra.global.myuconnect.model.graphic.RemoteButtonModel
import com.zaldetra.global.myuconnect.model.remoteoperations.RemoteOperationsEntity
import com.zaldetra.global.myuconnect.model.roc2.RemoteStatusV2Model
import com.zaldetra.global.myuconnect.model.roc2.Roc2Op
import com.zaldetra.global.myuconnect.utils.RemoteOperations
import com.zaldetra.global.myuconnect.utils.RemoteOperationsNotificationResponse
import com.google.gson.Gson
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Locale

/**
 * Utility functions for managing remote service buttons in a LinearLayout.
 * Handles button creation, state updates, and mapping between remote operations and button models.
 */

/**
 * Loads remote operations entity from raw JSON resource
 */
fun loadRemoteOperations(): RemoteOperationsEntity {
    val json = DateFormatter.readRawResource(FcaApplication.getAppContext(), R.raw.remote_operations)
    return Gson().fromJson(json, RemoteOperationsEntity::class.java)
}

/**
 * Creates a new remote button view with specified configuration
 *
 * @param context Context used to create the view
 * @param model Button configuration model
 * @param listener Click listener for button
 * @return Configured RemoteButtonStatuses view
 */
fun createButton(context: Context, model: RemoteButtonModel, listener: View.OnClickListener): RemoteButtonStatuses {
    val button = RemoteButtonStatuses(context)
    button.setIcon(model.getIcon())
    button.setName(model.getName())
    button.setTag(model.getTag())
    button.setOnClickListener(DebouncedClickListener(listener))
    return button
}

/**
 * Builds remote button model from operation name and status
 *
 * @param context Context (nullable)
 * @param operationName Name of remote operation
 * @param status New button status
 * @return RemoteButtonModel or null if operation not recognized
 */
fun buildButtonModel(
    context: Context?,
    operationName: String,
    status: RemoteButtonStatuses.NewRemoteButtonStatus
): RemoteButtonModel? {
    return when (operationName) {
        RemoteOperations.RDU.name -> RemoteButtonModel(
            getContextDrawable(context, R.drawable.ic_roc2_grey_unlock),
            StringDecryptor.decrypt("", ""),
            RemoteOperations.RDU.name,
            status
        )
        RemoteOperations.RDL.name -> RemoteButtonModel(
            getContextDrawable(context, R.drawable.ic_roc2_grey_lock),
            StringDecryptor.decrypt("", ""),
            RemoteOperations.RDL.name,
            status
        )
        RemoteOperations.REON.name -> RemoteButtonModel(
            getContextDrawable(context, R.drawable.ic_roc2_grey_start),
            StringDecryptor.decrypt("", ""),
            RemoteOperations.REON.name,
            status
        )
        RemoteOperations.REOFF.name -> RemoteButtonModel(
            getContextDrawable(context, R.drawable.ic_roc2_grey_stop),
            StringDecryptor.decrypt("", ""),
            RemoteOperations.REOFF.name,
            status
        )
        RemoteOperations.HBLF.name -> RemoteButtonModel(
            getContextDrawable(context, R.drawable.ic_roc2_grey_horn),
            StringDecryptor.decrypt("", ""),
            RemoteOperations.HBLF.name,
            status
        )
        RemoteOperations.ROLIGHTS.name -> RemoteButtonModel(
            getContextDrawable(context, R.drawable.ic_roc2_grey_lights),
            StringDecryptor.decrypt("", ""),
            RemoteOperations.ROLIGHTS.name,
            status
        )
        RemoteOperations.ROPRECOND.name -> RemoteButtonModel(
            getContextDrawable(context, R.drawable.ic_roc2_grey_climate_on),
            StringDecryptor.decrypt("", ""),
            RemoteOperations.ROPRECOND.name,
            status
        )
        RemoteOperations.ROPRECOND_OFF.name -> RemoteButtonModel(
            getContextDrawable(context, R.drawable.ic_roc2_grey_climate_off),
            StringDecryptor.decrypt("", ""),
            RemoteOperations.ROPRECOND_OFF.name,
            status
        )
        RemoteOperations.ACV.name -> RemoteButtonModel(
            getContextDrawable(context, R.drawable.ic_roc2_grey_climate_on),
            StringDecryptor.decrypt("", ""),
            RemoteOperations.ACV.name,
            status
        )
        else -> null
    }
}

/**
 * Populates layout with remote operation buttons from services list
 *
 * @param context Context (nullable)
 * @param layout Target layout to populate
 * @param services List of available services
 * @param listener Click listener for buttons
 * @return Populated layout
 */
fun populateLayout(
    context: Context?,
    layout: LinearLayout?,
    services: List<Service>,
    listener: View.OnClickListener
): LinearLayout? {
    context?.let { safeContext ->
        val remoteOperationsOrder = listOf(
            RemoteOperations.RDU.name,
            RemoteOperations.RDL.name,
            RemoteOperations.REON.name,
            RemoteOperations.REOFF.name,
            RemoteOperations.ROPRECOND.name,
            RemoteOperations.ROPRECOND_OFF.name,
            RemoteOperations.HBLF.name,
            RemoteOperations.ROLIGHTS.name,
            RemoteOperations.ACV.name
        )

        // Sort services by remote operation order
        val sortedServices = services.sortedWith(compareBy { remoteOperationsOrder.indexOf(it.service) })

        // Build button models from services
        val buttonModels = arrayListOf<RemoteButtonModel>()
        sortedServices.forEach { service ->
            val model = buildButtonModel(
                safeContext,
                service.service,
                RemoteButtonStatuses.NewRemoteButtonStatus.ENABLED
            )
            if (model != null) {
                buttonModels.add(model)
            }
        }

        // Clear and configure layout
        layout?.removeAllViews()
        layout?.weightSum = buttonModels.size.toFloat()

        // Create and add buttons
        buttonModels.forEach { model ->
            val button = createButton(safeContext, model, listener)

            // Set localized text array if available
            getTextArrayId(model.getTag())?.let { textArrayId ->
                val textArray = safeContext.getResources().getTextArray(textArrayId.toInt())
                ViewUtils.applyTextArray(button, textArray)
            }

            layout?.addView(button)
            button.setStatus(model.getStatus())
        }

        // Show/hide layout based on button count
        if (buttonModels.isEmpty()) {
            layout?.setVisibility(View.GONE)
        } else {
            layout?.setVisibility(View.VISIBLE)
        }
    }
    return layout
}

/**
 * Gets text array resource ID for operation text
 *
 * @param operationName Name of remote operation
 * @return Text array resource ID or null if not found
 */
fun getTextArrayId(operationName: String): Int? {
    return when (operationName) {
        RemoteOperations.RDU.name -> R.array.V_RO_000
        RemoteOperations.RDL.name -> R.array.V_RO_001
        RemoteOperations.REON.name -> R.array.V_RO_002
        RemoteOperations.REOFF.name -> R.array.V_RO_003
        RemoteOperations.HBLF.name -> R.array.V_RO_004
        RemoteOperations.ROLIGHTS.name -> R.array.V_RO_014
        RemoteOperations.ROPRECOND.name -> R.array.V_RO_012
        RemoteOperations.ROPRECOND_OFF.name -> R.array.V_RO_013
        RemoteOperations.ACV.name -> R.array.V_RO2_021
        else -> null
    }
}

/**
 * Checks if a service is enabled in the layout
 *
 * @param layout Layout containing buttons
 * @param service Service to check
 * @return True if service button is enabled, false otherwise
 */
fun isServiceEnabled(layout: LinearLayout?, service: VehiclesServices): Boolean {
    if (layout == null) {
        return false
    }

    for (i in 0 until layout.getChildCount()) {
        val child = layout.getChildAt(i)
        val button = child as RemoteButtonStatuses
        if (button.getTag() == service.service) {
            return button.getButtonStatus() == RemoteButtonStatuses.NewRemoteButtonStatus.ENABLED
        }
    }
    return false
}

/**
 * Updates button status by service name
 *
 * @param layout Layout containing buttons (nullable)
 * @param serviceName Name of service to update
 * @param status New button status
 * @return Updated RemoteButtonModel or null if service not found
 */
fun updateButtonStatus(
    layout: LinearLayout?,
    serviceName: String,
    status: RemoteButtonStatuses.NewRemoteButtonStatus
): RemoteButtonModel? {
    if (layout == null) {
        return null
    }

    // Disable dependent buttons when transitioning to LOADING
    if (status == RemoteButtonStatuses.NewRemoteButtonStatus.LOADING) {
        updateDependencies(layout, serviceName, RemoteButtonStatuses.NewRemoteButtonStatus.DISABLED)
    }

    // Find and update matching button
    for (i in 0 until layout.getChildCount()) {
        val child = layout.getChildAt(i)
        val button = child as RemoteButtonStatuses
        if (button.getTag() == serviceName) {
            applyButtonStatus(button, status)
            return buildButtonModel(null, serviceName, status)
        }
    }
    return null
}

/**
 * Updates status of dependent services
 *
 * @param layout Layout containing buttons
 * @param serviceName Parent service name
 * @param status Status to apply to dependencies
 */
fun updateDependencies(
    layout: LinearLayout,
    serviceName: String,
    status: RemoteButtonStatuses.NewRemoteButtonStatus
) {
    val operationsMap = FcaApplication.getAppConfig().remoteOperations.get(StringDecryptor.decrypt("", ""))
    val operation = operationsMap?.get(serviceName)

    operation?.dependency?.forEach { dependencyService ->
        updateButtonStatus(layout, dependencyService, status)
    }
}

/**
 * Updates the status of the first button in the layout
 *
 * @param layout Layout containing buttons
 * @param status New button status
 */
fun updateFirstButtonStatus(layout: LinearLayout, status: RemoteButtonStatuses.NewRemoteButtonStatus) {
    if (layout.getChildCount() > 0) {
        val firstChild = layout.getChildAt(0)
        val firstButton = firstChild as RemoteButtonStatuses
        applyButtonStatus(firstButton, status)
    }
}

/**
 * Applies status change to a button
 *
 * @param button Button to update
 * @param status New button status
 */
fun applyButtonStatus(
    button: RemoteButtonStatuses,
    status: RemoteButtonStatuses.NewRemoteButtonStatus
) {
    when (status) {
        RemoteButtonStatuses.NewRemoteButtonStatus.DISABLED -> button.disable()
        RemoteButtonStatuses.NewRemoteButtonStatus.ENABLED -> button.enable()
        RemoteButtonStatuses.NewRemoteButtonStatus.LOADING -> button.showLoading()
        RemoteButtonStatuses.NewRemoteButtonStatus.DONE -> button.showDone()
        RemoteButtonStatuses.NewRemoteButtonStatus.FAILED -> button.showFailed()
        RemoteButtonStatuses.NewRemoteButtonStatus.TIMEOUT -> button.showTimeout()
        else -> {
        }
    }
}

/**
 * Gets localized notification message for operation response
 *
 * @param operationName Name of remote operation
 * @param responseStatus Response status of the operation
 * @return Localized notification message
 */
fun getNotificationMessage(operationName: String?, responseStatus: String?): String {
    val operationsMap = FcaApplication.getAppConfig().remoteOperations.get(StringDecryptor.decrypt("", ""))
    val operation = operationsMap?.get(operationName)

    if (operation == null) {
        return StringDecryptor.decrypt("", "")
    }

    val status = responseStatus?.uppercase(Locale.ENGLISH)

    return when (status) {
        RemoteOperationsNotificationResponse.SUCCESS.name -> {
            TextHelper.localize(operation.successMessage)
        }
        RemoteOperationsNotificationResponse.ERROR.name,
        RemoteOperationsNotificationResponse.FAIL.name,
        RemoteOperationsNotificationResponse.FAILED.name,
        RemoteOperationsNotificationResponse.NOT_AUTHORIZED.name,
        RemoteOperationsNotificationResponse.NOTIFY_NO_CONTINUE.name,
        RemoteOperationsNotificationResponse.COMPLETE_TIMEOUT.name,
        RemoteOperationsNotificationResponse.DOOR_FAILED_DOOR_OPEN.name,
        RemoteOperationsNotificationResponse.FAILED_IGNITION_ON.name -> {
            TextHelper.localize(operation.errorMessage)
        }
        else -> {
            TextHelper.localize(operation.timeoutMessage)
        }
    }
}

/**
 * Checks whether the vehicle status matches the given remote operation.
 *
 * Returns true for:
 * - Lock: doors locked
 * - Unlock: doors unlocked
 * - Start: engine running
 * - Cancel: engine not running
 * - PreCondOn: isVehicleStatusLoading is true and EV running
 * - PreCondOff: isVehicleStatusLoading is true and EV not running
 * Always false when operation or vehicleStatus is null or isSU2Enabled is false.
 *
 * @param operation Remote operation to check
 * @param vehicleStatus Current vehicle status from ROC2
 * @param isVehicleStatusLoading Flag required by the PreCondOn and PreCondOff checks
 * @param isSU2Enabled Whether the check is performed at all
 * @return True if the vehicle status matches the operation, false otherwise
 */
fun canExecuteOperation(
    operation: Roc2Op?,
    vehicleStatus: RemoteStatusV2Model.Get.Response?,
    isVehicleStatusLoading: Boolean?,
    isSU2Enabled: Boolean = false
): Boolean {
    if (operation == null || vehicleStatus == null || !isSU2Enabled) {
        return false
    }

    // Extract current vehicle state
    val areDoorsLocked = vehicleStatus.getDoors()?.let { with(VehicleHelper) { it.areAllDoorsLocked() } }
    val isEngineRunning = vehicleStatus.getEngine()?.getStatus()?.let { with(VehicleHelper) { it.toActiveState() } }
    val isEVRunning = vehicleStatus.getEvRunning()?.getStatus()?.let { with(VehicleHelper) { it.toActiveState() } }

    // Lock matches when doors are locked
    if (operation == Roc2Op.Lock && areDoorsLocked == true) {
        return true
    }

    // Unlock matches when doors are unlocked
    if (operation == Roc2Op.Unlock && areDoorsLocked == false) {
        return true
    }

    // Start matches when engine is running
    if (operation == Roc2Op.Start && isEngineRunning == true) {
        return true
    }

    // Cancel matches when engine is off
    if (operation == Roc2Op.Cancel && isEngineRunning == false) {
        return true
    }

    // PreCondOn matches when the flag is set and EV is running
    if (operation == Roc2Op.PreCondOn && isVehicleStatusLoading == true && isEVRunning == true) {
        return true
    }

    // PreCondOff matches when the flag is set and EV is not running
    if (operation == Roc2Op.PreCondOff && isVehicleStatusLoading == true && isEVRunning == false) {
        return true
    }

    return false
}
