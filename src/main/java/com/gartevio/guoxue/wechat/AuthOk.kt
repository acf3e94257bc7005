/*
 * Stateless result meaning the session exchange succeeded.
 */
package com.gartevio.guoxue.wechat

object AuthOk
