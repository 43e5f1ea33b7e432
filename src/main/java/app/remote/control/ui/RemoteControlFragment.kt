/*
 * Shows a row of remote-operation buttons for the selected vehicle and carries each press through
 * an optional remote-start disclaimer, a PIN flow and an asynchronous notification that sets the
 * button's final state. Vehicle details from the repository are filtered into servicesLiveData,
 * and its observer builds the layout, then reapplies non-ENABLED statuses cached per VIN in the
 * session handler. A click resolves its Service from the view tag, may open the disclaimer, then
 * starts the PIN flow. onActivityResult and PinEvent bus messages mark buttons LOADING or ENABLED.
 * A notification whose correlation id is pending for the selected vehicle maps its reported status
 * to DONE, TIMEOUT or FAILED.
 */
package app.remote.control.ui

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import app.alerts.util.DebugLog
import app.alerts.util.PinRequestHostDefaults
import app.alerts.util.PreferenceStore
import app.alerts.util.buildButtonModel
import app.alerts.util.isServiceEnabled
import app.alerts.util.populateLayout
import app.alerts.util.updateButtonStatus
import app.alerts.util.updateFirstButtonStatus
import app.zaltetor.ui.BaseFragment
import app.map.cluster.DialogUtils
import app.map.cluster.RemoteButtonStatuses
import app.util.BiometricHelper
import app.util.LiveDataUtils
import app.util.ViewUtils
import app.util.hasText
import app.vehicle.viewmodel.ServiceListViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.activity.PinActivity
import com.zaldetra.global.myuconnect.activity.RemoteControlStartDisclaimerActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.application.SeapWrapper
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.zaldetra.global.myuconnect.data.local.Service
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.VehiclesServices
import com.zaldetra.global.myuconnect.model.event.PinEvent
import com.zaldetra.global.myuconnect.model.graphic.RemoteButtonModel
import com.zaldetra.global.myuconnect.utils.RemoteOperations
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RemoteControlFragment : BaseFragment(), View.OnClickListener {
  /**
   * Stays null until onViewCreated runs. Callers either guard it with ?.let or pass the nullable
   * value straight on.
   */
  var remoteControlLayout: LinearLayout? = null
    private set
  private val viewModelLazy = viewModels<ServiceListViewModel>()
  /**
   * Written only by postVisibleServices. findServiceByName reads it, so a click can only resolve
   * to a service that is currently listed.
   */
  private val servicesLiveData = MutableLiveData<List<Service>>()
  /**
   * Whitelist compared by enum name string. A vehicle service appears as a button only if its name
   * is in this list.
   */
  private val remoteOperationNames = listOf(
    RemoteOperations.HBLF.name, RemoteOperations.RDL.name,
    RemoteOperations.RDU.name, RemoteOperations.REON.name,
    RemoteOperations.REOFF.name, RemoteOperations.ROLIGHTS.name,
    RemoteOperations.ROPRECOND.name, RemoteOperations.ROPRECOND_OFF.name
  )
  /**
   * Passed to DialogUtils.maybeRequestReview after an operation reports the first status branch in
   * onNotificationReceived.
   */
  private val preferences: SharedPreferences =
    PreferenceStore.getPreferences(FcaApplication.instance)
  private val viewModel get() = viewModelLazy.value

  companion object {
    /**
     * Matched in onActivityResult to tell PIN results apart from disclaimer results.
     */
    const val PIN_ACTIVITY_REQUEST_CODE = 100
    const val REMOTE_START_DISCLAIMER_ACTIVITY_REQUEST_CODE = 104
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.fragment_dashboard_remote_operation_v1, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    remoteControlLayout = view.findViewById(R.id.remote_control_layout)
    observeViewModel()
  }

  /**
   * Seeds the per-VIN cache only when it is null or empty and there is at least one service. An
   * existing list is kept, so statuses cached earlier survive re-renders. Services for which
   * buildButtonModel returns null are skipped; for example, three services with one unrecognised
   * name store two ENABLED models.
   */
  private fun cacheButtonModels(vin: String, services: List<Service>) {
    val cachedModels = sessionHandler().getRemoteButtonsByVin()[vin]
    if (cachedModels.isNullOrEmpty() && services.isNotEmpty()) {
      val buttonModels = mutableListOf<RemoteButtonModel>()
      for (service in services) {
        val buttonModel = buildButtonModel(
          context,
          service.service,
          RemoteButtonStatuses.NewRemoteButtonStatus.ENABLED
        )
        buttonModel?.let { buttonModels.add(it) }
      }
      sessionHandler().getRemoteButtonsByVin()[vin] = buttonModels
    }
  }

  /**
   * An explicit vin that passes hasText wins. Otherwise the repository's current vehicle VIN is
   * used, and if neither exists nothing is cached.
   */
  private fun applyButtonModel(button: RemoteButtonModel?, vin: String? = null) {
    if (vin.hasText()) {
      updateCachedButtonStatus(button, vin!!)
    } else {
      val details = FcaApplication.vehicleRepository().getVehicleDetails().value
      details?.vehicle?.vin?.let { currentVin ->
        updateCachedButtonStatus(button, currentVin)
      }
    }
  }

  /**
   * Copies the status onto every cached model with the same tag. It never adds models, so a VIN or
   * tag that is not cached is a no-op.
   */
  private fun updateCachedButtonStatus(button: RemoteButtonModel?, vin: String) {
    button ?: return
    sessionHandler().getRemoteButtonsByVin()[vin]?.forEach {
      if (it.tag == button.tag) it.status = button.status
    }
  }

  override fun onResume() {
    super.onResume()
    // servicesLiveData is handed to LiveDataUtils.refresh on every resume, the point where the
    // list observed in observeViewModel is refreshed.
    LiveDataUtils.refresh(servicesLiveData)
  }

  /**
   * All three observers are bound to viewLifecycleOwner, so they detach when the view is
   * destroyed. Vehicle details feed servicesLiveData, which in turn drives renderServices.
   */
  private fun observeViewModel() {
    servicesLiveData.observe(viewLifecycleOwner) { renderServices(it) }
    FcaApplication.vehicleRepository().getVehicleDetails().observe(viewLifecycleOwner) { onVehicleDetailsChanged(it) }
    FcaApplication.vehicleRepository().notificationDao()
      .getLastByUserId(sessionHandler().userId()).observe(viewLifecycleOwner, this::onNotificationReceived)
  }

  /**
   * A null or empty list hides the row. Otherwise the order matters: seed the cache, rebuild the
   * buttons, reapply cached non-ENABLED statuses, then show. This way a button cached as LOADING
   * is still LOADING after the layout is rebuilt.
   */
  private fun renderServices(services: List<Service>?) {
    if (services.isNullOrEmpty()) {
      DebugLog.log(javaClass.simpleName + StringDecryptor.decrypt("", ""))
      remoteControlLayout?.let { ViewUtils.hide(it) }
    } else {
      FcaApplication.vehicleRepository().getVehicleDetails().value?.vehicle?.vin?.let { cacheButtonModels(it, services) }
      DebugLog.log(javaClass.simpleName + StringDecryptor.decrypt("", ""))
      // This fragment is passed as the listener, so taps on the generated buttons arrive in
      // onClick.
      populateLayout(context, remoteControlLayout, services, this@RemoteControlFragment)?.invalidate()
      FcaApplication.vehicleRepository().getVehicleDetails().value?.vehicle?.vin?.let { vin ->
        sessionHandler().getRemoteButtonsByVin()[vin]?.forEach { button ->
          if (!(button.status == RemoteButtonStatuses.NewRemoteButtonStatus.ENABLED)) {
            updateButtonStatus(remoteControlLayout, button.tag, button.status)
          }
        }
      }
      remoteControlLayout?.let { ViewUtils.show(it) }
    }
  }

  private fun onVehicleDetailsChanged(details: VehicleDetails?) {
    DebugLog.log("${javaClass.simpleName}${StringDecryptor.decrypt("", "")}${details?.vehicle?.vin}")
    postVisibleServices(details)
  }

  /**
   * The correlation check is taken before the early returns. Null data, a null event name and
   * PARENT events are ignored. Anything else acts only when the VIN is the selected vehicle's and
   * the correlation id is still pending.
   */
  private fun onNotificationReceived(data: NotificationData?) {
    data ?: return
    val isCorrelationId = sessionHandler().pendingCorrelationIds().contains(data.correlationId)
    if (data.eventName == null) return
    if (data.eventName == VehicleServiceType.VF.name && data.eventName == VehicleServiceType.VF_B.name) return
    if (data.eventName == VehicleServiceType.PARENT.name) return
    // The resolved operation name is also the button tag handed to updateButtonStatus below.
    val operation = viewModel.resolveOperation(data.eventName)
    DebugLog.log(
      RemoteControlFragment::class.java.simpleName +
          String.format(StringDecryptor.decrypt("", "") + operation)
    )
    if (data.vin == sessionHandler().selectedVehicle().vin && isCorrelationId) {
      if (operation!!.isNotEmpty()) {
        DebugLog.log(
          RemoteControlFragment::class.java.simpleName +
              String.format(StringDecryptor.decrypt("", "") + data.notification?.data?.status)
        )
        // The status is upper-cased before matching. The first branch yields DONE, records the
        // response and, except for VF and VF_B, may ask for a review. Three branches yield
        // TIMEOUT; the rest, including a null status, yield FAILED.
        val buttonStatus = when (data.notification?.data?.status?.uppercase()) {
          StringDecryptor.decrypt("", "") -> {
            if (operation != VehicleServiceType.VF.name && operation != VehicleServiceType.VF_B.name)
              DialogUtils.maybeRequestReview(preferences, baseActivity)
            baseActivity.trackRemoteOperationResponse(
              operation, data.notification?.data?.status, data.notification?.data?.notificationId
            )
            RemoteButtonStatuses.NewRemoteButtonStatus.DONE
          }
          StringDecryptor.decrypt("", "") -> RemoteButtonStatuses.NewRemoteButtonStatus.TIMEOUT
          StringDecryptor.decrypt("", "") -> RemoteButtonStatuses.NewRemoteButtonStatus.TIMEOUT
          StringDecryptor.decrypt("", "") -> RemoteButtonStatuses.NewRemoteButtonStatus.TIMEOUT
          StringDecryptor.decrypt("", "") -> RemoteButtonStatuses.NewRemoteButtonStatus.FAILED
          StringDecryptor.decrypt("", "") -> RemoteButtonStatuses.NewRemoteButtonStatus.FAILED
          else -> RemoteButtonStatuses.NewRemoteButtonStatus.FAILED
        }
        // The layout gets the mapped status, but the returned model is reset to ENABLED before
        // caching. renderServices only reapplies non-ENABLED statuses, so a rebuild will not
        // restore the finished result.
        val button = updateButtonStatus(remoteControlLayout, operation, buttonStatus)
        button?.status = RemoteButtonStatuses.NewRemoteButtonStatus.ENABLED
        applyButtonModel(button, data.vin)
        // Removing the correlation id makes any repeat notification with the same id fail the
        // pending check and be ignored.
        sessionHandler().clearOperationStatus(operation)
        sessionHandler().pendingCorrelationIds().remove(data.correlationId)
      }
    }
  }

  /**
   * A tag that matches no listed service does nothing. VF and VF_B clicks are not tracked. When
   * the disclaimer opens, the PIN is requested later from onActivityResult instead of here.
   */
  override fun onClick(view: View?) {
    baseActivity.vibrateOnClick(50)
    val lastClickedButtonTag = view?.tag as String?

    val clickedButtonService = findServiceByName(lastClickedButtonTag)

    clickedButtonService?.let {
      if (it.service != VehicleServiceType.VF.name && it.service != VehicleServiceType.VF_B.name) {
        baseActivity.trackClickEvent(TrackedClickType.REMOTE_OPS_CLICK, it.service)
      }

      if (!shouldShowRemoteStartDisclaimer(it)) {
        requestPin(VehiclesServices(it.service))
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // An accepted disclaimer resumes the click flow for REON only, and only if REON is still in
    // the listed services.
    if (requestCode == REMOTE_START_DISCLAIMER_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
      findServiceByName(RemoteOperations.REON.name)?.let { requestPin(VehiclesServices(it.service)) }
    } else if (requestCode == PIN_ACTIVITY_REQUEST_CODE && data != null) {
      val vehicleService =
        data.getSerializableExtra(StringDecryptor.decrypt("", "")) as VehiclesServices
      when (resultCode) {
        // On success the button turns LOADING and is cached, waiting for the notification that
        // resolves it in onNotificationReceived.
        RESULT_OK -> remoteControlLayout?.let {
          SeapWrapper.generateSeapEvent(
            StringDecryptor.decrypt("", ""),
            StringDecryptor.decrypt("", ""),
            vehicleService.service
          )
          applyButtonModel(
            updateButtonStatus(
              it,
              vehicleService.service,
              RemoteButtonStatuses.NewRemoteButtonStatus.LOADING
            )
          )
        }
        else -> {
          // When this extra equals the fixed value, the method returns and leaves every button
          // state untouched.
          if (data.getStringExtra(StringDecryptor.decrypt("", ""))
              ?.equals(StringDecryptor.decrypt("", "")) == true
          ) return
          // Otherwise the first button and this service's button go back to ENABLED, and the
          // latter is cached.
          remoteControlLayout?.let { layout ->
            updateFirstButtonStatus(layout, RemoteButtonStatuses.NewRemoteButtonStatus.ENABLED)
            applyButtonModel(
              updateButtonStatus(
                layout,
                vehicleService.service,
                RemoteButtonStatuses.NewRemoteButtonStatus.ENABLED
              )
            )
          }
        }
      }
    }
  }

  /**
   * Returns true only when it opened the disclaimer, which tells onClick not to request the PIN
   * yet. Three conditions must all hold: the service is REON, the remote-config flag is on, and
   * the button is enabled in the layout. A missing preference defaults to true, so the disclaimer
   * keeps showing until false is stored under that key.
   */
  private fun shouldShowRemoteStartDisclaimer(it: Service): Boolean {
    if (it.service == RemoteOperations.REON.name &&
      Firebase.remoteConfig.getBoolean(StringDecryptor.decrypt("", "")) &&
      isServiceEnabled(remoteControlLayout, VehiclesServices(it.service))
    ) {
      val disclaimerPrefs = FcaApplication.appPreferences()
      // The disclaimer flag is stored per vehicle under a hashed key
      val keyDigest = DigestUtils.sha256(
        StringDecryptor.decrypt("", "") + sessionHandler().selectedVehicle().vin
      )
      // SHA-256 yields 32 bytes, which encodeHex turns into a 64-character lowercase hex key.
      val key = String(Hex.encodeHex(keyDigest))
      return if (disclaimerPrefs.getBoolean(key, true)) {
        val intent = Intent(baseActivity, RemoteControlStartDisclaimerActivity::class.java)
        startActivityForResult(intent, REMOTE_START_DISCLAIMER_ACTIVITY_REQUEST_CODE)
        baseActivity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation)
        true
      } else false
    }
    return false
  }

  private fun requestPin(vehiclesServices: VehiclesServices) {
    DebugLog.log(
      RemoteControlFragment::class.java.simpleName + StringDecryptor.decrypt("", "") +
          vehiclesServices.service
    )
    // The fragment is passed to the activity's PIN view model, which is why startPinActivity is
    // public.
    baseActivity.pinViewModel.startPinFlow(vehiclesServices, fragment = this@RemoteControlFragment)
  }

  /**
   * Extras for device name and error name are added only when they pass hasText. If the PIN screen
   * is already showing, nothing happens at all: no LOADING state and no second activity. Otherwise
   * the button is set LOADING first, and request code 100 routes the result back to
   * onActivityResult.
   */
  fun startPinActivity(
    vehiclesServices: VehiclesServices,
    layout: LinearLayout? = remoteControlLayout,
    deviceName: String = StringDecryptor.decrypt("", ""),
    isVmFromFingerprint: Boolean = false,
    pinErrorName: String? = null
  ) {
    val pinActivity = Intent(baseActivity, PinActivity::class.java)
    // CLEAR_TOP reuses a PinActivity already in the task and finishes the activities above it,
    // rather than stacking a new copy.
    pinActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    pinActivity.putExtra(StringDecryptor.decrypt("", ""), vehiclesServices)
    pinActivity.putExtra(StringDecryptor.decrypt("", ""), isVmFromFingerprint)
    pinActivity.putExtra(
      StringDecryptor.decrypt("", ""),
      RemoteControlFragment::class.java.canonicalName
    )
    if (deviceName.hasText()) {
      pinActivity.putExtra(StringDecryptor.decrypt("", ""), deviceName)
    }
    if (pinErrorName.hasText()) {
      pinActivity.putExtra(StringDecryptor.decrypt("", ""), pinErrorName)
    }
    if (!FcaApplication.isPinScreenShowing()) {
      layout?.let {
        applyButtonModel(
          updateButtonStatus(
            it, vehiclesServices.service, RemoteButtonStatuses.NewRemoteButtonStatus.LOADING
          )
        )
      }
      // Brings PinRequestHostDefaults into scope as the receiver for startPinRequestWithDefaults.
      with(PinRequestHostDefaults) {
        baseActivity.startPinRequestWithDefaults(intent = pinActivity, requestCode = PIN_ACTIVITY_REQUEST_CODE)
      }
    }
  }

  /**
   * A service is kept only if it meets all of these: not REON/REOFF on a BEV, whitelisted, and
   * serviceEnabled. For example, a BEV with REON, an enabled RDL and a disabled HBLF posts just
   * [RDL]. Missing details, vehicle or services post null, which renderServices handles like an
   * empty list. postValue delivers the value on the main thread later.
   */
  private fun postVisibleServices(details: VehicleDetails?) {
    val services = details?.vehicle?.services
    val value = if (details != null && details.vehicle != null && services != null) {
      services.filter {
        // BEV is judged from the session's selected vehicle, not from the details passed in.
        !(sessionHandler().selectedVehicle().isBev && (it.service == VehicleServiceType.REON.name ||
            it.service == VehicleServiceType.REOFF.name)) &&
            remoteOperationNames.contains(it.service) == true &&
            it.serviceEnabled
      }
    } else null
    servicesLiveData.postValue(value)
  }

  /**
   * Returns null when the name fails hasText or no list has been posted yet.
   */
  private fun findServiceByName(name: String?) =
    if (name.hasText()) servicesLiveData.value?.find { it.service == name } else null

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(pinEvent: PinEvent) {
    // An event for another VIN only caches LOADING under that VIN; renderServices reapplies it
    // once that vehicle's buttons are rendered.
    if (pinEvent.vin == sessionHandler().selectedVehicle().vin) {
      // DEEPREFRESH never touches button state in any branch of this handler.
      if (remoteControlLayout != null && pinEvent.vehiclesServices != null &&
        pinEvent.vehiclesServices.service != VehicleServiceType.DEEPREFRESH.name
      ) {
        applyButtonModel(
          updateButtonStatus(
            remoteControlLayout,
            pinEvent.vehiclesServices.service,
            RemoteButtonStatuses.NewRemoteButtonStatus.LOADING
          )
        )
      }
      // Only fingerprint-originated events with one of these two errors clear the stored biometric
      // flag.
      if (pinEvent.fromFingerprint && (
            pinEvent.error == StringDecryptor.decrypt("", "") ||
                pinEvent.error == StringDecryptor.decrypt("", "")
            )
      ) {
        BiometricHelper.removeStoredFlag(baseActivity)
      }

      // One error value stops here, leaving the button LOADING. The other two paths reset the
      // cached model to ENABLED and relaunch the PIN screen. The first relaunch forwards the error
      // name and turns fingerprint off; the other keeps the event's fingerprint flag.
      when (pinEvent.error) {
        StringDecryptor.decrypt("", "") -> return
        StringDecryptor.decrypt("", "") -> {
          pinEvent.vehiclesServices?.let {
            if (it.service != VehicleServiceType.DEEPREFRESH.name)
              applyButtonModel(
                buildButtonModel(
                  context,
                  it.service,
                  RemoteButtonStatuses.NewRemoteButtonStatus.ENABLED
                ),
                pinEvent.vin
              )
            startPinActivity(
              it,
              remoteControlLayout,
              StringDecryptor.decrypt("", ""),
              false,
              pinEvent.errorName
            )
          }
        }
        else -> {
          pinEvent.vehiclesServices?.let {
            if (it.service != VehicleServiceType.DEEPREFRESH.name)
              applyButtonModel(
                buildButtonModel(
                  context,
                  it.service,
                  RemoteButtonStatuses.NewRemoteButtonStatus.ENABLED
                ),
                pinEvent.vin
              )
            startPinActivity(
              it,
              remoteControlLayout,
              StringDecryptor.decrypt("", ""),
              pinEvent.fromFingerprint
            )
          }
        }
      }
    } else {
      pinEvent.vehiclesServices?.let {
        if (it.service != VehicleServiceType.DEEPREFRESH.name)
          applyButtonModel(
            buildButtonModel(
              context,
              it.service,
              RemoteButtonStatuses.NewRemoteButtonStatus.LOADING
            ),
            pinEvent.vin
          )
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // The guard prevents double registration on repeated starts. Unregistration happens only in
    // onDestroy, so events still arrive while the fragment is stopped.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
  }

  override fun onDestroy() {
    EventBus.getDefault().unregister(this)
    super.onDestroy()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
