/*
 * Forwards keyword, sort, page and pageSize unchanged to api.searchProducts and returns its
 * result.
 */
package com.gartevio.guoxue.shop

suspend fun ShopRepository.searchProducts(kw: String, sort: String, page: Int, pageSize: Int) = api.searchProducts(kw, sort, page, pageSize)
