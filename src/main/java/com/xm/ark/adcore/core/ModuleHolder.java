package com.xm.ark.adcore.core;

/** The holder of the SDK's plug-in modules; the facade keeps one only when plug-ins are loaded. */
public class ModuleHolder {
}
