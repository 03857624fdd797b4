/*
 * Asks the mdid SDK for the device OAID and passes it to an AppIdsUpdater. getDeviceIds starts the
 * SDK through MdidSdkHelper.InitSdk, and a returned error code calls onFail straight away. For the
 * code marked as an async result, the answer comes later in OnSupport, which reads the OAID, shuts
 * the supplier down and calls OnIdsAvalid.
 */
package com.soldato.myapplication.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater listener)
    {
        _listener = listener;
    }

    public void getDeviceIds(Context cxt)
    {
        int errCode = CallFromReflect(cxt);
        // A return code not listed in this chain makes no listener call here.
        if (errCode == 1008612) //设备不支持
        {
            _listener.onFail();
        }
        else if (errCode == 1008613) //加载配置文件出错
        {
            _listener.onFail();
        }
        else if (errCode == 1008611) //厂商不支持
        {
            _listener.onFail();
        }
        else if (errCode == 1008614)
        {
            //结果在回调中异步返回
        }
        else if (errCode == 1008615) //反射调用出错
        {
            _listener.onFail();
        }
    }

    private int CallFromReflect(Context cxt)
    {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    private int DirectCall(Context cxt)
    {
        MdidSdk sdk = new MdidSdk();

        return sdk.InitSdk(cxt, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier)
    {
        // A null supplier returns without notifying, so neither OnIdsAvalid nor onFail fires.
        if (_supplier == null)
        {
            return;
        }
        String oaid = _supplier.getOAID();
        _supplier.shutDown();//释放资源
        if (_listener != null)
        {
            _listener.OnIdsAvalid(oaid,isSupport);
        }
    }
    //接口回调
    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String oaid, boolean supported);
        void onFail();
    }
}
