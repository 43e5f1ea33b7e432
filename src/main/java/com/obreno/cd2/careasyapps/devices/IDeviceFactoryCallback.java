package com.obreno.cd2.careasyapps.devices;

import app.device.ListStatus;

import com.obreno.cd2.careasyapps.devices.Altran.AltranDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice;

/**
 * Interface pour récupérer les périphériques détectés par la fabrique de devices.
 */
public interface IDeviceFactoryCallback {
    /**
     * Fonction appelée en cas d'erreur de la fabrique de devices.
     * @param listStatus Instance contenant des informations relatives à l'erreur.
     */
    void onError(ListStatus listStatus);

    /**
     * Fonction appelee en cas de détection d'un peripherique Altran.
     * @param altranDevice Peripherique Altran détecté.
     * @param ceaDeviceAppearedSessionStatus Statut du peripherique au moment de la detection
     */
    void onAltranDeviceFound(AltranDevice altranDevice, CeaDeviceAppearedSessionStatus ceaDeviceAppearedSessionStatus);

    /**
     * Called when a SmartApps device is detected. The status tells whether a session was active at
     * detection.
     */
    void onSmartAppsDeviceFound(CeaSmartAppsDevice altranDevice, CeaDeviceAppearedSessionStatus ceaDeviceAppearedSessionStatus);
}
