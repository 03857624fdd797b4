// Stand-in for the MSA OAID SDK (not served by any registry here): gives the device's advertising id.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    void shutDown();
}
