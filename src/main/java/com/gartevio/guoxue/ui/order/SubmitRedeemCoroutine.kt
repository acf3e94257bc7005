/*
 * Sends the entered code to CouponApi and writes the outcome into Compose state. On success it
 * clears the code and closes the dialog, then either stores the membership expiry for the notice
 * or shows a toast, switches to the available tab and reloads coupons. On failure it shows the
 * server message.
 */
package com.gartevio.guoxue.ui.order

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CouponApi
import com.gartevio.guoxue.data.CouponItem
import com.gartevio.guoxue.data.RedeemRequest

/** 提交兑换码;结束后(成功或失败)都会把兑换中状态复位。 */
internal suspend fun submitRedeem(
    context: Context,
    redeemCode: MutableState<String>,
    showRedeem: MutableState<Boolean>,
    membershipExpire: MutableState<String>,
    selectedTab: MutableState<CouponStatus>,
    coupons: MutableState<List<CouponItem>>,
    errorMsg: MutableState<String>,
    redeeming: MutableState<Boolean>,
) {
    val r = CouponApi.redeem(RedeemRequest(redeemCode.value, null))
    if (r.isSuccess && r.data != null) {
        val data = r.data!!
        redeemCode.value = ""
        showRedeem.value = false
        // Any other reward type, including an unknown one, takes the coupon branch.
        if (data.rewardType == "membership") {
            // 会员奖励: 弹框显示会员续期后的到期日
            membershipExpire.value = data.expire.ifBlank { data.overall }
        } else {
            Toast.makeText(context, "兑换成功:${data.couponName.ifBlank { "优惠券" }}", Toast.LENGTH_SHORT).show()
            selectedTab.value = CouponStatus.AVAILABLE
            reload(coupons, errorMsg)
        }
    } else {
        Toast.makeText(context, r.msg.ifBlank { "兑换失败,请检查兑换码" }, Toast.LENGTH_SHORT).show()
    }
    // Both branches reach this line, which re-enables the redeem button.
    redeeming.value = false
}
