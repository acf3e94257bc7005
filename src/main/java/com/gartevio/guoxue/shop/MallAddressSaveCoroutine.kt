/*
 * Bundles the fields of one address form and sends them to addressSave when invoked, acting as a
 * no-argument suspend function that yields an ApiResult.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.ApiResult

class MallAddressSaveCoroutine(
    private val repo: MallRepository,
    private val id: Int?,
    private val name: String,
    private val tel: String,
    private val province: String,
    private val city: String,
    private val county: String,
    private val address: String,
    private val isDefault: Int,
) : suspend () -> ApiResult<Any?> {
    /**
     * Each call resends the captured values; a null id is passed through as is.
     */
    override suspend operator fun invoke() =
        repo.api.addressSave(
            id = id,
            name = name,
            tel = tel,
            province = province,
            city = city,
            county = county,
            address = address,
            isDefault = isDefault,
        )
}
