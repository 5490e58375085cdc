/*
 * Retrofit declarations for account calls: login and logout, registration, phone checks and SMS
 * codes, two-step password recovery, nickname change, phone binding, third-party quick login,
 * avatar upload, version check and password change. Every method returns an RxJava Observable of
 * HttpResult. Calls typed with a raw HttpResult carry no typed payload, so callers such as
 * BaseSmsForPhoneActivity.getSimpleSmsCode check isSuccess and getMessage.
 */
package com.fentaren.tips.user.api;

import com.fentaren.common.entity.UserLoginResult;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.user.entity.ForgetPwdPneResult;
import com.fentaren.tips.user.entity.RegisterResult;
import com.fentaren.tips.user.entity.ThirdQuickLoginResult;
import com.fentaren.tips.user.entity.VersionCheckResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserApi {

    /**
     * 退出登陆接口使用的方法
     */
    @POST("/custom/logout.do")
    Observable<HttpResult> logout(@Query("userType") String userRole);

    /**
     * 登陆接口
     */
    @POST("/custom/login.do")
    Observable<HttpResult<UserLoginResult>> login(@QueryMap Map<String, String> params);

    /**
     * 上传头像接口
     */
    @Multipart
    @POST("/custom/upLoadPhoto.do")
    Observable<HttpResult<String>> uploadPhoto(@Part MultipartBody.Part photoPart);

    /**
     * 检查手机号
     */
    @GET("/public/checkPhone.do")
    Observable<HttpResult> checkPhone(@QueryMap Map<String, String> params);

    /**
     * 发送短信验证码
     */
    @POST("/public/sendSms.do")
    Observable<HttpResult> sendSms(@QueryMap Map<String, String> params);

    /**
     * 发送短信接口 => 特定验证码接口
     */
    @POST("/public/sendSmsSec.do")
    Observable<HttpResult> sendSmsSec(@QueryMap Map<String, String> params);

    /**
     * 注册接口
     */
    @POST("/custom/register.do")
    Observable<HttpResult<RegisterResult>> register(@QueryMap Map<String, String> params);

    /**
     * 忘记密码：第一步
     */
    @POST("/public/findPwdOneStep.do")
    Observable<HttpResult<ForgetPwdPneResult>> findPwdOneStep(@QueryMap Map<String, String> params);

    /**
     * 忘记密码：第二步
     */
    @POST("/public/findPwdTwoStep.do")
    Observable<HttpResult> findPwdTwoStep(@QueryMap Map<String, String> params);

    /**
     * 修改昵称
     */
    @POST("/custom/modifyNickId.do")
    Observable<HttpResult> modifyNickname(@QueryMap Map<String, String> params);

    /**
     * 解绑手机号
     */
    @POST("/custom/unBindPhone.do")
    Observable<HttpResult> unbindPhone(@QueryMap Map<String, String> params);

    /**
     * 绑定手机号
     */
    @POST("/custom/bindPhone.do")
    Observable<HttpResult> bindPhone(@QueryMap Map<String, String> params);

    /**
     * 第三方快速登陆
     */
    @POST("/custom/quickLogin.do")
    Observable<HttpResult<ThirdQuickLoginResult>> quickLogin(@QueryMap Map<String, String> params);

    /**
     * 检查第三方快速登陆的绑定
     */
    @POST("/custom/checkQuickBind.do")
    Observable<HttpResult> checkQuickBind(@QueryMap Map<String, String> params);

    /**
     * 第三方快速登陆绑定
     */
    @POST("/custom/bindQuick.do")
    Observable<HttpResult<UserLoginResult>> bindQuick(@QueryMap Map<String, String> params);

    /**
     * 第三方快速注册
     */
    @POST("/custom/quickRegist.do")
    Observable<HttpResult<RegisterResult>> quickRegister(@QueryMap Map<String, String> params);

    /**
     * 检查版本更新
     */
    @POST("/custom/app/checkUserVersion.do")
    Observable<HttpResult<VersionCheckResult>> checkUserVersion(@QueryMap Map<String, String> params);

    /**
     * 修改密码
     */
    @POST("/public/modifyPassword.do")
    Observable<HttpResult<Object>> modifyPassword(@QueryMap Map<String, String> params);
}
