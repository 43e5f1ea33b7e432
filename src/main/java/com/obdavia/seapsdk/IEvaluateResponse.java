package com.obdavia.seapsdk;

/**
 * Receives the event of a risk evaluation (SeapMobile.evaluate); its getRiskEvaluation() is null
 * when no evaluation could be made.
 */
public interface IEvaluateResponse {
    void onResponse(SeapEvent event);
}
