package com.soldato.myapplication.utils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.App;
import com.soldato.myapplication.beans.eventbus_bean.NotSingleSchoolListBean;
import com.soldato.myapplication.beans.network_callback_beans.CityListBean;
import com.soldato.myapplication.beans.network_callback_beans.CpBean;
import com.soldato.myapplication.beans.network_callback_beans.FollowFansVisitBean;
import com.soldato.myapplication.beans.network_callback_beans.FollowStatusBean;
import com.soldato.myapplication.beans.network_callback_beans.LookWxQqBean;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleInfoBean;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleLabelBean;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleListBean;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleStatusBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.AlbumBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.ParamsCallBack;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;

import okhttp3.Call;

/**
 * Each static method here wraps one POST endpoint in the same way. It sends form parameters,
 * parses the reply text with Gson into that endpoint's bean, and hands the bean to onSuccess only
 * when isSuccess() is true. Network failures go to onError. A reply the server marks as failed is
 * handled per method: either silently, or with a toast of the server's message.
 */
public class OkHttpTools {

    /**
     * 上传相片
     */
    public static void addAlbum(String type, String files, MyStringCallBack<EmptyEntityBean> callBack) {
        // The outer try covers only the work done while this method runs, which is building and
        // dispatching the request. Anything thrown there is printed and reported to Bugly instead
        // of reaching the caller, and in that case neither callback fires.
        try {
            post()
                    .url("https://api.campus-app.example/api/v1/user/addPhoto")
                    .addParams("type", type)
                    .addParams("files", files)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            // If the reply text is not valid JSON for EmptyEntityBean, Gson throws
                            // here, inside the response callback rather than inside the outer try.
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            // A reply marked as failed shows nothing and invokes no callback, so
                            // the caller gets no signal at all for that outcome. deleteAlbum,
                            // album, addCp, getCp and removeCp behave the same way.
                            if (emptyEntityBean.isSuccess()) {
                                // onSuccess is called without the null check that onError has, so
                                // a caller must pass a non-null callback whenever a successful
                                // reply can arrive.
                                callBack.onSuccess(emptyEntityBean);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A null callBack is tolerated on this path; such a caller just gets
                            // no error notice.
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is reported to Bugly as a handled one, so it appears in crash reports
            // while the app keeps running.
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 删除相片
     */
    public static void deleteAlbum(String id, MyStringCallBack<EmptyEntityBean> callBack) {
        // Inside the callback methods below, the int id parameter shadows this String id, so the
        // photo id cannot be reached under that name there.
        try {
            post()
                    .url("https://api.campus-app.example/api/v1/user/delPhoto")
                    .addParams("id", id)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (emptyEntityBean.isSuccess()) {
                                callBack.onSuccess(emptyEntityBean);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 获取相册
     */
    public static void album(String userId, String offset, MyStringCallBack<AlbumBean> callBack) {
        // userId and offset are sent exactly as the caller formats them; nothing here converts or
        // checks them.
        try {
            post()
                    .url("https://api.campus-app.example/api/v1/user/photoList")
                    .addParams("userId", userId)
                    .addParams("offset", offset)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            AlbumBean albumBean = new Gson().fromJson(response, AlbumBean.class);
                            if (albumBean.isSuccess()) {
                                callBack.onSuccess(albumBean);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 发布cp
     */
    public static void addCp(String requirement, String condition, String photo, MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            // requirement, condition and photo are sent as given, each under its own key.
            post()
                    .url("https://api.campus-app.example/api/v1/user/pair")
                    .addParams("requirement", requirement)
                    .addParams("condition", condition)
                    .addParams("photo", photo)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (emptyEntityBean.isSuccess()) {
                                callBack.onSuccess(emptyEntityBean);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 获取cp
     */
    public static void getCp(MyStringCallBack<CpBean> callBack) {
        try {
            // No parameters are sent with this request.
            post()
                    .url("https://api.campus-app.example/api/v1/user/getPair")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            CpBean cpBean = new Gson().fromJson(response, CpBean.class);
                            if (cpBean.isSuccess()) {
                                callBack.onSuccess(cpBean);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 拆散cp
     */
    public static void removeCp(String userId, MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            // removeCp names the other user by userId and posts to removePair. stopCp sends no
            // parameters and posts to delPair. They reach different endpoints and are not
            // interchangeable.
            post()
                    .url("https://api.campus-app.example/api/v1/user/removePair")
                    .addParams("userId", userId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (emptyEntityBean.isSuccess()) {
                                callBack.onSuccess(emptyEntityBean);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 终止自己的CP
     */
    public static void stopCp(MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            post()
                    .url("https://api.campus-app.example/api/v1/user/delPair")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            // From this method on, a reply marked as failed shows the server's
                            // message as a toast, and the callback is still skipped.
                            if (emptyEntityBean.isSuccess()) {
                                callBack.onSuccess(emptyEntityBean);
                            } else {

                                // The application context is used, so the toast does not depend on
                                // an Activity still being alive when the reply arrives.
                                ToastUtil.showToast(App.applicationContext, emptyEntityBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

//------------------------------------------------不在CP，进入单身--------------------------------------------------------------

    /**
     * 获取排好序的城市列表
     */
    public static void getCityList(MyStringCallBack<CityListBean> callBack) {
        try {
            // The list comes back already ordered; the ordering is not touched here.
            post()
                    .url("https://api.campus-app.example/api/v1/region/getRegionBySort")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            CityListBean cityListBean = new Gson().fromJson(response, CityListBean.class);
                            if (cityListBean.isSuccess()) {
                                callBack.onSuccess(cityListBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, cityListBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 通过城市id获取学校列表
     */
    public static void getSchoolList(String regionId, String natureType, MyStringCallBack<NotSingleSchoolListBean> callBack) {
        try {
            // Both values are written to the error log before the request is sent.
            LogUtils.e(regionId, natureType);
            // regionId and natureType are sent as given.
            post()
                    .url("https://api.campus-app.example/api/v1/schools/search/region")
                    .addParams("regionId", regionId)
                    .addParams("natureType", natureType)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            NotSingleSchoolListBean schoolListBean = new Gson().fromJson(response, NotSingleSchoolListBean.class);
                            if (schoolListBean.isSuccess()) {
                                callBack.onSuccess(schoolListBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, schoolListBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 获取不在cp的标签列表
     */
    public static void getNotSingleLabelList(MyStringCallBack<NotSingleLabelBean> callBack) {
        try {
            // No parameters are sent with this request.
            post()
                    .url("https://api.campus-app.example/api/v1/user/single/lable")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            NotSingleLabelBean labelBean = new Gson().fromJson(response, NotSingleLabelBean.class);
                            if (labelBean.isSuccess()) {
                                callBack.onSuccess(labelBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, labelBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 发布不在cp页面
     */
    public static void addNotSingleList(NotSingleInfoBean.EntityBean entityBean, MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            // entityBean is dereferenced here before anything is sent. A null bean therefore ends
            // in the outer catch, and no request is made.
            LogUtil.logi(entityBean.toString());
            // Three numeric fields (reqHeight, height, num) are turned into text with + "", so a
            // height of 170 is sent as "170". The other fields are sent as their getters return
            // them. updateNotSingleList sends the same eleven keys, so a field added here must be
            // added there too.
            post()
                    .url("https://api.campus-app.example/api/v1/user/single/add")
                    .addParams("schoolId", entityBean.getSchoolId())
                    .addParams("gradeRange", entityBean.getGradeRange())
                    .addParams("reqHeight", entityBean.getReqHeight() + "")
                    .addParams("othersLabel", entityBean.getOthersLabel())
                    .addParams("photo", entityBean.getPhoto())
                    .addParams("myLabel", entityBean.getMyLabel())
                    .addParams("height", entityBean.getHeight() + "")
                    .addParams("expect", entityBean.getExpect())
                    .addParams("unusual", entityBean.getUnusual())
                    .addParams("contact", entityBean.getContact())
                    .addParams("num", entityBean.getNum() + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean notSingleListBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (notSingleListBean.isSuccess()) {
                                callBack.onSuccess(notSingleListBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, notSingleListBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 编辑不在cp页面
     */
    public static void updateNotSingleList(NotSingleInfoBean.EntityBean entityBean, MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            // The bean is logged and dereferenced before sending, just as in addNotSingleList. A
            // null bean lands in the outer catch.
            LogUtil.logi(entityBean.toString());
            // The key set matches addNotSingleList exactly; only the endpoint differs.
            post()
                    .url("https://api.campus-app.example/api/v1/user/single/update")
                    .addParams("schoolId", entityBean.getSchoolId())
                    .addParams("gradeRange", entityBean.getGradeRange())
                    .addParams("reqHeight", entityBean.getReqHeight() + "")
                    .addParams("othersLabel", entityBean.getOthersLabel())
                    .addParams("photo", entityBean.getPhoto())
                    .addParams("myLabel", entityBean.getMyLabel())
                    .addParams("height", entityBean.getHeight() + "")
                    .addParams("expect", entityBean.getExpect())
                    .addParams("unusual", entityBean.getUnusual())
                    .addParams("contact", entityBean.getContact())
                    .addParams("num", entityBean.getNum() + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean notSingleListBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (notSingleListBean.isSuccess()) {
                                callBack.onSuccess(notSingleListBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, notSingleListBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 获取不在cp列表
     */
    public static void notSingleList(String offset, String proOffset, int pageNum, MyStringCallBack<NotSingleListBean> callBack) {
        try {
            // pageNum is an int converted to text, so 2 is sent as "2". offset and proOffset are
            // strings and pass through unchanged.
            post()
                    .url("https://api.campus-app.example/api/v1/user/single/list")
                    .addParams("offset", offset)
                    .addParams("proOffset", proOffset)
                    .addParams("pageNum", pageNum + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            NotSingleListBean notSingleListBean = new Gson().fromJson(response, NotSingleListBean.class);
                            if (notSingleListBean.isSuccess()) {
                                callBack.onSuccess(notSingleListBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, notSingleListBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 获取我的关注、粉丝和访客数量
     */
    public static void followFansVisitorNum(MyStringCallBack<FollowFansVisitBean> callBack) {
        try {
            post()
                    .url("https://api.campus-app.example/api/v1/follow/count")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            FollowFansVisitBean followFansBean = null;
                            // Unlike the other methods, this inner try catches both parse failures
                            // and exceptions thrown from the callback's onSuccess. Those are only
                            // printed: they are not sent to Bugly, and onError is not called.
                            try {
                                followFansBean = new Gson().fromJson(response, FollowFansVisitBean.class);

                                if (followFansBean.isSuccess()) {
                                    callBack.onSuccess(followFansBean);
                                } else {

                                    ToastUtil.showToast(App.applicationContext, followFansBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 获取自己在不在cp中的状态
     */
    public static void notSingleStatus(MyStringCallBack<NotSingleStatusBean> callBack) {
        try {
            // No parameters are sent; the state returned is that of the current session's user.
            post()
                    .url("https://api.campus-app.example/api/v1/user/single/status")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            NotSingleStatusBean notSingleStatusBean = new Gson().fromJson(response, NotSingleStatusBean.class);
                            if (notSingleStatusBean.isSuccess()) {
                                callBack.onSuccess(notSingleStatusBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, notSingleStatusBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 获取不在cp的个人信息
     */
    public static void getNotSingleInfo(MyStringCallBack<NotSingleInfoBean> callBack) {
        try {
            // No parameters are sent with this request.
            post()
                    .url("https://api.campus-app.example/api/v1/user/single/get")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            NotSingleInfoBean notSingleInfoBean = new Gson().fromJson(response, NotSingleInfoBean.class);
                            if (notSingleInfoBean.isSuccess()) {
                                callBack.onSuccess(notSingleInfoBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, notSingleInfoBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * 修改脱单状态为成功
     */
    public static void notSingleMeet(String userId, MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            // userId is sent as given under the "userId" key.
            post()
                    .url("https://api.campus-app.example/api/v1/user/single/success")
                    .addParams("userId", userId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (emptyEntityBean.isSuccess()) {
                                callBack.onSuccess(emptyEntityBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, emptyEntityBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 判断是否已关注
     */
    public static void isFollow(String userId, MyStringCallBack<FollowStatusBean> callBack) {
        try {
            // The follow state is read from the returned FollowStatusBean; a reply marked as
            // failed shows a toast and yields no callback.
            post()
                    .url("https://api.campus-app.example/api/v1/query/follow/flag")
                    .addParams("userId", userId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            FollowStatusBean followStatusBean = new Gson().fromJson(response, FollowStatusBean.class);
                            if (followStatusBean.isSuccess()) {
                                callBack.onSuccess(followStatusBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, followStatusBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 设置在线状态是否对别人可见
     */
    public static void onlineVisible(String visible, MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            // visible is sent as the caller's string, unchanged.
            post()
                    .url("https://api.campus-app.example/api/v1/userOnLine/visible")
                    .addParams("visible", visible)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (emptyEntityBean.isSuccess()) {
                                callBack.onSuccess(emptyEntityBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, emptyEntityBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 查看对方微信和qq
     */
    public static void lookWxQq(String userId, ParamsCallBack<LookWxQqBean> callBack) {
        try {
            // This method takes a ParamsCallBack rather than a MyStringCallBack, because it also
            // needs onFailed for replies the server marks as failed.
            post()
                    .url("https://api.campus-app.example/api/v1/user/single/look")
                    .addParams("userId", userId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            LookWxQqBean lookWxQqBean = new Gson().fromJson(response, LookWxQqBean.class);
                            if (lookWxQqBean.isSuccess()) {
                                callBack.onSuccess(lookWxQqBean);

                            } else {
                                // 把返回码交给调用方处理
                                callBack.onFailed(lookWxQqBean.getCode());
                                // The toast is requested after onFailed returns, so the caller's
                                // handling of the code runs first.
                                ToastUtil.showToast(App.applicationContext, lookWxQqBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 退出单身
     */
    public static void exitSingle(MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            // No parameters are sent with this request.
            post()
                    .url("https://api.campus-app.example/api/v1/user/single/delete")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (emptyEntityBean.isSuccess()) {
                                callBack.onSuccess(emptyEntityBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, emptyEntityBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 注销账号
     */
    public static void cancelAccount(MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            // This method only sends the request and reports the outcome. It clears no local state
            // on success.
            post()
                    .url("https://api.campus-app.example/api/v1/user/cancelUser")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (emptyEntityBean.isSuccess()) {
                                callBack.onSuccess(emptyEntityBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, emptyEntityBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

}
