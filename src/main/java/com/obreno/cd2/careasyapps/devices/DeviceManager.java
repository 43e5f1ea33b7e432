package com.obreno.cd2.careasyapps.devices;

import app.device.CeaSession;
import app.device.SmartAppsDeviceListener;
import app.sdk.core.device.status.CeaConnectionException;
import app.config.foundation.core.logging.Logger;

import androidx.annotation.Nullable;

import com.obreno.cd2.careasyapps.CeaCapability;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;

import java.net.URI;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Classe gérant la liste des périphériques relatifs aux charges utiles CEA.
 */
public final class DeviceManager {
    /**
     * Pointeur vers l'objet singleton.
     */
    private static DeviceManager instance;

    /**
     * Map contenant tous les devices indexés par l'URI.
     */
    private ConcurrentHashMap<URI, Device> ceaDevicesMap = new ConcurrentHashMap<>();
    /**
     * Receives each CeaSmartAppsDevice that replaces a generic device in updateDevice. When this
     * is null, no notification is sent.
     */
    private SmartAppsDeviceListener smartAppsCallback;

    /**
     * Constructeur privé accessible uniquement depuis la classe.
     */
    private DeviceManager() {
        Logger.INSTANCE.log("CeaDeviceManager: Creating a new instance");
    }

    /**
     * Singleton de la classe.
     *
     * @return Pointeur vers le DeviceManager unique.
     */
    public static synchronized DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    /**
     * Indique si un périphérique CEA est présent dans la liste des devices détectés.
     *
     * @param uri  URI du périphérique recherché.
     * @return ture si ceaDeviceMap contient the URI specified otherwise false
     */
    public boolean containsThisUri(URI uri) {
        return ceaDevicesMap.containsKey(uri);
    }

    /**
     * Builds and registers a generic device for the endpoint URI, so one URI maps to at most one
     * device. Returns null if the URI is already registered. If building the session or device
     * throws CeaConnectionException, the map is left unchanged.
     */
    @Nullable
    public CeaGenericDevice getNewGenericdevice(CeaDeviceParameters ceaParameters,
                                                CeaDeviceBuildParameters deviceParameters) throws CeaConnectionException {
        CeaGenericDevice newDevice = null;

        // Verrouiller la modification de la liste des devices.
        synchronized (ceaDevicesMap) {
            // Verification de la présence du device dans la liste
            if (!ceaDevicesMap.containsKey(ceaParameters.getEndpoint().getUri())) {
                // The session is built inside the lock, so a concurrent getNewGenericdevice or
                // releaseDevice waits. A second call for the same URI then sees the key and gets
                // null.
                final CeaSession session = new CeaSession(
                        ceaParameters.getEnvironment(),
                        ceaParameters.getCommManager(),
                        ceaParameters.getLocalAuth(),
                        ceaParameters.getEndpoint(),
                        ceaParameters.getCeaSessionParameters());
                newDevice = new CeaGenericDevice(ceaParameters.getEnvironment(), ceaParameters.getApplicationContext(),
                        session, ceaParameters.getCallback(), new CeaSignalsManager(), deviceParameters);

                // Ajout du nouveau device à la liste.
                if (!(ceaDevicesMap.containsKey(ceaParameters.getEndpoint().getUri()))) {
                    Logger.INSTANCE.log("getNewGenericdevice: + ");
                    // Stored under newDevice.getURI(), while both presence checks use the endpoint
                    // URI. The two must be equal for the duplicate check to hold.
                    ceaDevicesMap.put(newDevice.getURI(), newDevice);
                }
                else {
                    Logger.INSTANCE.log("getNewGenericdevice: - ");
                    newDevice = null;
                }
            }

        }

        return newDevice;
    }


    /**
     * Libère un périphérique CEA de la liste des device détectés.
     *
     * @param uri URI du périphérique recherché.
     * @return true si le device est libéré, false tout les autres cas
     */
    public boolean releaseDevice(URI uri) {
        boolean isDeviceReleased = false;

        // Verrouiller la modification de la liste des device.
        synchronized (ceaDevicesMap) {
            // Returns false for an unknown URI. The device is only removed from the map, not
            // discarded.
            if(ceaDevicesMap.containsKey(uri)){
                Logger.INSTANCE.log("released Device: " + uri.toASCIIString());
                ceaDevicesMap.remove(uri);
                isDeviceReleased = true;
            }
        }

        return isDeviceReleased;
    }

    /**
     * Replaces a registered CeaGenericDevice with the given device under the same URI. Does
     * nothing if the registered device is not generic, and only logs if the URI is unknown.
     */
    public void updateDevice(Device ceaDevice) {

        Logger.INSTANCE.log("updateDevice: trying to update device");

        if (ceaDevicesMap.containsKey(ceaDevice.getURI())) {
            Device registered = ceaDevicesMap.get(ceaDevice.getURI());
            // The new device is stored before the old one is discarded, so the URI stays
            // mapped during the switch, and only while the URI still maps to the old one, so a
            // released URI is not registered again. The old device's connection is kept.
            if (registered instanceof CeaGenericDevice && ceaDevicesMap.replace(ceaDevice.getURI(), registered, ceaDevice)) {
                CeaGenericDevice deviceToUpdate = (CeaGenericDevice) registered;
                deviceToUpdate.makeDiscardKeepingConnection();
                if (ceaDevice instanceof CeaSmartAppsDevice && smartAppsCallback != null) {
                    Logger.INSTANCE.log("updateDevice: SmartDevice found, sending by callback");
                    smartAppsCallback.onDevice((CeaSmartAppsDevice) ceaDevice);
                }

                Logger.INSTANCE.log("updateDevice: device updated");
            }
        }
        else {
            // Traitement de l'erreur.
            Logger.INSTANCE.log("updateDevice: unable to find URI: " + ceaDevice.getURI());
        }

    }

