/*
 * Guides the user to allow the app to auto-start so new-message notifications arrive. A
 * non-cancelable dialog shows step-by-step instructions chosen by the lower-cased device brand,
 * and its confirm button opens a brand-specific screen through an explicit component. When no
 * brand matches, a generic message and the system Settings screen are used. A failed launch of the
 * brand screen also falls back to system Settings.
 */
package com.soldato.myapplication.utils;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

public class SettingUtils {

    public static void enterWhiteListSetting(final Context context) {
        try {
            // This default text covers brands without a case below. It also stays in use for "360"
            // and "oneplus", which getSettingIntent maps to a screen but this switch does not.
            String enterSettingIdea = "为了更好的接收新消息通知，请在手机设置中打开自启动权限";
            // The brand is lower-cased so matching against the lower-case case labels ignores the
            // brand string's capitalisation.
            switch (Build.BRAND.toLowerCase()) {
                case "huawei":
                case "honor":
                    enterSettingIdea = "为了更好的接收新消息通知，请进行如下设置\n\n 1.进入“手机管家”\n\n 2.点击自启动管理\n\n 3.找到班外并打开开关";
                    break;
                case "samsung":
                    enterSettingIdea = "为了更好的接收新消息通知，请进行如下设置\n\n 1.进入“智能管理器”\n\n 2.点击自动运行应用程序\n\n 3.找到班外并打开开关";
                    break;
                case "xiaomi":
                    enterSettingIdea = "为了更好的接收新消息通知，请进行如下设置\n\n 1.进入“安全中心”\n\n 2.点击应用管理-权限-自启动管理\n\n 3.找到班外并打开开关";
                    break;
                case "vivo":
                    enterSettingIdea = "为了更好的接收新消息通知，请进行如下设置\n\n 1.进入“i管家”\n\n 2.点击应用管理-权限管理-自启动\n\n 3.找到班外并打开开关";
                    break;
                case "oppo":
                    enterSettingIdea = "为了更好的接收新消息通知，请进行如下设置\n\n 1.进入“手机管家”\n\n 2.点击权限隐私-自启动管理\n\n 3.找到班外并打开开关";
                    break;
                case "meizu":
                    enterSettingIdea = "为了更好的接收新消息通知，请进行如下设置\n\n 1.进入“手机管家”\n\n 2.点击权限管理-自启动管理\n\n 3.找到班外并打开开关";
                    break;
            }
            new AlertDialog.Builder(context)
                    .setTitle("新消息通知设置")
                    .setMessage(enterSettingIdea)
                    .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // The brand component may not exist on a given device or OS build.
                                // Any exception from starting it is caught and the general
                                // Settings screen is opened instead.
                                context.startActivity(getSettingIntent());
                            } catch (Exception e) {
                                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setCancelable(false).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an explicit intent to a fixed package and activity class for each known brand, or a
     * Settings.ACTION_SETTINGS intent for any other brand.
     */
    private static Intent getSettingIntent() {

        String brand = Build.BRAND;
        System.out.println("brand===========================" + brand);
        ComponentName comp = null;
        switch (brand.toLowerCase()) {
            case "samsung":
                comp = new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity");//三星
                break;
            case "huawei":
            case "honor":
                comp = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");//华为
                break;
            case "xiaomi":
                comp = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");//小米
                break;
            case "vivo":
                comp = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
                break;
            case "oppo":
                comp = new ComponentName("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity");//oppo
                break;
            case "360": comp = new ComponentName("com.yulong.android.coolsafe", "com.yulong.android.coolsafe.ui.activity.autorun.AutoRunListActivity");//360
                break;
            case "meizu":
                comp = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.PermissionMainActivity");
                break;
            case "oneplus":
                comp = new ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
                break;
            default:
                break;
        }

        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a Context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Component and action are exclusive here: a matched brand sets only the component, and
        // any other brand sets only the action.
        if(comp!=null){
            intent.setComponent(comp);
        }else{
            intent.setAction(Settings.ACTION_SETTINGS);
        }
        return intent;
    }
}
