/*
 * Declares Retrofit calls for account work: SMS, password and WeChat login, the current profile,
 * password reset, profile and avatar changes, phone change, logout and account deletion. The
 * login-style calls, reset, bind and phone change all return ApiResult<LoginData>, the type
 * AuthStorage.saveLogin stores. WeChat login returns WxLoginData instead. Most calls are GETs with
 * query parameters, while profile update, avatar upload, self SMS, phone change and deletion are
 * POSTs.
 */
package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.AvatarUploaded
import com.gartevio.guoxue.data.LoginData
import com.gartevio.guoxue.data.UserInfo
import com.gartevio.guoxue.data.WxLoginData
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 对应服务端契约 /api.php/Auth。
 * - smsLogin：手机号+短信验证码登录
 * - pwdLogin：手机号+密码登录
 * - me：当前登录用户信息
 */
interface UserApi {

    /** 手机号+短信验证码登录 */
    @GET("Auth/smsLogin")
    suspend fun loginBySms(
        @Query("phone") phone: String,
        @Query("code") code: String,
        @Query("client") client: String,
    ): ApiResult<LoginData>

    /** 手机号+密码登录 */
    @GET("Auth/pwdLogin")
    suspend fun loginByPassword(
        @Query("tel") tel: String,
        @Query("password") password: String,
        @Query("client") client: String,
    ): ApiResult<LoginData>

    /**
     * Reads the logged-in user's profile as UserInfo, the type AuthStorage.saveProfile stores
     * without touching the token.
     */
    @GET("Auth/me")
    suspend fun fetchProfile(): ApiResult<UserInfo>

    /** 忘记密码：phone + smsCode + password 三个 GET 参数 */
    @GET("Auth/resetPwd")
    suspend fun resetPassword(
        @Query("phone") phone: String,
        @Query("smsCode") smsCode: String,
        @Query("password") password: String,
    ): ApiResult<LoginData>

    /**
     * Server-side logout with no payload; local state is cleared separately by
     * LogoutEvents.logout, which also emits the event.
     */
    @GET("Auth/logout")
    suspend fun logout(): ApiResult<Unit>

    /** 修改资料（昵称/头像/简介） */
    @FormUrlEncoded
    @POST("Auth/updateProfile")
    suspend fun updateProfile(
        @Field("nickname") nickname: String?,
        @Field("avatar") avatar: String?,
        @Field("bio") bio: String?,
    ): ApiResult<UserInfo>

    /** 上传头像 */
    @Multipart
    @POST("Auth/uploadAvatar")
    suspend fun uploadAvatar(@Part file: MultipartBody.Part): ApiResult<AvatarUploaded>

    /** 给当前账号发送短信验证码 */
    @POST("Auth/smsSendSelf")
    suspend fun sendSmsSelf(): ApiResult<Any?>

    /** 微信登录（code 换取登录结果） */
    @GET("Auth/wxLogin")
    suspend fun loginByWechat(
        @Query("code") code: String,
    ): ApiResult<WxLoginData>

    /** 微信绑定手机号 */
    @GET("Auth/wxBind")
    suspend fun bindWechat(
        @Query("wxTicket") wxTicket: String,
        @Query("phone") phone: String,
        @Query("smsCode") smsCode: String,
    ): ApiResult<LoginData>

    /** 发送短信验证码 */
    @GET("Auth/smsSend")
    suspend fun sendSms(
        @Query("phone") phone: String,
    ): ApiResult<Unit>

    /**
     * Form-encoded POST with the new phone number and its SMS code; the reply is LoginData, the
     * same shape the login calls return.
     */
    @FormUrlEncoded
    @POST("Auth/changePhone")
    suspend fun changePhone(
        @Field("phone") phone: String,
        @Field("smsCode") smsCode: String,
    ): ApiResult<LoginData>

    /** 注销账号 */
    @FormUrlEncoded
    @POST("Auth/deleteAccount")
    suspend fun deleteAccount(
        @Field("code") code: String,
    ): ApiResult<Unit>
}
