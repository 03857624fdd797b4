package com.soldato.myapplication.utils;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.App;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MeetMyScoreBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MeetPhotoBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MyScoreListBean;
import com.soldato.myapplication.utils.MyInterface.CancelCallBack;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;

import java.io.File;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

/**
 * Static helpers, one per endpoint, each sending a single POST with a callback. Any exception
 * thrown while building the request is caught by the outer catch and reported to CrashReport, so
 * the caller's callback is never called. The same holds in onResponse when the body cannot be
 * parsed, parses to null, or the caller's own onSuccess throws.
 */
public class OkHttpTools {

    /**
     * 登录
     * @param mobile
     * @param code
     * @param callBack
     */
     public static void login(String mobile, String code, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://www.service-host.example/api/v2/login")
                    .addParams("mobile", mobile)
                    .addParams("code", code)
                    .addParams("os", "android")
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The exception itself is not forwarded, so the caller learns only
                            // that the request failed.
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // The raw body is passed on unparsed, so the caller must decide
                                // success itself. If the caller's onSuccess throws, the catch
                                // below only reports it.
                                callBack.onSuccess(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            // Reached when building or sending the request throws, in which case callBack is never
            // called.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 验证码发送
     * @param mobile
     * @param callBack
     */
    public static void sendCode(String mobile, final MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            post()
                    .url("https://www.service-host.example/api/v2/register/sendCode")
                    .addParams("mobile", mobile)
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // The bean is passed on whether or not the server reports success,
                                // so the caller must check it.
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                callBack.onSuccess(bean);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 修改备注
     * @param userId
     * @param remark
     * @param callBack
     */
    public static void editRemark(int userId, String remark, final MyStringCallBack callBack) {
        try {
            // userId is sent as decimal text, so 42 becomes "42".
            post()
                    .url("https://www.service-host.example/api/v3/userRemark/save")
                    .addParams("secret", AES.encode())
                    .addParams("userId", userId + "")
                    .addParams("remark", remark)
                    .build()
                    .execute(new SimpleStringCallback() {
                        // Only onResponse is overridden here, so a transport failure never reaches
                        // callBack.
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (bean.isSuccess()) {
                                    // Success sends an empty string. On failure only a toast is
                                    // shown and callBack hears nothing.
                                    callBack.onSuccess("");
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * ----------------------------------------------------  图片管理 -----------------------------------------------
     */

    /**
     * 上传图片
     * @param file
     * @param type 图片类型
     * @param callBack
     */
    public static void upLoadImager(File file, String type, final MyStringCallBack<ImgUploadBean> callBack) {
        try {
            // file.getName() runs while the request is built, so a null file throws here. The
            // outer catch handles it and callBack gets no call.
            post()
                    .url("https://www.service-host.example/api/v2/static/uploadFile/img")
                    .addParams("type", type)
                    .addParams("secret", AES.encode())
                    .addFile("mFile", file.getName(), file)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                ImgUploadBean bean = new Gson().fromJson(response, ImgUploadBean.class);
                                // Any non-zero error code counts as failure, and onFailed carries
                                // no detail from the response.
                                if (bean.getError() == 0) {
                                    callBack.onSuccess(bean);
                                } else {
                                    //失败
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 头像收藏
     * @param file
     * @param type 图片类型
     * @param callBack
     */
    public static void collectionImager(File file, String type, final MyStringCallBack<ImgUploadBean> callBack) {
        try {
            // Same endpoint and parameters as upLoadImager. Only the handling of error codes in
            // onResponse differs.
            post()
                    .url("https://www.service-host.example/api/v2/static/uploadFile/img")
                    .addParams("type", type)
                    .addParams("secret", AES.encode())
                    .addFile("mFile", file.getName(), file)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                ImgUploadBean bean = new Gson().fromJson(response, ImgUploadBean.class);
                                // Only error codes 0 and 2 reach the caller. Any other code ends
                                // here with no callback at all, while upLoadImager treats every
                                // non-zero code as onFailed.
                                if (bean.getError() == 0) {
                                    callBack.onSuccess(bean);
                                } else if (bean.getError() == 2) {
                                    //失败
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 上传图片（可取消）
     * @param file
     * @param type 图片类型
     * @param callBack
     */
    public static void upLoadImg(File file, String type, final CancelCallBack<String> callBack) {
        try {
            // The IMG_UPLOAD tag lets this upload be cancelled by tag. The error handler below
            // expects a cancelled call to arrive in onError, not in onResponse.
            post()
                    .url("https://www.service-host.example/api/v2/static/uploadFile/img")
                    .addParams("type", type)
                    .addParams("secret", AES.encode())
                    .addFile("mFile", file.getName(), file)
                    .tag("IMG_UPLOAD")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // callBack may be null here; a null callback, or an exception with no
                            // message, drops the error with no notice. A cancel is recognised only
                            // by the exact message "Canceled", and any other text is reported as
                            // onError.
                            if (callBack != null && e.getMessage() != null) {
                                if (e.getMessage().equals("Canceled")) {
                                    callBack.onCancel();
                                } else {
                                    callBack.onError();
                                }
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                ImgUploadBean bean = new Gson().fromJson(response, ImgUploadBean.class);
                                if (bean.getError() == 0) {
                                    // Only the uploaded file's name is handed back, not the whole
                                    // bean.
                                    callBack.onSuccess(bean.getName());
                                } else {
                                    //失败
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void inProgress(float progress, long total, int id) {
                            // Progress is only passed to the base class, so callBack never sees
                            // it.
                            super.inProgress(progress, total, id);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 保存匹配设置信息
     * @param map
     * @param callBack
     */
    public static void saveMeetInfo(Map map, final MyStringCallBack callBack) {
        try {
            // Every value is cast to String. A non-String entry throws ClassCastException before
            // post() runs, so no request is sent and callBack is never called. A missing key
            // yields null for that parameter.
            String schoolType = (String) map.get("schoolType");
            String meetSex = (String) map.get("meetSex");
            String schoolIds = (String) map.get("schoolIds");
            String gradeBeginId = (String) map.get("gradeBeginId");
            String gradeEndId = (String) map.get("gradeEndId");
            String selectLabel = (String) map.get("selectLabel");
            // isVisible is read from the key_our_school_is_visibility preference with a default of
            // false, so a device that never stored it sends "0".
            post()
                    .url("https://www.service-host.example/api/v7/meet/expand/save")
                    .addParams("secret", AES.encode())
                    .addParams("schoolType", schoolType)
                    .addParams("schoolIds", schoolIds)
                    .addParams("gradeBeginId", gradeBeginId)
                    .addParams("gradeEndId", gradeEndId)
                    .addParams("selectLabel", selectLabel)
                    .addParams("meetSex", meetSex)
                    .addParams("isVisible", SharedPrefUtil.getBoolean(App.applicationContext, "key_our_school_is_visibility", false) ? "1" : "0") //0否，1是
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The toast is shown before callBack.onError, so the user sees it even
                            // if the callback throws.
                            ToastUtil.showToast(App.applicationContext, "开始匹配失败，请重试！");
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess("");
                                } else {
                                    // onFailed runs before the server's message is toasted, and
                                    // both happen on every unsuccessful response.
                                    callBack.onFailed();
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 保存我的匹配资料
     * @param map
     * @param callBack
     */
    public static void saveMyMeetInfo(Map map, final MyStringCallBack callBack) {
        try {
            String myLabels = (String) map.get("myLabels");
            String questions = (String) map.get("questions");
            String avatarList = (String) map.get("avatarList");
            String star = (String) map.get("star");
            post()
                    .url("https://www.service-host.example/api/v7/meet/personalInfor/save")
                    .addParams("secret", AES.encode())
                    .addParams("myLabels", myLabels)
                    .addParams("star", star)
                    .addParams("questions", questions)
                    .addParams("avatarList", avatarList)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The toast comes first, as in saveMeetInfo, so it appears even if
                            // callBack.onError throws.
                            ToastUtil.showToast(App.applicationContext, "数据请求失败，请重试！");
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess("");
                                } else {
                                    // The caller is told first and the server's message is toasted
                                    // after, so a throwing onFailed skips the toast.
                                    callBack.onFailed();
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 保存匹配设置信息（仅学校类型）
     * @param schoolType
     * @param callBack
     */
    public static void saveMeetInfo(String schoolType, final MyStringCallBack callBack) {
        try {
            // This overload posts to the same endpoint as the Map version but sends only
            // schoolType and isVisible, with no secret and none of the other matching fields.
            post()
                    .url("https://www.service-host.example/api/v7/meet/expand/save")
                    .addParams("schoolType", schoolType)
                    .addParams("isVisible", SharedPrefUtil.getBoolean(App.applicationContext, "key_our_school_is_visibility", false) ? "1" : "0")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.showToast(App.applicationContext, "开始匹配失败，请重试！");
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                // Same success and failure handling as the Map overload, with an
                                // empty string on success.
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess("");
                                } else {
                                    callBack.onFailed();
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 保存匹配成功的用户
     * @param passiveUserId
     * @param callBack
     */
    public static void saveUserMateData(int passiveUserId, final MyStringCallBack callBack) {
        try {
            // Only passiveUserId is sent, as decimal text, with no secret.
            post()
                    .url("https://www.service-host.example/api/v7/meet/expand/success/save")
                    .addParams("passiveUserId", passiveUserId + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                // The bean is handed over whatever its success flag is, so the
                                // caller must inspect it.
                                callBack.onSuccess(bean);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 美照列表
     * @param ids
     * @param callBack
     */
    public static void getMeetPhotoList(Set<Integer> ids, final MyStringCallBack callBack) {
        try {
            // ids goes as one JSON array string, so a set holding 3 and 7 becomes "[3,7]" in the
            // set's iteration order, and an empty set becomes "[]". The getMeetPhotoList tag lets
            // the pending request be cancelled by that name.
            post()
                    .url("https://www.service-host.example/api/v1/score/avatarScoreIndex")
                    .addParams("ids", new Gson().toJson(ids))
                    .tag("getMeetPhotoList")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                MeetPhotoBean bean = new Gson().fromJson(response, MeetPhotoBean.class);
                                // On failure the caller gets onFailed and the user also sees the
                                // server's message.
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    //请求错误
                                    callBack.onFailed();
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }

                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 美照打分数据
     * @param callBack
     */
    public static void getMeetScore(final MyStringCallBack callBack) {
        try {
            // No parameters are sent. With no onError override, a transport failure does not reach
            // callBack.
            post()
                    .url("https://www.service-host.example/api/v1/score/shareGet")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                MeetMyScoreBean bean = new Gson().fromJson(response, MeetMyScoreBean.class);
                                // On failure only a toast is shown, and callBack hears nothing.
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    //请求错误
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 保存手机号
     * @param mobile
     * @param callBack
     */
    public static void saveMeetPhoneNum(String mobile, final MyStringCallBack callBack) {
        try {
            // No onError override here, so only a server response can reach callBack.
            post()
                    .url("https://www.service-host.example/api/v3/user/mobile")
                    .addParams("secret", AES.encode())
                    .addParams("mobile", mobile)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                // Success sends an empty string, and failure sends onFailed
                                // followed by the server's message as a toast.
                                if (bean.isSuccess()) {
                                    callBack.onSuccess("");
                                } else {
                                    //请求错误
                                    callBack.onFailed();
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 重置匹配状态
     * @param callBack
     */
    public static void meetGirlReset(final MyStringCallBack callBack) {
        try {
            // Only secret is sent.
            post()
                    .url("https://www.service-host.example/api/v2.1/meet/status/reset")
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                // The raw body is passed on unparsed, so the caller must check the
                                // result itself.
                                callBack.onSuccess(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 排除指定用户
     * @param userId
     * @param callBack
     */
    public static void deleteBoy(int userId, final MyStringCallBack callBack) {
        try {
            // userId is sent as decimal text. With no onError override, a transport failure does
            // not reach callBack.
            post()
                    .url("https://www.service-host.example/api/v2.1/meet/expand/exclude")
                    .addParams("secret", AES.encode())
                    .addParams("userId", userId + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (bean.isSuccess()) {
                                    // On failure only a toast is shown, and callBack is not told.
                                    callBack.onSuccess("");
                                } else {
                                    //请求错误
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    //给个分
    public static void giveTaScore(int userId, int score, final MyStringCallBack callBack) {
        try {
            // userId and score go as decimal text, with no range check on score here.
            post()
                    .url("https://www.service-host.example/api/v1/score/avatarScoreMark")
                    .addParams("userId", userId + "")
                    .addParams("score", score + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                // Success sends an empty string, and failure sends onFailed plus a
                                // toast of the server's message.
                                if (bean.isSuccess()) {
                                    callBack.onSuccess("");
                                } else {
                                    //请求错误
                                    callBack.onFailed();
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    //保存分享记录
    public static void shareSave(final MyStringCallBack callBack) {
        try {
            // Only secret is sent. With no onError override, a transport failure does not reach
            // callBack.
            post()
                    .url("https://www.service-host.example/api/v3/appShare/save")
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (bean.isSuccess()) {
                                    // On failure only a toast is shown, and callBack is not told.
                                    callBack.onSuccess("");
                                } else {
                                    //请求错误
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 分享后保存boy数据
     * @param callBack
     */
    public static void shareBoySave(final MyStringCallBack callBack) {
        try {
            // Only secret is sent.
            post()
                    .url("https://www.service-host.example/api/v3/meet/boyShare/save")
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                // Failure calls onFailed without showing any message, unlike most
                                // methods here.
                                if (bean.isSuccess()) {
                                    callBack.onSuccess("");
                                } else {
                                    //请求错误
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 我的美照分列表
     * @param offset
     * @param callBack
     */
    public static void getMyBeautyScoreList(String offset, final MyStringCallBack callBack) {
        try {
            // offset is passed through as given. With no onError override, a transport failure
            // does not reach callBack.
            post()
                    .url("https://www.service-host.example/api/v1/score/userAvatarMarkList")
                    .addParams("offset", offset)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                MyScoreListBean bean = new Gson().fromJson(response, MyScoreListBean.class);
                                // On failure only a toast is shown, and callBack is not told.
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    //请求错误
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    //设置美照对同校是否可见
    public static void meetPhotoInvisible(int type, final MyStringCallBack callBack) {
        try {
            // type is sent as decimal text. With no onError override, a transport failure does not
            // reach callBack.
            post()
                    .url("https://www.service-host.example/api/v1/score/hieldSameSchool")
                    .addParams("secret", AES.encode())
                    .addParams("type", type + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                // Success sends an empty string. On failure only a toast is shown,
                                // and callBack is not told.
                                if (bean.isSuccess()) {
                                    callBack.onSuccess("");
                                } else {
                                    //请求错误
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
