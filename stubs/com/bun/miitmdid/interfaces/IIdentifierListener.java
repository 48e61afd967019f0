// Stand-in for the MSA (China Mobile Security Alliance) OAID helper: what init answers to.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupported, IdSupplier supplier);
}