    /**
     * Fonction déconnectant tous les périphériques CEA.
     */
    public void releaseAllCeaDevices() {
        Logger.INSTANCE.log("releaseAllDevices: ");

        // Each device is removed as it is discarded, so one added meanwhile and skipped by the
        // loop stays registered instead of being dropped without a discard.
        for (Object uri : ceaDevicesMap.keySet()) {
            Device ceaDevice = ceaDevicesMap.remove(uri);
            if ((ceaDevice instanceof CeaDevice) && (ceaDevice != null)) {
                ((CeaDevice)ceaDevice).discard(null);
            }
        }
    }

    /**
     * ceaCapability is only logged. Every CeaDevice is removed and discarded, generic devices
     * first.
     */
    public void releaseAllDevicesWithThisCapability(CeaCapability ceaCapability) {

        Logger.INSTANCE.log("releaseAllDevicesWithThisCapability: " + ceaCapability);

        // Purge tous les périphériques génériques
        purgeGenericDevices();

        // Removing entries while iterating the ConcurrentHashMap key set throws no
        // ConcurrentModificationException.
        for (Object uri : ceaDevicesMap.keySet()) {
            Device poolDevice = ceaDevicesMap.get(uri);
            if ((poolDevice instanceof CeaDevice) && (poolDevice != null)) {
                Logger.INSTANCE.log("releaseAllDevicesWithThisCapability: verify " + ((CeaDevice) poolDevice).getURI());
                removeDeviceAndDiscardIt((URI)uri, (CeaDevice)poolDevice);
            }
        }
    }

    /**
     * Removes and discards every CeaGenericDevice.
     */
    private void purgeGenericDevices() {
        Logger.INSTANCE.log("purgeGenericDevices: ");

        for (Object uri : ceaDevicesMap.keySet()) {
            Device poolDevice = ceaDevicesMap.get(uri);
            if ((poolDevice instanceof CeaDevice) &&
                    (poolDevice instanceof CeaGenericDevice) &&
                    (poolDevice != null)
            ) {
                Logger.INSTANCE.log("purgeGenericDevices, uri: " + ((CeaDevice) poolDevice).getURI());
                removeDeviceAndDiscardIt((URI)uri, (CeaDevice)poolDevice);

            }
        }
    }

    /**
     * Removal comes before discard, so the device can no longer be found by URI while it shuts
     * down.
     */
    private void removeDeviceAndDiscardIt(URI uri, CeaDevice ceaDevice) {
        Logger.INSTANCE.log("removeDeviceAndDiscardIt: remove " + uri);
        ceaDevicesMap.remove(uri);
        ceaDevice.discard(null);
    }

    /**
     * Returns true at the first CeaSmartAppsDevice whose connection is ready, after calling
     * completiontCallback if non-null and reporting the device with its session status.
     * ceaCapability is unused, and false is returned if no such device exists.
     */
    public boolean checkConnectedDevice(CeaCapability ceaCapability, ICompletionCallback completiontCallback,
                                        IExtendedDeviceFactoryCallback extendedDeviceFactoryCallback) {

        Logger.INSTANCE.log("checkConnectedDevice: ");

        for (Object uri : ceaDevicesMap.keySet()) {
            Device poolDevice = ceaDevicesMap.get(uri);
            if ((poolDevice instanceof CeaDevice) && (poolDevice != null)) {
                Logger.INSTANCE.log("checkConnectedDevice: verify " + ((CeaDevice) poolDevice).getURI());

                if (poolDevice instanceof CeaSmartAppsDevice) {

                    // Cas d'un périphérique connecté
                    if ((((CeaDevice) poolDevice).getCeaConnection() != null) && ((CeaDevice)poolDevice).getCeaConnection().isReady()) {
                        // Envoi du callback
                        if (completiontCallback != null) {
                            completiontCallback.result();
                        }

                        // Envoi de l'appel de fonction sur le Callback UI
                        if (((CeaDevice)poolDevice).getCeaConnection().isSessionActive()) {
                            extendedDeviceFactoryCallback.onSmartAppsDeviceFound((CeaSmartAppsDevice)poolDevice, CeaDeviceAppearedSessionStatus.WITH_SESSION);
                        }
                        else {
                            extendedDeviceFactoryCallback.onSmartAppsDeviceFound((CeaSmartAppsDevice)poolDevice, CeaDeviceAppearedSessionStatus.WITH_NO_SESSION);
                        }

                        // Envoi d'un indicateur de périphérique trouvé dans la cache des périphériques connectés
                        return true;
                    }
                }
            }
        }

        // Aucun périphérique trouvé
        return false;
    }

    /**
     * Stops the transport of every registered device. For a CeaSmartAppsDevice, a null connection
     * or transport is skipped. Any other device is expected to have both.
     */
    public void stopDiscoverCeaSmartAppsDevices() {
        // Arrête le transport de chaque device de la liste
        for (Object uri : ceaDevicesMap.keySet()) {

            Device poolDevice = ceaDevicesMap.get(uri);
            if (poolDevice instanceof CeaSmartAppsDevice) {
                CeaSmartAppsDevice device = (CeaSmartAppsDevice) poolDevice;
                if(device != null && device.getCeaConnection()!= null && device.getCeaConnection().getTransport() != null){
                    device.getCeaConnection().getTransport().stop();
                }
            } else if (poolDevice != null) {
                poolDevice.getCeaConnection().getTransport().stop();
            }
        }
    }
}
