/*
 * Suspend function object that requests the mall address list from the repository's API and
 * returns the result unchanged.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.ApiResult

public class MallAddressListFetcher(private val repo: MallRepository) : suspend () -> ApiResult<List<MallAddress>> {
    override suspend fun invoke(): ApiResult<List<MallAddress>> = repo.api.addressList()
}
