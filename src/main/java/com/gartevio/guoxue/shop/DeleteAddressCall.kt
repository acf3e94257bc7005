/*
 * Deletes the address with the given id through the repository API.
 */
package com.gartevio.guoxue.shop

class DeleteAddressCall(private val repo: MallRepository, private val id: Int) {
    suspend operator fun invoke() = repo.api.addressDelete(id)
}
