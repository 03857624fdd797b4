// Stand-in for the MSA OAID SDK (not served by any registry here): hears whether device ids are supported, and the supplier when they are.
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
