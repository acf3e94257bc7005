/*
 * Shows the shop's invoice screen: a list of issued invoices, a list of orders that can still be
 * invoiced, and an application form for one picked order. InvoiceScreen holds a mode string
 * ("list", "pick", "form") and the picked order, and its state decides which of these views is
 * drawn. The list comes from MallRepository.listInvoices on entry, and the order list is fetched
 * only when the apply button is tapped. The form is prefilled from SharedPreferences via
 * loadInvoiceInfo and saved back through saveInvoiceInfo on every submit. SubmitInvoiceAction
 * reports the result through a callback that returns the screen to the list and reloads it on
 * success.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable internal fun showNote(note: String) { Text(note, modifier = Modifier.padding(start = 4.dp, top = 6.dp, bottom = 8.dp), color = ShopColors.ink3, fontSize = 13.sp, fontWeight = FontWeight.Bold) }
/**
 * The placeholder sits in the same Box as the BasicTextField and is drawn beneath it only while
 * the value is empty, because BasicTextField has no placeholder of its own.
 */
@Composable private fun showLabeledField(label: String, value: String, onValueChange: (String) -> Unit, placeholder: String) {
  Column(modifier = Modifier.padding(bottom = 13.dp)) {
    Text(label, color = ShopColors.ink3, fontSize = 12.sp)
    Box(modifier = Modifier.padding(top = 6.dp).fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(ShopColors.surface).border(1.dp, ShopColors.line, RoundedCornerShape(10.dp)).padding(horizontal = 12.dp, vertical = 12.dp)) {
      if (value.isEmpty()) Text(placeholder, color = ShopColors.gold, fontSize = 14.sp)
      BasicTextField(value = value, onValueChange = onValueChange, modifier = Modifier.fillMaxWidth().heightIn(min = 0.dp), textStyle = TextStyle(color = ShopColors.ink, fontSize = 14.sp), cursorBrush = SolidColor(ShopColors.red))
    }
  }
}

/**
 * Draws one invoice as a card with its kind tag, title, amount, optional tax number, order number
 * and date, and the actions that match its status.
 */
@Composable internal fun showInvoiceItem(item: MallInvoice, context: Context) {
  Column(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp).clip(RoundedCornerShape(14.dp)).background(ShopColors.surface).padding(16.dp)) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // Only type 2 counts as an enterprise invoice; every other value, including 0 or unknown
      // codes, is labelled and coloured as personal.
      Text(text = if (item.type == 2) "企业" else "个人", modifier = Modifier.clip(RoundedCornerShape(5.dp)).background(Color(if (item.type == 2) 0x1FB68F36 else 0x1FD85A30)).padding(horizontal = 7.dp, vertical = 2.dp), color = if (item.type == 2) ShopColors.gold else ShopColors.red, fontSize = 10.sp, fontWeight = FontWeight.Bold)
      Text(item.title, color = ShopColors.ink, fontSize = 15.sp, fontWeight = FontWeight.Bold, maxLines = 1, modifier = Modifier.padding(start = 8.dp).weight(1f))
      Text(text = "¥" + item.amount, color = ShopColors.ink, fontSize = 15.sp, fontWeight = FontWeight.Bold, fontFamily = V4MonoFamily)
    }
    if (item.taxNo.isNotBlank()) Text("税号 " + item.taxNo, color = ShopColors.ink3, fontSize = 12.sp, fontFamily = V4MonoFamily, modifier = Modifier.padding(top = 7.dp))
    Row(modifier = Modifier.padding(top = 7.dp), verticalAlignment = Alignment.CenterVertically) {
      // formatDate returns an empty string for a time of zero or less, so the line then ends with
      // the bare " · " separator.
      Text("订单 No." + item.orderNo + " · " + formatDate(item.time), color = ShopColors.gold, fontSize = 11.sp, modifier = Modifier.weight(1f))
    }
    // Status 1 with a non-blank PDF URL shows the download and forward buttons, and status 0 shows
    // the pending note. Any other status, or status 1 with a blank URL, shows neither.
    if (item.statu == 1 && item.pdfUrl.isNotBlank()) {
      Row(modifier = Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        Box(modifier = Modifier.weight(1f).height(36.dp).clip(RoundedCornerShape(999.dp)).border(1.dp, ShopColors.red, RoundedCornerShape(999.dp)).clickable {
          // startActivity throws if no installed app can open the URL, and runCatching swallows
          // that so the tap does nothing instead of crashing.
          runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.pdfUrl))) }
        }, contentAlignment = Alignment.Center) { Text("下载查看", color = ShopColors.red, fontSize = 13.sp, fontWeight = FontWeight.Bold) }
        Box(modifier = Modifier.weight(1f).height(36.dp).clip(RoundedCornerShape(999.dp)).background(shopCoralGrad).clickable {
          // Only the URL is shared as plain text; the PDF file itself is never attached.
          val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, item.pdfUrl)
          runCatching { context.startActivity(Intent.createChooser(send, null)) }
        }, contentAlignment = Alignment.Center) { Text("转发", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold) }
      }
    } else if (item.statu == 0) Text("商家将在订单支付后为您开具电子发票", color = ShopColors.gold, fontSize = 11.sp, modifier = Modifier.padding(top = 8.dp))
  }
}

