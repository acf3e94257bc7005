/*
 * Removes cart entries by passing the cartIds string unchanged to api.cartRemove.
 */
package com.gartevio.guoxue.shop

suspend fun MallRepository.MallCartRemoveCoroutine(cartIds: String) = api.cartRemove(cartIds)
