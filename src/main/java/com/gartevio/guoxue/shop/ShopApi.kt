/*
 * Declares the shop backend's Retrofit endpoints as suspend functions, each returning its payload
 * wrapped in ShopResult. Category browsing and keyword search both decode into ShopCategoryData.
 * Retrofit leaves a null @Query value out of the request, so a null sub or priceId sends no
 * filter.
 */
package com.gartevio.guoxue.shop

import retrofit2.http.GET
import retrofit2.http.Query

interface ShopApi {
    /**
     * 首页总接口。
     */
    @GET("shop/home")
    suspend fun getHome(): ShopResult<ShopHomeData>

    /**
     * 分类页。
     */
    @GET("shop/category")
    suspend fun getCategory(
        @Query("cat") cat: Int,
        @Query("sub") sub: Int?,
        @Query("price_id") priceId: Int?,
        @Query("sort") sort: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): ShopResult<ShopCategoryData>

    /**
     * 关键词搜索，复用 category 的响应结构。
     */
    @GET("shop/search")
    suspend fun searchProducts(
        @Query("kw") kw: String,
        @Query("sort") sort: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): ShopResult<ShopCategoryData>

    /**
     * 商品详情。
     */
    @GET("shop/product")
    suspend fun getProduct(@Query("id") id: Int): ShopResult<ShopProductDetail>
}
