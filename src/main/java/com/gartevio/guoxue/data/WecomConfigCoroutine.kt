/*
 * Fetches the WeCom config through the chat repository's API, passing a fixed argument.
 */
package com.gartevio.guoxue.data

suspend fun wecomConfigCoroutine(): WecomConfig =
  CsChatRepository.api().fetchWecomConfig("gx")
