/*
 * Hook that receives an event type with its JSON payload and returns a boolean.
 */
package com.xm.ark.statistics.support;

import org.json.JSONObject;

public interface EventInterceptor {
    boolean intercept(String type, JSONObject jsonObject);
}
