/*
 * Bundles app credentials, nested auth data and a group id.
 */
package com.gartevio.guoxue.data

data class ImTokenData(
    val app_id: String = "",
    val app_sign: String = "",
    val app_token: String = "",
    val auth: ImAuthData = ImAuthData(),
    val group_id: String = ""
) {
    /**
     * True only when all four strings and auth.user_id hold non-whitespace text.
     */
    val isConfigured get() = app_id.isNotBlank() &&
            app_sign.isNotBlank() &&
            app_token.isNotBlank() &&
            group_id.isNotBlank() &&
            auth.user_id.isNotBlank()
}
