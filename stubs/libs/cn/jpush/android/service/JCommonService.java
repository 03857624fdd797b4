// Stand-in for JPush (the Android SDK is not served by any registry here): the service apps extend to host the push channel; there is no channel, so it binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
