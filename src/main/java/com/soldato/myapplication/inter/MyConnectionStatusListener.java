/*
 * Reacts to IM connection status changes from RongIMClient. Connected, disconnected, connecting
 * and network-unavailable are only logged. Being kicked offline by another device and the account
 * being blocked are posted as events on the default EventBus, so subscribers elsewhere can react
 * without holding a reference to this listener.
 */
package com.soldato.myapplication.inter;

import com.soldato.myapplication.beans.eventbus_bean.AccountBannedEvent;
import com.soldato.myapplication.beans.eventbus_bean.KickedOfflineByOtherClientEvent;
import com.soldato.myapplication.utils.LogUtil;

import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

public class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // Statuses not listed fall through the switch and do nothing.
        switch (connectionStatus) {
            case CONNECTED://连接成功。
                LogUtil.logi("连接成功");
                break;
            case DISCONNECTED://断开连接。
                LogUtil.logi("断开连接");
                break;
            case CONNECTING://连接中。
                LogUtil.logi("连接中");
                break;
            case NETWORK_UNAVAILABLE://网络不可用。
                LogUtil.logi("网络不可用");
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT://多设备登录被踢下线
                // The event carries no data; its type alone tells subscribers what happened.
                EventBus.getDefault().post(new KickedOfflineByOtherClientEvent());
                break;
            case CONN_USER_BLOCKED://账号被封
                EventBus.getDefault().post(new AccountBannedEvent());
                break;
        }
    }
}
