/*
 * Forwards cartId and num unchanged to api.cartUpdate and returns its result.
 */
package com.gartevio.guoxue.shop

suspend fun MallRepository.MallCartUpdateCoroutine(cartId: Int, num: Int) = api.cartUpdate(cartId, num)
