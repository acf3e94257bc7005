/*
 * Declares the book endpoints as Retrofit suspend calls, each returning ApiResult: categories, a
 * paged and filterable list, detail, chapter text, and favorite toggle and list. Null query
 * arguments are left out of the request by Retrofit, so getBookList with no arguments sends no
 * filters or paging.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * toggleFavorite is the only POST here; it sends book_id as a form field, which is why it carries
 * FormUrlEncoded.
 */
interface BookApi {

    /** 典籍分类 */
    @GET("Book/cates")
    suspend fun getCates(): ApiResult<BookCatesData>

    /** 典籍列表（分页，可按分类/关键词筛选） */
    @GET("Book/list")
    suspend fun getBookList(
        @Query("cate") cate: Int? = null,
        @Query("kw") kw: String? = null,
        @Query("page") page: Int? = null,
        @Query("page_size") pageSize: Int? = null,
    ): ApiResult<BookPage>

    /** 典籍详情 */
    @GET("Book/detail")
    suspend fun getBookDetail(@Query("id") id: Int): ApiResult<BookDetailData>

    /** 典籍章节正文 */
    @GET("Book/chapter")
    suspend fun getChapter(
        @Query("book") bookId: Int,
        @Query("id") chapterId: Int,
    ): ApiResult<BookChapterData>

    /** 收藏/取消典籍 */
    @FormUrlEncoded
    @POST("Book/favToggle")
    suspend fun toggleFavorite(@Field("book_id") bookId: Int): ApiResult<BookFavToggled>

    /** 我的已藏典籍 */
    @GET("Book/favList")
    suspend fun getFavList(): ApiResult<BookFavListData>
}
