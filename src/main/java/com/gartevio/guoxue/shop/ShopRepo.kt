/*
 * Creates both Retrofit services lazily on first use and routes every call through
 * CourseRepo.safeCall, returning its ApiResult.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.data.OrderPreview
import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.OrderApi
import com.gartevio.guoxue.net.RetrofitClient
import com.gartevio.guoxue.net.StudyApi

/** 课程购买：下单试算与免费加入。 */
object ShopRepo {
    private val orderApi: OrderApi by lazy { RetrofitClient.createService(OrderApi::class.java) }
    private val studyApi: StudyApi by lazy { RetrofitClient.createService(StudyApi::class.java) }

    /**
     * Previews the order for a plan only, with the second argument left null.
     */
    suspend fun courseOrderPreview(planId: Int): ApiResult<OrderPreview> =
        CourseRepo.safeCall { orderApi.previewOrder(planId, null) }

    suspend fun joinFree(planId: Int): ApiResult<Any?> = CourseRepo.safeCall { studyApi.joinPlan(planId) }
}
