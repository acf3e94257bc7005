/*
 * Builds the redeem dialog's confirm button as a composable lambda that reads the shared state
 * holders on each recomposition. The click is enabled only while the code is non-blank and no
 * redemption is running. A click sets the redeeming flag and launches submitRedeem in the caller's
 * scope, handing it every holder it updates. The text color depends only on whether the code is
 * blank, so during a request the button keeps its primary color but ignores taps.
 */
package com.gartevio.guoxue.ui.order

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.CouponItem
import com.gartevio.guoxue.ui.theme.AppColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 兑换弹框的「兑换」按钮:兑换码非空且不在兑换中时可点击,点击后提交兑换码。 */
internal fun RedeemButtonContent(
    redeemCodeDelegate: MutableState<String>,
    redeemingDelegate: MutableState<Boolean>,
    showRedeemDelegate: MutableState<Boolean>,
    membershipExpireDelegate: MutableState<String>,
    selectedTabDelegate: MutableState<CouponStatus>,
    couponsDelegate: MutableState<List<CouponItem>>,
    errorMsgDelegate: MutableState<String>,
    context: Context,
    scope: CoroutineScope,
): @Composable () -> Unit = {
    Text(
        "兑换",
        modifier = Modifier
            .clickable(enabled = redeemCodeDelegate.value.isNotBlank() && !redeemingDelegate.value) {
                // Set synchronously, before the coroutine starts, so the next recomposition
                // disables the click and a repeated tap cannot start a second request;
                // submitRedeem resets it.
                redeemingDelegate.value = true
                scope.launch {
                    // The arguments are positional and ordered differently from this function's
                    // parameters, with redeeming last.
                    submitRedeem(
                        context,
                        redeemCodeDelegate,
                        showRedeemDelegate,
                        membershipExpireDelegate,
                        selectedTabDelegate,
                        couponsDelegate,
                        errorMsgDelegate,
                        redeemingDelegate,
                    )
                }
            }
            .padding(8.dp),
        color = if (redeemCodeDelegate.value.isBlank()) AppColors.TabInactive else AppColors.Primary,
        fontSize = 14.sp, fontWeight = FontWeight(600),
    )
}
