package com.obreno.cd2.careasyapps.devices;

import app.device.ListStatus;

/**
 * Interface de notification de la fin d'une opération.
 */
public interface ICompletionCallback {

    /**
     * Méthode appelée lorsque l'opération s'est terminée avec succès.
     */
    void result();

    /**
     * Méthode appelée lorsqu'une erreur s'est produite.
     * @param listStatus Erreur rencontrée.
     */
    void error(ListStatus listStatus);
}
