/*
 * Renders the shopping cart screen: a header with a back button and a manage toggle, a lazy list
 * of cart rows, and a bottom bar with the selected total and a checkout or delete action.
 * CartScreen owns all of the state: the loaded items, the selected cart ids, and the loading,
 * error and managing flags. It passes plain values and callbacks down to CartItemRow,
 * CartSummaryBar and the small check and stepper composables, which keep no state of their own.
 * Quantity changes and deletions call the repository and reload the cart only after they succeed.
 * Checkout writes the selected ids into ShopSession before it pushes the order confirmation
 * destination.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlinx.coroutines.launch
import kotlin.math.roundToLong

/**
 * The bar holds no state, and total arrives in cents rather than yuan. In editing mode the total
 * column and checkout button give way to a single delete button that shows the same count.
 */
@Composable
fun CartSummaryBar(
    checked: Boolean,
    total: Long,
    count: Int,
    editing: Boolean,
    onToggleAll: () -> Unit,
    onCheckout: () -> Unit,
    onDelete: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ShopColors.surface)
            .navigationBarsPadding(),
    ) {
        // A 1dp hairline box draws the border between the list and the bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(ShopColors.hair),
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label row and the CheckCircle inside it both call onToggleAll. A tap on the
            // circle is taken by the inner clickable, so the callback still runs only once per
            // tap.
            Row(
                modifier = Modifier.clickable { onToggleAll() },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CheckCircle(checked, onToggleAll)
                Text(
                    text = "全选",
                    modifier = Modifier.padding(start = 7.dp),
                    color = ShopColors.ink2,
                    fontSize = 13.sp,
                )
            }
            // The weighted spacer takes up the free width and pushes the total and the action
            // button to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            if (!editing) {
                Column(
                    modifier = Modifier.padding(end = 12.dp),
                    horizontalAlignment = Alignment.End,
                ) {
                    Text(
                        text = "合计(不含运费)",
                        color = ShopColors.ink3,
                        fontSize = 11.sp,
                    )
                    Text(
                        text = "¥" + formatCents(total),
                        color = ShopColors.red,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = V4MonoFamily,
                    )
                }
                // A 999dp corner radius is far more than half of the 44dp height, so the corners
                // clamp and the button draws as a full pill.
                Box(
                    modifier = Modifier
                        .height(44.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(shopCoralGrad)
                        .clickable { onCheckout() }
                        .padding(horizontal = 26.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "结算($count)",
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            } else {
                Box(
                    modifier = Modifier
                        .height(44.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(ShopColors.red)
                        .clickable { onDelete() }
                        .padding(horizontal = 30.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "删除($count)",
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

/**
 * The row only reports taps to its caller, and it performs no range check. The stepper hands back
 * item.num minus or plus one, and CartScreen decides whether that value is accepted.
 */
@Composable
fun CartItemRow(
    item: MallCartItem,
    selected: Boolean,
    onToggle: () -> Unit,
    onDecrement: () -> Unit,
    onIncrement: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CheckCircle(selected, onToggle)
        ProductImage(
            item.thumbnail,
            Modifier
                .padding(start = 10.dp)
                .size(88.dp)
                .aspectRatio(1f),
            12,
        )
        // The weight gives this column whatever width the check circle and image leave, so a long
        // title is cut to two lines instead of pushing the stepper off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp),
        ) {
            Text(
                text = item.title,
                color = ShopColors.ink,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = V4SerifFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // A blank model name hides the line entirely, so rows without a model are shorter.
            if (item.modelName.isNotBlank()) {
                Text(
                    text = item.modelName,
                    modifier = Modifier.padding(top = 4.dp),
                    color = ShopColors.ink3,
                    fontSize = 11.sp,
                )
            }
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "¥" + formatPrice(item.price),
                    color = ShopColors.red,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = V4MonoFamily,
                )
                Spacer(modifier = Modifier.weight(1f))
                QuantityStepper(item.num, onDecrement, onIncrement)
            }
        }
    }
}

@Composable
fun CartScreen(nav: NavActions) {
    val context = LocalContext.current
    // remember keeps a single repository instance across recompositions instead of creating a new
    // one each time.
    val repo = remember { MallRepository() }
    val scope = rememberCoroutineScope()
    val loggedIn = AuthStorage.isLoggedIn()
    val items = remember { mutableStateListOf<MallCartItem>() }
    // The selection holds cartIds rather than list positions, so it stays correct when a reload
    // returns the items in a different order.
    val selected = remember { mutableStateListOf<Int>() }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf(false) }
    var managing by remember { mutableStateOf(false) }

    // items is cleared before repo.cart() runs, so a failed request leaves the list empty and the
    // error state showing. runCatching swallows the failure, which is why loading is reset
    // afterwards on both paths.
    fun load() = scope.launch {
        loading = true
        error = false
        runCatching {
            items.clear()
            items.addAll(repo.cart())
            // Drops selected ids that are no longer in the cart. For example, if ids 5 and 9 were
            // selected and the reload returns 5 and 7, the selection becomes just 5.
            selected.retainAll(items.map { it.cartId })
        }.onFailure {
            error = true
        }
        loading = false
    }

    // Rejects quantities above the stock, otherwise saves the new quantity and reloads the cart.
    fun updateQuantity(item: MallCartItem, qty: Int) {
        // A quantity below 1 is ignored, and only the upper bound is checked against stock. A failed
        // update is dropped silently, and the row keeps its old quantity because no reload happens.
        if (qty < 1) return
        // For example, with stock 3 and num 3, the plus button asks for 4, so a toast shows the
        // stock and no request is sent.
        if (qty > item.stock) {
            showToast(context, "库存仅 " + item.stock)
        } else {
            // After the update succeeds, load() starts its own coroutine on the same scope rather
            // than running inside this one.
            scope.launch {
                runCatching { repo.updateCart(item.cartId, qty) }
                    .onSuccess { load() }
            }
        }
    }

    // The Unit key makes this run once, when the screen enters composition. Without a login no
    // request is made, and loading is cleared so that a recomposition that later sees a login does
    // not show a spinner that nothing would end.
    LaunchedEffect(Unit) {
        if (loggedIn) load() else loading = false
    }

    Column(modifier = Modifier.fillMaxSize().background(ShopColors.bg)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { nav.pop() },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "‹",
                    color = ShopColors.ink,
                    fontSize = 26.sp,
                )
            }
            Text(
                text = "购物车",
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 4.dp),
                color = ShopColors.ink,
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = V4SerifFamily,
            )
            // The toggle is hidden for an empty cart, but managing is not reset. If a delete
            // empties the cart, the bar comes back in delete mode once items appear again.
            if (items.isNotEmpty()) {
                val editLabel = if (managing) "完成" else "管理"
                Text(
                    text = editLabel,
                    modifier = Modifier
                        .clickable { managing = !managing }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    color = ShopColors.ink2,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }

        // The branches are checked in order: login, then loading, then error, then a non-empty
        // list, and finally the empty hint.
        if (!loggedIn) {
            LoginPrompt(nav)
        } else if (loading) {
            CenteredBox {
                CircularProgressIndicator()
            }
        } else if (error) {
            ErrorState(onRetry = { load() })
        } else if (items.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(bottom = 12.dp),
            ) {
                // Keying rows by cartId keeps each row tied to its item when a reload clears the
                // list and refills it.
                items(items, key = { it.cartId }) { item ->
                    CartItemRow(
                        item = item,
                        selected = selected.contains(item.cartId),
                        onToggle = {
                            if (selected.contains(item.cartId)) {
                                selected.remove(item.cartId)
                            } else {
                                selected.add(item.cartId)
                            }
                        },
                        onDecrement = { updateQuantity(item, item.num - 1) },
                        onIncrement = { updateQuantity(item, item.num + 1) },
                    )
                }
            }

            // Comparing sizes is enough here because ids are added only from items, never twice,
            // and each load prunes ids that have gone.
            val allChecked = items.isNotEmpty() && selected.size == items.size
            val selectedIds = selected.toSet()
            // Each selected subtotal is parsed from text, multiplied by 100 and rounded to whole
            // cents, and text that does not parse counts as 0. Rounding matters: 0.29 times 100
            // comes out just under 29 in floating point, and rounding restores 29.
            val total = items
                .filter { selectedIds.contains(it.cartId) }
                .sumOf { item -> ((item.subtotal.toDoubleOrNull() ?: 0.0) * 100).roundToLong() }

            CartSummaryBar(
                checked = allChecked,
                total = total,
                count = selected.size,
                editing = managing,
                onToggleAll = {
                    if (selected.size == items.size) {
                        selected.clear()
                    } else {
                        selected.clear()
                        selected.addAll(items.map { it.cartId })
                    }
                },
                onCheckout = {
                    if (selected.isEmpty()) {
                        showToast(context, "请选择商品")
                    } else {
                        // The ids are joined in selection order, so selecting 12 and then 7 gives
                        // "12,7". The source field is set to 0 alongside them.
                        ShopSession.orderCartIds = selected.joinToString(",")
                        ShopSession.orderSource = 0
                        nav.push(NavDestination.ShopOrderConfirm)
                    }
                },
                onDelete = {
                    if (selected.isEmpty()) {
                        showToast(context, "请选择商品")
                    } else {
                        // The ids are copied before the coroutine starts, so taps made while the
                        // request is running do not change what gets deleted.
                        val ids = selected.toList()
                        scope.launch {
                            runCatching { repo.deleteCart(ids) }
                                .onSuccess {
                                    // The selection is cleared and the list reloaded only after a
                                    // successful delete. A failed delete leaves the list and
                                    // selection as they were and shows no message.
                                    selected.clear()
                                    load()
                                }
                        }
                    }
                },
            )
        } else {
            EmptyHint("购物车空空的 · 去逛逛")
        }
    }
}

