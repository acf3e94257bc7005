package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.CouponItem
import com.gartevio.guoxue.data.RedeemResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** 优惠券（/api.php/Coupon）：mine 我的优惠券、redeem 兑换码兑换。 */
interface CouponApi {
    @GET("Coupon/mine")
    suspend fun getMine(): ApiResult<List<CouponItem>>

    @FormUrlEncoded
    @POST("Coupon/redeem")
    suspend fun redeem(@Field("code") code: String): ApiResult<RedeemResult>
}