/**
 * Shows a summary of the order being invoiced above the shared form, and turns a form submit into
 * a background SubmitInvoiceAction.
 */
@Composable private fun showPickedInvoice(order: MallInvoiceOrder, onPicked: (Boolean) -> Unit) {
    val context = LocalContext.current
    // Each composition of this view keeps its own repository instance, separate from the one held
    // by InvoiceScreen.
    val repo = remember { MallRepository() }
    val scope = rememberCoroutineScope()
    val submitting = remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(ShopColors.surface).padding(14.dp)) {
            Text("开票订单", color = ShopColors.gold, fontSize = 11.sp)
            Row(modifier = Modifier.padding(top = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("No." + order.no, color = ShopColors.ink2, fontSize = 13.sp, fontFamily = V4MonoFamily, modifier = Modifier.weight(1f))
                Text("¥" + order.payPrice, color = ShopColors.ink, fontSize = 15.sp, fontWeight = FontWeight.Bold, fontFamily = V4MonoFamily)
            }
            if (order.title.isNotBlank()) Text(order.title, color = ShopColors.ink, fontSize = 13.sp, maxLines = 1, modifier = Modifier.padding(top = 5.dp))
        }
        Spacer(Modifier.height(14.dp))
        // The stored details are read again on each recomposition, but showInvoiceForm seeds its
        // fields from them only on first composition, so edits in progress are kept.
        showInvoiceForm(loadInvoiceInfo(context), onSubmit = { info ->
            if (!submitting.value) {
                // The flag is set before launching, so repeated taps are ignored while a request
                // runs. Nothing in this function clears it; the state object is handed to
                // SubmitInvoiceAction.
                submitting.value = true
                // A failure shows the server's message and keeps the form; success reports back through onPicked.
                scope.launch { SubmitInvoiceAction(repo, order, info, context, onPicked, submitting).run() }
            }
        })
    }
}

/**
 * Keeps its own editable copy of the invoice details, seeded once from initial, and hands a fresh
 * InvoiceInfo to onSubmit when the button is tapped.
 */
