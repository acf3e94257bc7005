/*
 * Shows a bottom sheet where the user picks a product variant and a quantity before confirming a
 * cart action, plus a full-screen dialog for zooming the image. The selected variant index and the
 * quantity live in int states keyed to product.id, so both reset when a different product is
 * shown. SkuTagFlowContent receives those same state objects and can change them. Price, market
 * price, stock, unit and image come from the selected variant when there is one and fall back to
 * product-level values otherwise. The quantity is capped by maxNum, and the confirm box calls
 * onConfirm only while maxNum is above zero.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.rememberAsyncImagePainter

/** SKU 选择 + 数量选择底弹窗：上方商品概览（缩略图/价格/库存）+ 型号标签 + 数量步进。
 *  [mode] 决定确认按钮的文字与配色。*/
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun SkuPickerSheet(
    product: ShopProductDetail,
    mode: CartAction,
    onDismiss: () -> Unit,
    onConfirm: (skuId: Int, quantity: Int) -> Unit,
) {
    // skipPartiallyExpanded opens the sheet straight to full height, with no half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // 默认选中第一个有库存的型号；没有型号时为 -1
    val skuIdxState = remember(product.id) {
        val skus = product.skus
        mutableIntStateOf(
            if (skus.isEmpty()) -1 else skus.indexOfFirst { it.stock > 0 }.coerceAtLeast(0)
        )
    }
    // The state object is kept alongside the delegate because it is handed to SkuTagFlowContent
    // below, which writes to it directly.
    var skuIdx by skuIdxState
    val numState = remember(product.id) { mutableIntStateOf(1) }
    var num by numState

    // getOrNull gives null for index -1, which happens when the product has no variants, so the
    // product-level fallbacks on the next lines apply.
    val sku = product.skus.getOrNull(skuIdx)
    val price = sku?.price ?: product.price
    val marketPrice = sku?.marketPrice ?: product.marketPrice
    val stock = sku?.stock ?: product.stock
    val unit = (sku?.unit ?: product.unit).ifBlank { "件" }

    // 最大可买 = min(库存, 限购)。
    val limit = product.userOnceNum
    // A userOnceNum of 0 or less means no limit, so the list holds only stock. The list is never
    // empty, so min() cannot throw. Stock 10 with limit 3 gives [3,10] and a cap of 3; stock 2
    // with limit 5 gives [2,2] and a cap of 2; a negative stock is raised to 0.
    val maxNum = listOfNotNull(
        if (limit > 0) minOf(stock, limit) else null,
        stock
    ).min().coerceAtLeast(0)

    // This clamp runs during composition whenever the cap drops below the quantity. Switching from
    // a variant with stock 8 and num 6 to one with stock 4 sets num to 4. When maxNum is 0, num
    // keeps its value and the confirm box is disabled instead.
    if (num > maxNum && maxNum > 0) num = maxNum

    // A blank variant image counts as missing and falls back to the first product image. When
    // neither exists the result is an empty string, which disables tap-to-zoom on the thumbnail.
    val img = sku?.img?.ifBlank { null } ?: product.images.firstOrNull() ?: ""

    // 放大预览（点击图片放大到全屏查看）
    var zoomed by remember { mutableStateOf(false) }
    if (zoomed) {
        Dialog(
            onDismissRequest = { zoomed = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // These states are remembered inside the dialog content, so they leave composition
            // when zoomed turns false, and each new zoom starts at scale 1 and no offset.
            var scale by remember { mutableFloatStateOf(1f) }
            var offset by remember { mutableStateOf(Offset.Zero) }
            // The tap detector and the transform detector sit in separate pointerInput modifiers.
            // Zoom factors multiply and pans add, so pinches of 1.5 and then 2 give a scale of 3.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color(0xF2000000))
                    .pointerInput(Unit) { detectTapGestures(onTap = { zoomed = false }) }
                    .pointerInput(Unit) {
                        detectTransformGestures { _, pan, zoom, _ ->
                            scale *= zoom
                            offset += pan
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // graphicsLayer applies the scale and translation at draw time, so the image
                // layout stays fillMaxWidth while the picture moves.
                Image(
                    rememberAsyncImagePainter(img),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .graphicsLayer {
                            scaleX = scale
                            scaleY = scale
                            translationX = offset.x
                            translationY = offset.y
                        },
                    contentScale = ContentScale.Fit
                )
                Text(
                    "双指缩放 · 点击任意处返回",
                    Modifier
                        .align(Alignment.BottomCenter)
                        .navigationBarsPadding()
                        .padding(bottom = 24.dp),
                    color = Color.White.copy(alpha = 0.55f),
                    fontSize = 12.sp
                )
            }
        }
    }

    // With dragHandle set to null, the sheet closes through onDismissRequest or the ✕ text in the
    // header row.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = shopPanel,
        dragHandle = null
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .navigationBarsPadding()
        ) {
            // 概览：缩略图 + 当前价 + 库存/已选提示
            Row(verticalAlignment = Alignment.Bottom) {
                // The thumbnail opens the zoom dialog only when img is non-blank.
                ProductImage(
                    img,
                    Modifier
                        .size(86.dp)
                        .clickable(enabled = img.isNotBlank()) { zoomed = true },
                    10
                )
                Column(Modifier.weight(1f).padding(start = 12.dp)) {
                Row(verticalAlignment = Alignment.Bottom) {
                    Text(
                        "¥" + formatPrice(price),
                        color = shopCoral,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = V4MonoFamily
                    )
                    // The struck-through market price appears only when it is higher than the
                    // current price.
                    if (marketPrice > price) Text(
                        "¥" + formatPrice(marketPrice),
                        Modifier.padding(start = 8.dp, bottom = 3.dp),
                        fontSize = 12.sp,
                        textDecoration = TextDecoration.LineThrough,
                        color = Color.White.copy(alpha = 0.4f)
                    )
                }

                // Any stock of zero or less shows the sold-out text instead of the count.
                Text(
                    if (stock > 0) "库存 $stock $unit" else "已沽清",
                    Modifier.padding(top = 5.dp),
                    fontSize = 12.sp,
                    color = Color.White.copy(alpha = 0.55f)
                )
                // The selected-variant line appears only when a variant exists, and it echoes the
                // current quantity.
                sku?.let {
                    Text(
                        "已选:${it.name} ×$num",
                        Modifier.padding(top = 3.dp),
                        fontSize = 12.sp,
                        color = Color.White.copy(alpha = 0.55f)
                    )
                }
                }
                Text(
                    "✕",
                    modifier = Modifier
                        .clickable { onDismiss() }
                        .padding(6.dp),
                    color = Color.White.copy(alpha = 0.45f),
                    fontSize = 16.sp
                )
            }

            // Products without variants skip the whole tag section and keep sku null.
            if (product.skus.isNotEmpty()) {
                Text(
                    "型号",
                    Modifier.padding(top = 16.dp, bottom = 9.dp),
                    color = Color.White.copy(alpha = 0.85f),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(9.dp),
                    verticalArrangement = Arrangement.spacedBy(9.dp)
                ) {
                    // Passing the state holders rather than plain values lets the tags change the
                    // selection and quantity. The next recomposition then recomputes price, stock
                    // and maxNum from the new index.
                    SkuTagFlowContent(product, skuIdxState, numState)
                }
            }

            // 数量步进：− 数量 +
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "数量",
                    color = Color.White.copy(alpha = 0.85f),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
                // The limit note shows only when the limit actually binds, meaning 1 ≤ userOnceNum
                // < stock. Limit 3 with stock 10 shows it; limit 10 with stock 3 does not, because
                // stock is the tighter cap.
                if (product.userOnceNum in 1..<stock) Text(
                    "(单次限购 ${product.userOnceNum} $unit)",
                    Modifier.padding(start = 6.dp),
                    color = Color.White.copy(alpha = 0.4f),
                    fontSize = 11.sp
                )
                Spacer(Modifier.weight(1f))
                // The decrement is disabled at 1, so the quantity never goes below 1 through this
                // button.
                StepBtn("−", enabled = num > 1) { num-- }
                Text(
                    num.toString(),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = V4MonoFamily,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.width(44.dp)
                )
                // The increment is disabled once num reaches maxNum. With maxNum 0, num stays at 1
                // and both steppers are disabled.
                StepBtn("+", enabled = num < maxNum) { num++ }
            }

            // 确认按钮：文字与配色随当前模式，点击返回 (型号 id, 数量)
            val ok = maxNum > 0
            // ok means at least one unit can be bought. Otherwise the box turns grey and is not
            // clickable. When the product has no variants, onConfirm receives 0 as the variant id.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 18.dp)
                    .height(46.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .let {
                        // The ADD mode uses the gold gradient, and every other mode uses the coral
                        // gradient.
                        if (ok) it.background(if (mode == CartAction.ADD) shopGoldGrad else shopCoralGrad)
                        else it.background(Color.White.copy(alpha = 0.12f))
                    }
                    .clickable(enabled = ok) { onConfirm(sku?.id ?: 0, num) },
                contentAlignment = Alignment.Center
            ) {
                // The dark ink text colour pairs with the gold ADD background; other modes use
                // white, and the disabled state uses dimmed white.
                Text(
                    if (ok) mode.confirmText else "已沽清",
                    color = if (!ok) Color.White.copy(alpha = 0.35f)
                    else if (mode == CartAction.ADD) shopInkOnGold
                    else Color.White,
                    fontWeight = FontWeight.Medium,
                    fontSize = 15.sp
                )
            }
        }
    }
}

/**
 * Draws a 32dp rounded stepper key. When enabled is false, the background and label are dimmed and
 * clicks are ignored, so callers only need to pass their bound check.
 */
@Composable
fun StepBtn(label: String, enabled: Boolean, onClick: () -> Unit) {
    Box(
        Modifier
            .size(32.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White.copy(alpha = if (enabled) 0.10f else 0.04f))
            .clickable(enabled = enabled) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            label,
            fontSize = 18.sp,
            color = Color.White.copy(
                alpha = if (enabled) 0.9f else 0.25f
            )
        )
    }
}
