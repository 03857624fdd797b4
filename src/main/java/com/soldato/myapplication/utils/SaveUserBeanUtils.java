/*
 * Persists a logged-in user's profile into shared preferences under fixed keys and resets the
 * shared message-count bean. Separately, it stores the customer-service user ids from the splash
 * response as one comma-joined string.
 */
package com.soldato.myapplication.utils;

import android.content.Context;

import com.soldato.myapplication.beans.network_callback_beans.MessageNumberBean;
import com.soldato.myapplication.beans.network_callback_beans.common.SplashBean;
import com.soldato.myapplication.beans.network_callback_beans.common.UserBean;
import com.soldato.myapplication.global.StaticConstant;

import java.util.List;

public class SaveUserBeanUtils {

    /**
     * Every call overwrites all keys, so a previous user's values are replaced. The user_id
     * written here is what SaveSignInDataUtils compares against its stored sign-in entry.
     */
    public static void save(Context context, UserBean userBean) {
        SharedPrefUtil.putString(context, "token", userBean.getToken());
        SharedPrefUtil.putInt(context, "user_id", userBean.getUserId());
        SharedPrefUtil.putString(context, "rongcloud_token", userBean.getRykey());
        SharedPrefUtil.putInt(context, "key_fans_count", userBean.getFansNum());
        SharedPrefUtil.putInt(context, "user_grade", userBean.getGrade());
        SharedPrefUtil.putInt(context, "key_follow_count", userBean.getFollowNum());
        SharedPrefUtil.putString(context, "key_avatar", userBean.getAvatar());
        SharedPrefUtil.putString(context, "key_signature", userBean.getSignature());
        SharedPrefUtil.putString(context, "key_background", userBean.getBackground());
        SharedPrefUtil.putString(context, "reg_from", userBean.getRegFrom());
        SharedPrefUtil.putString(context, "key_nickname", userBean.getNickname());
        SharedPrefUtil.putInt(context, "key_sex", userBean.getSex());
        // The visitor flag is derived rather than received: it is true only when regFrom equals
        // "visitor", and SaveSignInDataUtils.save reads it to skip sign-in.
        SharedPrefUtil.putBoolean(context, "key_is_visitor", StringUtils.equals(userBean.getRegFrom(), "visitor"));
        SharedPrefUtil.putBoolean(context, "key_authentication", userBean.isAuthentication());
        SharedPrefUtil.putBoolean(context, "key_bind_phone", userBean.isAccount());
        SharedPrefUtil.putBoolean(context, "key_is_new_user", userBean.isNewUser());
        // is_student becomes true when getStudent() returns 0 and false for any other value.
        SharedPrefUtil.putBoolean(context, "is_student", userBean.getStudent() == 0);
        SharedPrefUtil.putString(context, "key_code", userBean.getRecommendCode());
        SharedPrefUtil.putString(context, "key_school", userBean.getSchoolName());
        SharedPrefUtil.putInt(context, "key_leaguer_type", userBean.getLeaguerType());
        SharedPrefUtil.putString(context,"KEY_SVIP_TIME",userBean.getExpiredTime());

        // A fresh bean replaces the previous one on each save, so earlier counters are dropped.
        // The fans dot count is set only when the fan number is non-zero.
        StaticConstant.messageNumberBean = new MessageNumberBean();
        if (userBean.getFansNum() != 0) {
            StaticConstant.messageNumberBean.setMineFansDotShowNumber(userBean.getFansNum());
        }
    }

    /**
     * 保存客服的userId
     */
    public static void saveCustomService(SplashBean splashBean, Context context) {
        // Nothing is written when the cooperation list is null; that list is the only one checked
        // before iterating.
        List<SplashBean.OnlineListBean> cooperationList = splashBean.getCooperationList();
        if (cooperationList == null) return;
        List<SplashBean.OnlineListBean> offlineList = splashBean.getOfflineList();
        List<SplashBean.OnlineListBean> onlineList = splashBean.getOnlineList();
        // Ids are appended online first, then offline, then cooperation, each followed by a comma.
        // For example, ids 3 and 5 give "3,5," with a trailing comma, and empty lists give an
        // empty string.
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < onlineList.size(); i++) {
            stringBuilder.append(onlineList.get(i).getUserId()).append(",");
        }
        for (int i = 0; i < offlineList.size(); i++) {
            stringBuilder.append(offlineList.get(i).getUserId()).append(",");
        }
        for (int i = 0; i < cooperationList.size(); i++) {
            stringBuilder.append(cooperationList.get(i).getUserId()).append(",");
        }

        SharedPrefUtil.putString(context, "CUSTOMER_ID", stringBuilder.toString());
    }
}
