package com.xm.ark.adcore.core;

import org.json.JSONObject;

/** The host's extra fields for the request header the SDK sends. */
public interface RequestHeaderHandler {
    JSONObject getRequestHeader();
}
