/*
 * Marks the address with the given id as default through the repository API.
 */
package com.gartevio.guoxue.shop

class SetDefaultAddressCall(private val repo: MallRepository, private val id: Int) {
    suspend operator fun invoke() = repo.api.addressSetDefault(id)
}
