/*
 * Each invocation sends the stored nickname, avatar and bio to AuthRepo's profile update and does
 * not catch exceptions.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class UpdateProfileAction(
    private val nickname: String,
    private val avatar: String,
    private val bio: String
) {
    suspend operator fun invoke(): ApiResult<UserInfo> {
        return AuthRepo.api.updateProfile(nickname, avatar, bio)
    }
}
