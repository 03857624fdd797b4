/*
 * Checks the current user's role against flags saved through SharedPrefUtil, and opens the screen
 * a blocked user must go to as a side effect of the check.
 */
package com.soldato.myapplication.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.soldato.myapplication.activitys.leftMenu.AuthenticationActivity;
import com.soldato.myapplication.activitys.login.NewLoginActivity;

public class PermissionUtil {

    /**
     * 判断是不是自己
     */
    public static boolean isMySelf(Context context, int id){
        // With no saved user_id the default 0 is compared, so isMySelf(ctx, 0) is true for such a
        // user.
        if (SharedPrefUtil.getInt(context, "user_id", 0) == id){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 判断是不是游客，是则跳转登录
     */
    public static boolean isVisitor(Context context){
        // A missing key_is_visitor counts as not a visitor; when the flag is set, NewLoginActivity
        // is started before true is returned.
        if (SharedPrefUtil.getBoolean(context, "key_is_visitor", false)){
            context.startActivity(new Intent(context, NewLoginActivity.class));
        }
        return SharedPrefUtil.getBoolean(context, "key_is_visitor", false);
    }

    /**
     * 判断是不是游客，是则跳转登录
     */
    public static boolean isVisitor(Activity context){
        if (SharedPrefUtil.getBoolean(context, "key_is_visitor", false)){
            context.startActivity(new Intent(context, NewLoginActivity.class));
        }
        return SharedPrefUtil.getBoolean(context, "key_is_visitor", false);
    }

    /**
     * 未认证的男学生跳转认证页，此时返回 false
     */
    public static boolean isManStudentNoAuthentication(Context context){
        int sex = SharedPrefUtil.getInt(context, "key_sex", 0);
        boolean isAuthentication = SharedPrefUtil.getBoolean(context, "key_authentication", false);
        boolean isStudent = SharedPrefUtil.getBoolean(context, "is_student", false);
        boolean b = false;
        // key_sex also defaults to 0, so a user with no saved sex takes this branch when the other
        // two flags match.
        if (sex == 0 && !isAuthentication && isStudent){
            b = true;
        }
        if (b){
            context.startActivity(new Intent(context, AuthenticationActivity.class));
        }
        // Inverted: true means the user may go on.
        return !b;
    }
}
