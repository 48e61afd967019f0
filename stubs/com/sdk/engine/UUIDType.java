/*
 * Stand-in for the risk-control SDK's @UUIDType (com.sdk.engine, not served by Maven Central): marks
 * the int that says how a UUID was made; RiskControlEngine gives 1, made on this device alone.
 */
package com.sdk.engine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UUIDType {
}
