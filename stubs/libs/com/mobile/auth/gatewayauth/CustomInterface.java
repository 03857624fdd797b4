// Stand-in for Aliyun one-click login (not served by any registry here): a tap on a custom view of the login page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
