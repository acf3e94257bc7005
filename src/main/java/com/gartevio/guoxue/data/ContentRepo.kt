package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.RetrofitClient
import retrofit2.http.GET
import retrofit2.http.Query

/** 内容接口：文章。 */
interface ContentApi {
    /** 文章详情 */
    @GET("Article/detail")
    suspend fun article(@Query("id") id: Int): ApiResult<ArticleDetail>
}

/** 内容仓库：持有内容接口。 */
object ContentRepo {
    val api: ContentApi by lazy { RetrofitClient.createService(ContentApi::class.java) }
}
