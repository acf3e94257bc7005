package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.OrderCreateResult
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.data.OrderListData
import com.gartevio.guoxue.data.OrderPayResult
import com.gartevio.guoxue.data.OrderPreview
import retrofit2.http.GET
import retrofit2.http.Query

/** 订单购买（/api.php/Corder） */
interface OrderApi {

    /** 购买预览 */
    @GET("Corder/preview")
    suspend fun previewOrder(
        @Query("plan_id") planId: Int,
        @Query("coupon_id") couponId: Int?,
    ): ApiResult<OrderPreview>

    /** 创建订单 */
    @GET("Corder/create")
    suspend fun createOrder(
        @Query("plan_id") planId: Int,
        @Query("channel") channel: String,
        @Query("coupon_id") couponId: Int?,
    ): ApiResult<OrderCreateResult>

    /** 发起支付 */
    @GET("Corder/pay")
    suspend fun payOrder(
        @Query("order_no") orderNo: String,
    ): ApiResult<OrderPayResult>

    /** 订单详情 */
    @GET("Corder/detail")
    suspend fun fetchOrderDetail(
        @Query("order_no") orderNo: String,
    ): ApiResult<OrderItem>

    /** 我的订单列表 */
    @GET("Corder/list")
    suspend fun fetchOrders(
        @Query("page") page: Int,
    ): ApiResult<OrderListData>
}
