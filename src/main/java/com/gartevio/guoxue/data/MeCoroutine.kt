/*
 * Fetches the user profile through the auth repository's API.
 */
package com.gartevio.guoxue.data

suspend fun meCoroutine(): UserDTO =
  AuthRepo.api().fetchProfile()
