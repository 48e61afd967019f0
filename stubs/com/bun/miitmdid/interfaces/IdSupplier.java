// Stand-in for the MSA (China Mobile Security Alliance) OAID helper: the device's ids.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
