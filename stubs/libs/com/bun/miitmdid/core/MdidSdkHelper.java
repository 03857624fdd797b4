// Stand-in for the MSA OAID SDK (not served by any registry here): no vendor id service is present, so every device is reported unsupported.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return new MdidSdk().InitSdk(context, listener);
    }
}