@Composable fun showInvoiceForm(initial: InvoiceInfo, title: String = "提交申请", onSubmit: (InvoiceInfo) -> Unit) {
    val context = LocalContext.current
    // A stored type other than 2 is treated as 1, so the two toggle buttons always have exactly
    // one selected.
    var type by remember { mutableStateOf(if (initial.type == 2) 2 else 1) }
    var name by remember { mutableStateOf(initial.title) }
    var taxNo by remember { mutableStateOf(initial.taxNo) }
    var email by remember { mutableStateOf(initial.email) }
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            listOf(1 to "个人", 2 to "企业").forEach { (value, text) ->
                Box(modifier = Modifier.weight(1f).height(40.dp).clip(RoundedCornerShape(10.dp)).background(if (type == value) ShopColors.redBg else ShopColors.surface).border(1.dp, if (type == value) ShopColors.red else ShopColors.line, RoundedCornerShape(10.dp)).clickable { type = value }, contentAlignment = Alignment.Center) {
                    Text(text, color = if (type == value) ShopColors.red else ShopColors.ink2, fontSize = 14.sp, fontWeight = if (type == value) FontWeight.Bold else FontWeight.Normal)
                }
            }
        }
        Spacer(Modifier.height(14.dp))
        showLabeledField("发票抬头", name, { name = it }, if (type == 2) "公司全称" else "姓名")
        // The tax field is hidden for personal invoices, but taxNo keeps its text when the user
        // switches type, and it is still submitted.
        if (type == 2) showLabeledField("税号", taxNo, { taxNo = it }, "纳税人识别号")
        showLabeledField("接收邮箱(选填)", email, { email = it }, "电子发票发送邮箱")
        Spacer(Modifier.height(8.dp))
        // The details are saved before onSubmit runs, so the next form opens with them even if the
        // submission later fails. Values go out exactly as typed, including empty ones.
        Box(modifier = Modifier.fillMaxWidth().height(46.dp).clip(RoundedCornerShape(999.dp)).background(shopCoralGrad).clickable { saveInvoiceInfo(context, InvoiceInfo(name, type, taxNo, email)); onSubmit(InvoiceInfo(name, type, taxNo, email)) }, contentAlignment = Alignment.Center) { Text(title, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold) }
    }
}

