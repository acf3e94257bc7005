/*
 * Keeps the login session in private SharedPreferences. The token is stored AES-GCM encrypted
 * under K_TOKEN_ENC as base64 of the IV followed by the ciphertext, while uid, username, tel and
 * avatar are plain strings. init must run first: until then every getter returns an empty string
 * and disk writes are skipped. getToken decrypts once and keeps the result in tokenCache, which
 * saveLogin, clear and init also set. A plaintext token under K_TOKEN is read as a fallback, and
 * init re-encrypts it.
 */
package com.gartevio.guoxue.net

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.gartevio.guoxue.GuoxueApp
import com.gartevio.guoxue.data.LoginData
import com.gartevio.guoxue.data.UserInfo
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/**
 * 登录态本地存储。
 */
object AuthStorage {
    private const val PREF_NAME = "guoxue_auth"
    private const val K_TOKEN = "token"
    private const val K_TOKEN_ENC = "token_enc"
    private const val K_UID = "uid"
    private const val K_USERNAME = "username"
    private const val K_TEL = "tel"
    private const val K_AVATAR = "avatar"

    private var prefs: SharedPreferences? = null

    // 写入即加密（AES-GCM），读时解密并缓存于内存，避免每次读取都解密。
    @Volatile
    private var tokenCache: String? = null

    fun clear() {
        prefs?.edit()?.clear()?.apply()
        // Caching an empty string rather than null makes getToken report no token without reading
        // prefs, until init resets the cache.
        tokenCache = ""
    }

    fun getAvatar(): String = prefs?.getString(K_AVATAR, "") ?: ""

    fun getTel(): String = prefs?.getString(K_TEL, "") ?: ""

    fun getToken(): String {
        // A null cache means not read yet; any non-null value, even an empty one, is returned as
        // is.
        tokenCache?.let { return it }
        val p = prefs
        val plain = if (p == null) {
            ""
        } else {
            val enc = p.getString(K_TOKEN_ENC, null)
            if (enc != null) {
                // Any failure, such as bad base64, a blob shorter than 12 bytes, a wrong key or a
                // tag mismatch, yields an empty token, and that empty token is then cached.
                runCatching {
                    val blob = Base64.decode(enc, Base64.NO_WRAP)
                    // The first 12 bytes are the IV that saveToken prepended; the rest is the
                    // ciphertext with its 128-bit GCM tag.
                    val iv = blob.copyOfRange(0, 12)
                    val ct = blob.copyOfRange(12, blob.size)
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    cipher.init(Cipher.DECRYPT_MODE, AuthCipher.secretKey(), GCMParameterSpec(128, iv))
                    String(cipher.doFinal(ct), Charsets.UTF_8)
                }.getOrNull() ?: ""
            } else {
                // 旧版明文 token。
                p.getString(K_TOKEN, "") ?: ""
            }
        }
        tokenCache = plain
        return plain
    }

    fun getUid(): String = prefs?.getString(K_UID, "") ?: ""

    fun getUsername(): String = prefs?.getString(K_USERNAME, "") ?: ""

    fun init(app: GuoxueApp) {
        prefs = app.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        tokenCache = null // 下次读取时重新从存储解密。
        // Reading K_TOKEN once prefs is set moves a leftover plaintext token to encrypted storage,
        // because saveToken also removes the plaintext key.
        val raw = prefs?.getString(K_TOKEN, "") ?: ""
        // 磁盘上的旧明文 token 重新加密保存。
        if (!raw.isEmpty()) saveToken(raw)
    }

    /**
     * Relies on getToken, so the empty string cached by clear counts as logged out.
     */
    fun isLoggedIn(): Boolean = getToken().isNotEmpty()

    fun saveLogin(login: LoginData) {
        // The cache is set before writing, so getToken returns the new token even when prefs is
        // not ready and nothing reaches disk.
        tokenCache = login.token
        saveToken(login.token)
        prefs?.edit()?.apply {
            putString(K_UID, login.user.id.toString())
            putString(K_USERNAME, login.user.user_name)
            putString(K_TEL, login.user.tel)
            putString(K_AVATAR, login.user.avatar)
            apply()
        }
    }

    /** 刷新资料（token 不变） */
    fun saveProfile(profile: UserInfo) {
        prefs?.edit()?.apply {
            putString(K_UID, profile.id.toString())
            putString(K_USERNAME, profile.user_name)
            putString(K_TEL, profile.tel)
            putString(K_AVATAR, profile.avatar)
            apply()
        }
    }

    fun saveToken(token: String) {
        val p = prefs ?: return
        // The plaintext key is dropped on every save, so only the encrypted form remains unless
        // encryption fails below.
        val edit = p.edit().remove(K_TOKEN) // 清除可能存在的旧明文 token
        if (token.isEmpty()) {
            edit.remove(K_TOKEN_ENC)
        } else {
            val blob = runCatching {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(Cipher.ENCRYPT_MODE, AuthCipher.secretKey())
                // The cipher picks a fresh IV at init; it is prepended to the ciphertext so that
                // getToken can split it off again at byte 12.
                val iv = cipher.iv
                val ct = cipher.doFinal(token.toByteArray(Charsets.UTF_8))
                Base64.encodeToString(iv + ct, Base64.NO_WRAP)
            }.getOrNull()
            if (blob != null) {
                edit.putString(K_TOKEN_ENC, blob)
            } else {
                // 加密失败时退化为明文存储。
                edit.putString(K_TOKEN, token)
            }
        }
        edit.apply()
    }
}
