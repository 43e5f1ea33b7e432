package com.obreno.cd2.careasyapps.devices;

import app.device.status.CeaStatusResult;

/**
 * Interface de recuperation des callbacks relatifs à l'initialisation d'un device.
 */
public interface ICeaDeviceInitializationCallback {
    /**
     * Méthode appelée lorsque le device CEA a fini d'être initialisé.
     */
    void onDeviceInitializationFinished();
    /**
     * Méthode appelée lorsqu'une erreur s'est produite lors de l'initialisation d'un device CEA.
     * @param error Erreur rencontrée.
     */
    void onDeviceInitializationError(CeaStatusResult error);
}