/**
 * The fill colour and the tick both follow checked. The caller owns the state, and onClick only
 * reports the tap.
 */
@Composable
fun CheckCircle(checked: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(24.dp)
            .clip(CircleShape)
            .background(if (checked) ShopColors.red else Color(0xFFE7E0D2))
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        if (checked) {
            Text(
                text = "✓",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * The button has no disabled look, so it accepts taps even when the result will be refused. Bounds
 * are checked by CartScreen.updateQuantity, not here.
 */
@Composable
fun QtyButton(text: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(28.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(ShopColors.surface)
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = ShopColors.ink2,
            fontSize = 16.sp,
        )
    }
}

/**
 * The number has a fixed 38dp width, so the plus button does not shift when the quantity gains a
 * digit. maxLines keeps a large number on one line.
 */
@Composable
fun QuantityStepper(qty: Int, onDecrement: () -> Unit, onIncrement: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        QtyButton("−", onDecrement)
        Text(
            text = qty.toString(),
            modifier = Modifier
                .width(38.dp)
                .padding(horizontal = 4.dp),
            color = ShopColors.ink,
            fontSize = 14.sp,
            fontFamily = V4MonoFamily,
            maxLines = 1,
        )
        QtyButton("+", onIncrement)
    }
}

/** 分 → 元的显示文字：3650 → "36.5"。 */
internal fun formatCents(cents: Long): String = formatPrice(cents / 100.0)
