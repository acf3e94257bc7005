/*
 * Declares the shop's HTTP endpoints for Retrofit: cart, orders, addresses, coupons, comments and
 * invoices, each a suspend call whose server reply comes back wrapped in ApiResult. Reads use GET
 * with query parameters. Every write is a form-encoded POST whose @Field strings are the names the
 * server sees, so renaming a Kotlin parameter changes nothing on the wire, but editing a field
 * string does. Nullable fields, such as the deductions in orderCreate or the tax number and email
 * in invoiceApply, are left out of the form when null.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The interface holds no state. Each method must be called from a coroutine, and its relative path
 * is resolved against the base URL of the Retrofit instance that creates it.
 */
interface MallApi {

    // ── 购物车 ──
    @GET("Mall/cartList")
    suspend fun cartList(): ApiResult<MallCartData>

    /**
     * hid, modelId and num are sent unchanged as the form fields hid, model_id and num.
     */
    @FormUrlEncoded
    @POST("Mall/cartAdd")
    suspend fun cartAdd(
        @Field("hid") hid: Int,
        @Field("model_id") modelId: Int,
        @Field("num") num: Int
    ): ApiResult<Any?>

    /**
     * Sends only the cart line id and a num value, and the reply is typed Unit, so the caller gets
     * no updated cart back.
     */
    @FormUrlEncoded
    @POST("Mall/cartUpdate")
    suspend fun cartUpdate(
        @Field("cart_id") cartId: Int,
        @Field("num") num: Int
    ): ApiResult<Unit>

    /**
     * All ids to remove travel in one string field, cart_ids, which orderCreate also takes as a
     * plain string.
     */
    @FormUrlEncoded
    @POST("Mall/cartRemove")
    suspend fun cartRemove(@Field("cart_ids") cartIds: String): ApiResult<Any?>

    // ── 订单 ──
    @FormUrlEncoded
    @POST("Mall/orderCreate")
    suspend fun orderCreate(
        @Field("address_id") addressId: Int,
        @Field("cart_ids") cartIds: String,
        @Field("coupon_id") couponId: Long,
        @Field("order_note") orderNote: String,
        @Field("deduction_free") deductionFree: Double?,
        @Field("deduction_integral") deductionIntegral: Double?
    ): ApiResult<MallOrderCreateResp>

    /**
     * Both values go out as form fields. channel is passed exactly as given, with no check on this
     * side.
     */
    @FormUrlEncoded
    @POST("Mall/orderPay")
    suspend fun orderPay(
        @Field("order_id") orderId: Int,
        @Field("channel") channel: String
    ): ApiResult<MallOrderPayResp>

    /**
     * status, page and page_size are non-null, so every request carries all three query
     * parameters.
     */
    @GET("Mall/orderList")
    suspend fun orderList(
        @Query("status") status: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): ApiResult<MallOrderListData>

    @GET("Mall/orderDetail")
    suspend fun orderDetail(@Query("id") id: Int): ApiResult<MallOrderDetail>

    @FormUrlEncoded
    @POST("Mall/orderDelete")
    suspend fun orderDelete(@Field("id") id: Int): ApiResult<Unit>

    @FormUrlEncoded
    @POST("Mall/orderConfirmReceive")
    suspend fun orderConfirmReceive(@Field("id") id: Int): ApiResult<Unit>

    @FormUrlEncoded
    @POST("Mall/orderRefund")
    suspend fun orderRefund(
        @Field("id") id: Int,
        @Field("reason") reason: String
    ): ApiResult<Unit>

    // ── 地址 ──
    @GET("Mall/addressList")
    suspend fun addressList(): ApiResult<List<MallAddress>>

    /**
     * When id is null, Retrofit drops it from the form and sends only the other fields. is_default
     * is sent as an Int flag, not as a Boolean.
     */
    @FormUrlEncoded
    @POST("Mall/addressSave")
    suspend fun addressSave(
        @Field("id") id: Int?,
        @Field("name") name: String,
        @Field("tel") tel: String,
        @Field("province") province: String,
        @Field("city") city: String,
        @Field("county") county: String,
        @Field("address") address: String,
        @Field("is_default") isDefault: Int
    ): ApiResult<Any?>

    @FormUrlEncoded
    @POST("Mall/addressDelete")
    suspend fun addressDelete(@Field("id") id: Int): ApiResult<Unit>

    @FormUrlEncoded
    @POST("Mall/addressSetDefault")
    suspend fun addressSetDefault(@Field("id") id: Int): ApiResult<Unit>

    // ── 优惠券 ──
    @GET("Mall/coupons")
    suspend fun coupons(): ApiResult<MallCouponsData>

    // ── 评论 ──
    @GET("Mall/goodComments")
    suspend fun goodComments(
        @Query("good_id") goodId: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("filter") filter: String
    ): ApiResult<GoodCommentsData>

    /**
     * star goes to the server as given, with no range check in this call.
     */
    @FormUrlEncoded
    @POST("Mall/orderComment")
    suspend fun orderComment(
        @Field("id") id: Int,
        @Field("star") star: Int,
        @Field("content") content: String
    ): ApiResult<Unit>

    // ── 发票 ──
    // 我的发票列表
    @GET("Mall/invoiceList")
    suspend fun invoiceList(): ApiResult<MallInvoiceListResp>

    // 待开票订单列表
    @GET("Mall/invoiceOrders")
    suspend fun invoiceOrders(): ApiResult<MallInvoiceOrdersResp>

    // 申请开票
    @FormUrlEncoded
    @POST("Mall/invoiceApply")
    suspend fun invoiceApply(
        @Field("order_id") orderId: Int,
        @Field("type") userType: Int,
        @Field("title") title: String,
        @Field("tax_no") taxNo: String?,
        @Field("email") email: String?
    ): ApiResult<Unit>
}
