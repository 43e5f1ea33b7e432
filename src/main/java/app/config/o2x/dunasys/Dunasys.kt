package app.config.o2x.dunasys

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import app.config.foundation.core.logging.Logger

/**
 * The link with the vehicle's dongle over Bluetooth LE: it scans for the dongle that advertises
 * under the end of the VIN and reads each advertisement's manufacturer data as a packet.
 */
open class Dunasys(private val context: Context) {
    private var scanCallback: ScanCallback? = null

    @SuppressLint("MissingPermission")
    open fun connect(vinSuffix: String, callback: DunasysCallback) {
        val scanner = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.bluetoothLeScanner
        if (scanner == null) {
            callback.onError(ERROR_CONNECTION)
            return
        }
        val listener = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                val data = result.scanRecord?.getManufacturerSpecificData(MANUFACTURER_ID)
                DunasysResponse.parse(data)?.let { callback.onResponse(it) }
            }

            override fun onScanFailed(errorCode: Int) {
                Logger.warn("dongle scan failed: $errorCode")
                callback.onError(ERROR_CONNECTION)
            }
        }
        scanCallback = listener
        try {
            scanner.startScan(
                listOf(ScanFilter.Builder().setDeviceName(DEVICE_PREFIX + vinSuffix).build()),
                ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                listener,
            )
        } catch (e: SecurityException) {
            Logger.warn("dongle scan not allowed: ${e.message}")
            callback.onError(ERROR_CONNECTION)
        }
    }

    @SuppressLint("MissingPermission")
    open fun disconnect() {
        val listener = scanCallback ?: return
        scanCallback = null
        try {
            (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.bluetoothLeScanner?.stopScan(listener)
        } catch (e: SecurityException) {
            Logger.warn("dongle scan not stopped: ${e.message}")
        }
    }

    companion object {
        /** The error code for a link that could not be made or was lost. */
        const val ERROR_CONNECTION = 10
        const val DEVICE_PREFIX = "O2X-"
        const val MANUFACTURER_ID = 0xFFFF
    }
}
