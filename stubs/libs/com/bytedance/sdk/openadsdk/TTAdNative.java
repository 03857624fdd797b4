// Stand-in for Pangle ads (not served by any registry here): loads ads for a slot.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener);
}
