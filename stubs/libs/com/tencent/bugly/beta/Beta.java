// Stand-in for Bugly Beta, an upgrade service not rebuilt here: there is never an upgrade to offer.
package com.tencent.bugly.beta;

public class Beta {

    public static void checkUpgrade() {
    }
}
