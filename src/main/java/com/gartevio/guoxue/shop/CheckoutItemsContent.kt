/*
 * Builds the body of a shop checkout page as one lazy-list item, using Jetpack Compose. It shows
 * four things in order: the delivery address, the cart lines with a note field, a coupon row and
 * an invoice row, and a price summary. All data comes from constructor parameters. Some parameters
 * are Compose state holders that the UI reads and writes, such as the note text and the flags that
 * open the coupon and invoice sheets. Others are plain cent amounts that the UI only formats.
 * Tapping the address card, coupon row or invoice row only changes state or navigates; the sheets
 * and the address list are handled elsewhere.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.shop.ShopColors
import com.gartevio.guoxue.shop.MallAddress
import com.gartevio.guoxue.shop.MallCartItem
import com.gartevio.guoxue.shop.MallCouponDto
import com.gartevio.guoxue.shop.InvoiceInfo

/**
 * Mixes two kinds of input. The MutableState and SnapshotStateList parameters are read during
 * composition, so changes to them recompose the content. The Long amounts (couponDeductCents,
 * totalCents, freightCents, payCents) are fixed when the instance is built, so a new instance is
 * needed to show changed totals. This class writes only to note, showCouponSheet and
 * showInvoiceSheet; the other states are only read.
 */
