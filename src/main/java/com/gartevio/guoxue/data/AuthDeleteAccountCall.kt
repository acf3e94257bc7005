/*
 * Wraps one account-deletion request, sending the held code through AuthRepo.
 */
package com.gartevio.guoxue.data

class AuthDeleteAccountCall(
    private val code: String,
) {
    suspend operator fun invoke() = AuthRepo.api.deleteAccount(code)
}
