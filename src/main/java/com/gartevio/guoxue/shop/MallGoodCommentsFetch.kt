/*
 * Packages one paged comment request for a single good as a no-argument suspend function to run
 * later; the api result comes back untyped as Any?.
 */
package com.gartevio.guoxue.shop

/** 拉取商品评价：调用时通过仓库的 api 请求指定商品的评价分页。 */
internal class MallGoodCommentsFetch(
    private val repository: MallRepository,
    private val goodId: Int,
    private val page: Int,
    private val pageSize: Int,
    private val filter: String,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? =
        repository.api.goodComments(goodId, page, pageSize, filter)
}