@Composable
fun InvoiceScreen(nav: NavActions) {
  val context = LocalContext.current
  val repo = remember { MallRepository() }
  val scope = rememberCoroutineScope()
  // "list" shows the issued invoices, "pick" the orders that can be invoiced, "form" the application for the picked order
  var mode by remember { mutableStateOf("list") }
  var picked by remember { mutableStateOf<MallInvoiceOrder?>(null) }
  val loggedIn = AuthStorage.isLoggedIn()
  var loading by remember { mutableStateOf(true) }
  var invoices by remember { mutableStateOf(emptyList<MallInvoice>()) }
  var orders by remember { mutableStateOf(emptyList<MallInvoiceOrder>()) }
  var fetchingOrders by remember { mutableStateOf(false) }
  // System back from the picker or the form returns to the list and clears the picked order. In
  // list mode the handler is disabled, so back falls through to normal navigation.
  BackHandler(enabled = mode != "list") { mode = "list"; picked = null }
  // Keyed on Unit, this runs once each time the screen enters composition.
  LaunchedEffect(Unit) {
    if (!loggedIn) { loading = false; return@LaunchedEffect }
    // an order handed over from another screen opens the form directly
    val pending = ShopSession.pendingInvoiceOrder
    // The handed-over order is cleared from the session after it is taken, so the form does not
    // open again the next time the screen is shown.
    if (pending != null) { picked = pending; mode = "form"; ShopSession.pendingInvoiceOrder = null }
    // The invoice list still loads in the background while the form is showing, so it is ready
    // when the user returns.
    scope.launch { invoices = repo.listInvoices(); loading = false }
  }
  val title = when (mode) { "form" -> "申请开票"; "pick" -> "选择开票订单"; else -> "我的发票" }
  Column(modifier = Modifier.fillMaxSize().background(ShopColors.bg)) {
    // The top bar's back arrow mirrors the BackHandler: it leaves the picker or the form first and
    // pops the screen only from the list.
    AddressTopBar(title) { if (mode != "list") { mode = "list"; picked = null } else nav.pop() }
    when {
        !loggedIn -> LoginPrompt(nav)
        // The form is shown only when an order is picked; if mode is "form" with no order, the
        // later branches draw the spinner or the list instead.
        mode == "form" && picked != null -> showPickedInvoice(picked!!) { ok ->
            mode = "list"
            // The list is reloaded only after a successful submission. A failure, which reports
            // false, just returns to the unchanged list.
            if (ok) scope.launch { loading = true; invoices = repo.listInvoices(); loading = false }
        }
        // This branch comes before the loading check, so the picker shows even while the invoice
        // list is still loading.
        mode == "pick" -> Box(modifier = Modifier.weight(1f)) {
            if (orders.isEmpty()) EmptyHint("暂无可开票的订单(需已支付且未开票)")
            else LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(12.dp)) {
                items(orders) { order ->
                    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp).clip(RoundedCornerShape(12.dp)).background(ShopColors.surface).clickable { picked = order; mode = "form" }.padding(14.dp)) {
                        Text("No." + order.no, color = ShopColors.ink2, fontSize = 13.sp, fontFamily = V4MonoFamily)
                        Text("¥" + order.payPrice, color = ShopColors.ink, fontSize = 15.sp, fontWeight = FontWeight.Bold, fontFamily = V4MonoFamily)
                    }
                }
            }
        }
        loading -> CenteredBox { CircularProgressIndicator(color = ShopColors.red) }
        else -> Column(modifier = Modifier.weight(1f)) {
            if (invoices.isEmpty()) Box(modifier = Modifier.weight(1f)) { EmptyHint("还没有发票记录") }
            else LazyColumn(modifier = Modifier.weight(1f), contentPadding = PaddingValues(12.dp)) { items(invoices) { showInvoiceItem(it, context) } }
            Box(modifier = Modifier.fillMaxWidth().background(ShopColors.bg).navigationBarsPadding().padding(16.dp)) {
                // The button is disabled while orders are being fetched, so repeated taps cannot
                // start overlapping requests.
                Box(modifier = Modifier.fillMaxWidth().height(48.dp).clip(RoundedCornerShape(999.dp)).background(shopCoralGrad).clickable(enabled = !fetchingOrders) {
                    fetchingOrders = true
                    // The view switches to the picker even when no orders come back, and the
                    // picker then shows its empty hint.
                    scope.launch { orders = repo.listInvoiceableOrders(); fetchingOrders = false; mode = "pick" }
                }, contentAlignment = Alignment.Center) { Text(if (fetchingOrders) "加载中…" else "＋ 申请开票", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold) }
            }
        }
    }
  }
}

/**
 * Treats time as Unix seconds and formats it in the device's default time zone. For example, 60
 * becomes Date(60000), which prints "1970-01-01 08:01" in a UTC+8 zone, while 0 or a negative
 * value gives "".
 */
internal fun formatDate(time: Long): String {
    if (time <= 0L) return ""
    return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(time * 1000))
}

/**
 * When nothing has been saved yet, this yields empty strings and type 1. The elvis fallbacks cover
 * getString's nullable return.
 */
fun loadInvoiceInfo(ctx: Context): InvoiceInfo {
    val p = ctx.getSharedPreferences("mall_invoice", Context.MODE_PRIVATE)
    return InvoiceInfo(
        title = p.getString("title", "") ?: "",
        type = p.getInt("type", 1),
        taxNo = p.getString("tax_no", "") ?: "",
        email = p.getString("email", "") ?: ""
    )
}

/**
 * Writes the same keys that loadInvoiceInfo reads; apply commits in memory at once and writes to
 * disk asynchronously.
 */
fun saveInvoiceInfo(ctx: Context, info: InvoiceInfo) {
    ctx.getSharedPreferences("mall_invoice", Context.MODE_PRIVATE).edit()
        .putString("title", info.title).putInt("type", info.type)
        .putString("tax_no", info.taxNo).putString("email", info.email)
        .apply()
}
