/*
 * Suspend function object that fetches one page of category items, passing the category, the
 * optional subcategory and price filters, the sort key and the paging straight to the API.
 */
package com.gartevio.guoxue.shop

public class ShopCategoryFetcher(
    private val repo: ShopRepository,
    private val cat: Int,
    private val sub: Int?,
    private val priceId: Int?,
    private val sort: String,
    private val page: Int,
    private val pageSize: Int,
) : suspend () -> ShopResult<ShopCategoryData> {
    override suspend fun invoke(): ShopResult<ShopCategoryData> = repo.api.getCategory(cat, sub, priceId, sort, page, pageSize)
}
