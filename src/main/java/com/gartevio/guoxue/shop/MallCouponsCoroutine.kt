/*
 * Returns api.coupons() from the repository's api unchanged, with no extra handling.
 */
package com.gartevio.guoxue.shop

suspend fun MallRepository.MallCouponsCoroutine() = api.coupons()
