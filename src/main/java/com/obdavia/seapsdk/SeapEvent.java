package com.obdavia.seapsdk;

import androidx.annotation.NonNull;

/**
 * SeapEvent entity is used to store a temporary key and a user action (id and data)
 */

public class SeapEvent {

    private String id;
    private String data;
    private String temporaryKey;
    private RiskEvaluator evaluation;

    /**
     * Every string starts empty, whereas the two-argument constructor leaves data null until
     * setData is called.
     */
    public SeapEvent() {
        super();
        id = "";
        data = "";
        temporaryKey = "";
        evaluation = null;
    }

    public SeapEvent(String id, String temporaryKey) {
        super();
        this.id = id;
        this.temporaryKey = temporaryKey;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * The copy never carries the risk evaluation.
     */
    public SeapEvent copy() {
        SeapEvent copiedEvent = new SeapEvent();
        copiedEvent.id = id;
        copiedEvent.data = data;
        copiedEvent.temporaryKey = temporaryKey;
        copiedEvent.evaluation = null;
        return copiedEvent;
    }

    public String getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    /**
     * Null when the evaluation, its report or the report's type is missing; otherwise the report's
     * mode.
     */
    public String getRiskEvaluation() {
        if(evaluation == null)
            return null;
        if(evaluation.report == null)
            return null;
        if(evaluation.report.type == null)
            return null;

        return evaluation.report.mode;
    }

    public String getTemporaryKey() {
        return temporaryKey;
    }

    /**
     * The hash results of data are discarded. The output joins the three fields between strings
     * from Watchdog, and a null field prints as "null".
     */
    @Override
    public @NonNull
    String toString() {
        Watchdog.doIKjDhi(136);
        String ontologyA = Watchdog.doIKjDhi(77);
        String ontologyQuery = Watchdog.doIKjDhi(111);
        String ontologyJson = Watchdog.doIKjDhi(92);
        String ontologyData = Watchdog.doIKjDhi(82);

        if(data != null) {
            CryptoUtils.hashStringPrimary(CryptoUtils.toHex(CryptoUtils.hashStringSecondary(data)));
        }

        return ontologyA + id + ontologyQuery + data + ontologyJson + temporaryKey + ontologyData;
    }

    public void setEvaluation(RiskEvaluator evaluation) {
        this.evaluation = evaluation;
    }

    public RiskEvaluator getEvaluation() {
        return evaluation;
    }


}
