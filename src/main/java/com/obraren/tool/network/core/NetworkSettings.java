/*
 * Empty settings holder with an empty nested Options class.
 */
package com.obraren.tool.network.core;

public class NetworkSettings {

    public static class Options {

    }
}
