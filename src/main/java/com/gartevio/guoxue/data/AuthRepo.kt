package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.net.RetrofitClient
import com.gartevio.guoxue.net.UserApi
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/** Wraps auth endpoints into domain ApiResult. */
object AuthRepo {
    /**
     * Built on first use rather than when the object initializes.
     */
    internal val api: UserApi by lazy { RetrofitClient.createService(UserApi::class.java) }

    suspend fun refreshSession(session: String): ApiResult<WxLoginData> {
        val r = safeCall { api.loginByWechat(session) }
        // 若 token/user 有效则直接落库
        val tk = r.data?.token
        val user = r.data?.user
        // Persists only when the token is non-empty and a user is present; any other outcome is
        // returned unchanged without touching storage.
        if (r.code == DomainCode.OK && !tk.isNullOrEmpty() && user != null) {
            AuthStorage.saveLogin(LoginData(tk, user))
        }
        return r
    }

    suspend fun refreshUserInfo(): ApiResult<UserInfo> {
        val r = safeCall { api.fetchProfile() }
        // 刷新成功 → 更新本地缓存
        if (r.code == DomainCode.OK) r.data?.let { AuthStorage.saveProfile(it) }
        return r
    }

    /** Updates nickname/avatar. */
    suspend fun updateProfile(nickname: String? = null, avatarUrl: String? = null, bio: String? = null): ApiResult<UserInfo> =
        safeCall { api.updateProfile(nickname, avatarUrl, bio) }

    suspend fun login(phone: String, password: String, client: String): ApiResult<LoginData> =
        safeCall { api.loginByPassword(phone, password, client) }.also { saveLoginResult(it) }

    /** SMS-code login; the server creates the account of an unknown phone. */
    suspend fun register(phone: String, code: String, client: String): ApiResult<LoginData> =
        safeCall { api.loginBySms(phone, code, client) }.also { saveLoginResult(it) }

    suspend fun resetPassword(phone: String, code: String, newPassword: String): ApiResult<LoginData> =
        safeCall { api.resetPassword(phone, code, newPassword) }.also { saveLoginResult(it) }

    /** Sends an SMS code to the phone. */
    suspend fun sendSms(phone: String): ApiResult<Unit> = safeCall { api.sendSms(phone) }

    /** Deletes the account with the code sent to its own phone; clears the local session on success. */
    suspend fun deleteAccount(code: String): ApiResult<Unit> = safeCall { api.deleteAccount(code) }.also {
        if (it.code == DomainCode.OK) AuthStorage.clear()
    }

    /**
     * Shared by login, register and reset: storage changes only on OK with non-null data.
     */
    private fun saveLoginResult(r: ApiResult<LoginData>) {
        if (r.code == DomainCode.OK) r.data?.let { AuthStorage.saveLogin(it) }
    }

    /** Logout; clears the local session on success. */
    suspend fun logout(): ApiResult<Unit> = safeCall { api.logout() }.also {
        if (it.code == DomainCode.OK) AuthStorage.clear()
    }

    // Maps network/parse failures to error results; cancellation is rethrown.
    internal suspend fun <T> safeCall(block: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: HttpException) {
            ApiResult(code = DomainCode.ERROR, msg = "网络异常(${e.code()}),请稍后重试")
        } catch (e: IOException) {
            ApiResult(code = DomainCode.ERROR, msg = "网络连接失败,请检查网络后重试")
        } catch (e: CancellationException) {
            // Must stay ahead of the generic Exception catch, otherwise coroutine cancellation
            // would turn into an error result and the caller would keep running.
            throw e
        } catch (e: Exception) {
            ApiResult(code = DomainCode.ERROR, msg = "数据异常,请稍后重试")
        }
    }
}
