package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.RetrofitClient
import retrofit2.http.GET
import retrofit2.http.Query

/** 内容接口：文章、服务。 */
interface ContentApi {
    /** 文章详情 */
    @GET("Article/detail")
    suspend fun article(@Query("id") id: Int): ApiResult<ArticleDetail>

    /** 服务（线下研修）详情 */
    @GET("Service/detail")
    suspend fun service(@Query("id") id: Int): ApiResult<ServiceDetail>
}

/** 内容仓库：持有内容接口。 */
object ContentRepo {
    val api: ContentApi by lazy { RetrofitClient.createService(ContentApi::class.java) }
}
