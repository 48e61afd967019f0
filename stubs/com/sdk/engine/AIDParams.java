/*
 * Stand-in for the risk-control SDK's AIDParams (com.sdk.engine, not served by Maven Central): the
 * settings RiskControlEngine.init takes.
 */
package com.sdk.engine;

public class AIDParams {
    IDParams idParams;

    public void setIDParams(IDParams idParams) {
        this.idParams = idParams;
    }
}
