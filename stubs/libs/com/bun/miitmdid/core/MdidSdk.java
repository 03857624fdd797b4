// Stand-in for the MSA OAID SDK (not served by any registry here): no vendor id service is present, so every device is reported unsupported.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdk {
    public MdidSdk() {
    }

    public int InitSdk(Context context, IIdentifierListener listener) {
        return ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
