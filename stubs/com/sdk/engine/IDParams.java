/*
 * Stand-in for the risk-control SDK's IDParams (com.sdk.engine, not served by Maven Central): the
 * app's device identifiers it hands the engine.
 */
package com.sdk.engine;

public interface IDParams {
    String getOaid();
}