class CheckoutItemsContent(
    private val nav: NavActions,
    private val address: MutableState<MallAddress?>, private val items: SnapshotStateList<MallCartItem>,
    private val note: MutableState<String>, private val coupons: MutableState<List<MallCouponDto>>,
    private val showCouponSheet: MutableState<Boolean>, private val couponDeductCents: Long,
    private val pickedCoupon: MutableState<MallCouponDto?>,
    private val showInvoiceSheet: MutableState<Boolean>, private val invoiceInfo: MutableState<InvoiceInfo?>,
    private val totalCents: Long, private val freightCents: Long, private val payCents: Long,
) {
    /** 商品卡片的小计行：件数与商品金额。 */
    private val checkoutSectionRowContent: @Composable RowScope.() -> Unit = {
        Text("共 ${items.sumOf { it.num }} 件", Modifier.weight(1f), fontSize = 13f.sp, color = ShopColors.ink3)
        Text("小计 ¥" + formatCents(totalCents), fontSize = 14f.sp, color = ShopColors.ink, fontFamily = V4MonoFamily)
    }

    /**
     * Renders three rounded surface cards in a column with 12dp spacers between them. It is an
     * operator, so a caller with an instance can invoke it like a function inside a lazy item.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // 收货地址
        Row(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(14f.dp)).background(ShopColors.surface)
                .clickable {
                    // The session flag is written before the push, so it is already set when the
                    // address list destination is pushed.
                    ShopSession.addressPickMode = true
                    nav.push(NavDestination.ShopAddressList)
                }.padding(16f.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            Text("◎", fontSize = 20f.sp, color = ShopColors.red)
            Column(Modifier.weight(1f).padding(start = 12f.dp)) {
                // A null address shows the add/select prompt instead of name, phone and full
                // address; the whole card stays clickable in both cases.
                if (address.value != null) {
                    val addr = address.value!!
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            addr.name, fontSize = 16f.sp, color = ShopColors.ink,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            addr.tel,
                            fontSize = 13f.sp,
                            color = ShopColors.ink2,
                            modifier = Modifier.padding(start = 12f.dp)
                        )
                    }
                    Text(
                        addr.fullAddress, fontSize = 13f.sp, color = ShopColors.ink2,
                        modifier = Modifier.padding(top = 6f.dp)
                    )
                } else {
                    Text(
                        "＋ 新增 / 选择收货地址", fontSize = 15f.sp, color = ShopColors.ink2,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            Text("›", fontSize = 22f.sp, color = ShopColors.ink3)
        }
        Spacer(Modifier.height(12f.dp))
        // 商品列表（含备注行）
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(14f.dp))
                .background(ShopColors.surface)
        ) {
            // Each cart line is followed by a 1dp hairline. The last line also gets one, which
            // separates it from the subtotal row below.
            for (item in items) {
                Row(
                    Modifier.fillMaxWidth().padding(14f.dp),
                    horizontalArrangement = Arrangement.spacedBy(12f.dp)
                ) {
                    // The 60dp size and 1:1 aspect ratio give a square thumbnail.
                    ProductImage(item.thumbnail, Modifier.size(60f.dp).aspectRatio(1f), 10)
                    Column(Modifier.weight(1f)) {
                        Text(
                            item.title, fontSize = 14f.sp, color = ShopColors.ink,
                            fontWeight = FontWeight.Bold, maxLines = 2
                        )
                        // A blank model name is skipped entirely, so lines without a model stay
                        // one text block tall.
                        if (item.modelName.isNotBlank()) Text(
                            item.modelName,
                            fontSize = 11f.sp,
                            color = ShopColors.ink3,
                            modifier = Modifier.padding(top = 3f.dp)
                        )
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        Text(
                            "¥" + formatPrice(item.price),
                            fontSize = 14f.sp,
                            fontFamily = V4MonoFamily,
                            color = ShopColors.ink,
                            fontWeight = FontWeight.Bold
                        )
                        // Shows the quantity per line, for example "3×"; the subtotal row adds
                        // these up, so lines with num 2 and 3 give "共 5 件".
                        Text(
                            "${item.num}×", fontSize = 12f.sp,
                            color = ShopColors.ink3, modifier = Modifier.padding(top = 3f.dp)
                        )
                    }
                }
                Box(Modifier.fillMaxWidth().height(1f.dp).background(ShopColors.hair))
            }
            // Uses the class's row lambda, whose RowScope receiver lets the count text take
            // weight(1f) and push the subtotal to the right edge.
            CheckoutSectionRow(checkoutSectionRowContent)
            // 备注输入：放在商品下方，同一卡片内，带分隔线
            Box(Modifier.fillMaxWidth().height(1f.dp).background(ShopColors.hair))
            Row(Modifier.fillMaxWidth().padding(16f.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "订单备注", fontSize = 14f.sp, color = ShopColors.ink2,
                    modifier = Modifier
                )
                Box(Modifier.weight(1f).padding(start = 16f.dp)) {
                    // The "选填" hint is drawn first in the same Box, under the text field, with the
                    // same end alignment. It disappears as soon as the note has one character.
                    if (note.value.length == 0) {
                        Text(
                            "选填",
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = 14f.sp,
                            color = ShopColors.ink4,
                            textAlign = TextAlign.End
                        )
                    }
                    // The text field keeps no text of its own. Each edit is written straight into
                    // the note state, and the recomposition that follows feeds the new value back
                    // in.
                    BasicTextField(
                        note.value, { note.value = it },
                        Modifier.fillMaxWidth(),
                        textStyle = TextStyle(color = ShopColors.ink, fontSize = 14f.sp, textAlign = TextAlign.End),
                        cursorBrush = SolidColor(ShopColors.red)
                    )
                }
            }
            Box(Modifier.fillMaxWidth().height(1f.dp).background(ShopColors.hair))
            // 优惠券行
            Row(
                Modifier.fillMaxWidth().clickable(enabled = coupons.value.isNotEmpty()) {
                    showCouponSheet.value = true
                }.padding(16f.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                Text("优惠券", fontSize = 14f.sp, color = ShopColors.ink2, modifier = Modifier)
                val couponLabel: String
                // A picked coupon takes priority even if the list is empty. The saving shown is
                // the passed-in couponDeductCents, not a value taken from the coupon. With no pick
                // and 3 coupons the label reads "3 张可用"; with none it reads "无可用券".
                couponLabel =
                    if (pickedCoupon.value != null) "已选 " + pickedCoupon.value!!.name + " · 省¥" + formatCents(
                        couponDeductCents
                    ) else if (coupons.value.isNotEmpty()) "${coupons.value.size} 张可用" else "无可用券"
                // The colour follows the same three cases as the label: red when a coupon is
                // picked, normal ink when coupons are available, faint when there are none.
                Text(
                    couponLabel,
                    fontSize = 14f.sp,
                    color = if (pickedCoupon.value != null) ShopColors.red else if (coupons.value.isNotEmpty()) ShopColors.ink else ShopColors.ink4,
                    modifier = Modifier.weight(1f).padding(start = 16f.dp),
                    textAlign = TextAlign.End,
                    maxLines = 1
                )
                if (coupons.value.isNotEmpty()) Text(
                    "›", fontSize = 16f.sp, color = ShopColors.ink4,
                    modifier = Modifier.padding(start = 6f.dp)
                )
            }
            Box(Modifier.fillMaxWidth().height(1f.dp).background(ShopColors.hair))
            // 发票行
            Row(
                Modifier.fillMaxWidth().clickable {
                    // Unlike the coupon row, this row is always clickable and always shows a
                    // chevron.
                    showInvoiceSheet.value = true
                }.padding(16f.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                Text("发票", fontSize = 14f.sp, color = ShopColors.ink2, modifier = Modifier)
                // A null invoiceInfo means no invoice. It is shown as "不开票" in the faint colour.
                val invLabel = invoiceInfo.value?.displayTitle ?: "不开票"
                Text(
                    invLabel, fontSize = 14f.sp,
                    color = if (invoiceInfo.value == null) ShopColors.ink4 else ShopColors.ink,
                    modifier = Modifier.weight(1f).padding(start = 16f.dp),
                    textAlign = TextAlign.End,
                    maxLines = 1
                )
                Text(
                    "›", fontSize = 16f.sp, color = ShopColors.ink4,
                    modifier = Modifier.padding(start = 6f.dp)
                )
            }
        }
        Spacer(Modifier.height(12f.dp))
        // 金额汇总
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(14f.dp))
                .background(ShopColors.surface).padding(16f.dp)
        ) {
            // Only the first row has no top spacing argument; each later row passes 10dp.
            showLabelValueRow("商品金额", "¥" + formatCents(totalCents), ShopColors.ink)
            // The coupon row appears only for a positive deduction, so a zero deduction hides it
            // entirely.
            if (couponDeductCents > 0) showLabelValueRow(
                "优惠券",
                "-¥" + formatCents(couponDeductCents),
                ShopColors.red,
                10f.dp
            )
            // Any freight of zero or less is shown as the green "包邮" text instead of an amount.
            if (freightCents > 0) {
                showLabelValueRow("运费", "¥" + formatCents(freightCents), ShopColors.ink, 10f.dp)
            } else {
                showLabelValueRow("运费", "包邮", shopGreen, 10f.dp)
            }
            // The amount due is shown exactly as passed in and is not recomputed from the rows
            // above. Only this final row passes the extra true argument.
            showLabelValueRow("实付", "¥" + formatCents(payCents), ShopColors.red, 10f.dp, true)
        }
    }
}

/** 结算卡片里的一行（左右排布）。 */
@Composable
fun CheckoutSectionRow(content: @Composable RowScope.() -> Unit) {
    // Fills the width with 16dp padding and vertically centred children. The content runs with a
    // RowScope receiver, so callers can use weight on their children.
    Row(Modifier.fillMaxWidth().padding(16f.dp), verticalAlignment = Alignment.CenterVertically, content = content)
}
