/*
 * Shipping-address screens for the shop. AddressListScreen loads the user's addresses through
 * MallRepository and lets the user swipe to delete an address, make one the default, open one for
 * editing, or, when ShopSession.addressPickMode is on, pick one. AddressEditScreen adds or edits a
 * single address: it can fill its fields from a pasted block of text, takes its region from a
 * three-level bottom-sheet picker backed by RegionData, and checks every field before one save
 * call. The two screens share state only through ShopSession. The list sets
 * ShopSession.editAddress, or clears it for a new address, before pushing ShopAddressEdit, and the
 * edit screen reads it to choose between add mode (null) and edit mode. A successful save or
 * delete on the edit screen pops back; failures show a Toast and leave the user where they are.
 */
package com.gartevio.guoxue.shop

import android.widget.Toast
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.net.AuthStorage

/**
 * Add or edit one address. ShopSession.editAddress must be set, or cleared for a new address,
 * before this screen is pushed. Every field below copies it only on first composition, so changing
 * it later does not refill the form.
 */
@Composable
fun AddressEditScreen(nav: NavActions) {
    val context = LocalContext.current
    // Remembered so that recompositions reuse one MallRepository instead of building a new one
    // each time.
    val repo = remember { MallRepository() }
    val scope = rememberCoroutineScope()
    val clipboard = LocalClipboardManager.current
    val editing = ShopSession.editAddress   // null = 新增
    // Each field starts from the edited address, or as an empty string when adding.
    var name by remember { mutableStateOf(editing?.name ?: "") }
    var tel by remember { mutableStateOf(editing?.tel ?: "") }
    var province by remember { mutableStateOf(editing?.province ?: "") }
    var city by remember { mutableStateOf(editing?.city ?: "") }
    var county by remember { mutableStateOf(editing?.county ?: "") }
    var address by remember { mutableStateOf(editing?.address ?: "") }
    // A new address starts as non-default; an edited one keeps its current flag.
    var isDefault by remember { mutableStateOf(editing != null && editing.isDefault) }
    // True while a save request runs. The save button ignores taps while it is set and shows a
    // progress label.
    var submitting by remember { mutableStateOf(false) }
    // Text of the paste box. It also receives the clipboard text when the box was blank at the
    // moment of the tap.
    var smartInput by remember { mutableStateOf("") }
    var pickerOpen by remember { mutableStateOf(false) }
    var confirmDelete by remember { mutableStateOf(false) }
    // 字段错误提示(null = 无错误)
    var fNameErr by remember { mutableStateOf<String?>(null) }
    var fTelErr by remember { mutableStateOf<String?>(null) }
    var fRegionErr by remember { mutableStateOf<String?>(null) }
    var fAddrErr by remember { mutableStateOf<String?>(null) }

    // The picker is composed only while pickerOpen is true. Its remembered selection is dropped on
    // close, so each opening starts again at the province list.
    if (pickerOpen) {
        RegionPickerSheet(
            onDismiss = { pickerOpen = false },
            onPick = { p, c, d ->
                province = p; city = c; county = d
                fRegionErr = null
                pickerOpen = false
            }
        )
    }
    // Deletion is offered only in edit mode. The dialog is closed before the request starts, and
    // on success the screen pops back because the address no longer exists.
    if (confirmDelete && editing != null) {
        ConfirmDeleteDialog(
            message = "确定删除「" + editing.name + " " + editing.fullAddress + "」吗?",
            onDismiss = { confirmDelete = false },
            onConfirm = {
                confirmDelete = false
                scope.launch {
                    try {
                        repo.deleteWithRetry(editing.id)
                        Toast.makeText(context, "地址已删除", Toast.LENGTH_SHORT).show()
                        nav.pop()
                    } catch (e: Exception) {
                        // The exception message is shown when there is one, otherwise a generic
                        // failure text; the screen stays open.
                        Toast.makeText(context, e.message ?: "删除失败", Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    Column(Modifier.fillMaxSize().background(ShopColors.bg)) {
        TitleBar(if (editing == null) "新增收货地址" else "编辑收货地址", nav)
        Column(
            Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)
        ) {
            // -- 智能识别区:粘贴整段收货信息自动拆分 --
            Column(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
                    .background(ShopColors.surface2)
                    .padding(12.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("粘贴识别", Modifier.weight(1f), color = ShopColors.red, fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold)
                    Box(
                        Modifier.clip(RoundedCornerShape(999.dp))
                            .background(ShopColors.red)
                            .clickable {
                                // The source is the paste box when it holds non-blank text,
                                // otherwise the clipboard's current text, otherwise an empty
                                // string.
                                val src = smartInput.ifBlank { clipboard.getText()?.text.orEmpty() }
                                if (src.isBlank()) {
                                    Toast.makeText(context, "请先粘贴收货信息", Toast.LENGTH_SHORT).show()
                                    return@clickable
                                }
                                // Writes the chosen text back into the box so the user can see
                                // what was parsed.
                                smartInput = src
                                // Parsing runs in a coroutine, where RegionData.load is called,
                                // just as the picker calls it from a LaunchedEffect.
                                scope.launch {
                                    // rest holds the text not yet claimed. Each recognised piece
                                    // is replaced by a space, so it cannot match again and does
                                    // not join its neighbours into one token.
                                    var rest = src
                                    // A mobile number is a 1, then a digit from 3 to 9, then nine
                                    // more digits: 11 digits in all. Only the first match is used,
                                    // but replace removes every copy of it from rest.
                                    Regex("1[3-9]\\d{9}").find(rest)?.let { m ->
                                        tel = m.value; fTelErr = null
                                        rest = rest.replace(m.value, " ")
                                    }
                                    // 省市区按地区数据在文本中匹配
                                    val prov = RegionData.load(context).firstOrNull { rest.contains(it.name) }
                                    if (prov != null) {
                                        rest = rest.replace(prov.name, " ")
                                        val c = prov.cities.firstOrNull { rest.contains(it.name) }
                                        if (c != null) rest = rest.replace(c.name, " ")
                                        val d = c?.areas?.firstOrNull { rest.contains(it) }
                                        if (d != null) rest = rest.replace(d, " ")
                                        // Once a province is found, all three region fields are
                                        // overwritten. A city or district that was not found
                                        // therefore clears the old value to an empty string.
                                        province = prov.name; city = c?.name ?: ""; county = d ?: ""
                                        fRegionErr = null
                                    }
                                    // The leftover text is cut at whitespace and at ASCII or
                                    // full-width commas, full stops, semicolons and colons; blank
                                    // pieces are dropped.
                                    val toks = rest.split(Regex("[\\s,，。;；:：]+")).filter { it.isNotBlank() }
                                    // The name is the first piece that is 2 to 4 characters long.
                                    // For example, pieces ["AB", "Road12", "Unit3"] give the name
                                    // "AB" and the address "Road12Unit3". If no piece fits, the
                                    // name field keeps its value.
                                    val nm = toks.firstOrNull { it.length in 2..4 }
                                    if (nm != null) { name = nm; fNameErr = null }
                                    // Every piece equal to the name is dropped. The rest are
                                    // joined with no separator, because the split has already
                                    // removed the spaces between them.
                                    val rem = toks.filter { it != nm }
                                    if (rem.isNotEmpty()) { address = rem.joinToString(""); fAddrErr = null }
                                    // Shown even when nothing was recognised; fields that were not
                                    // matched keep their earlier values.
                                    Toast.makeText(context, "已识别,请核对后保存", Toast.LENGTH_SHORT).show()
                                }
                            }
                            .padding(horizontal = 14.dp, vertical = 5.dp)
                    ) {
                        Text("识别填入", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
                Box(
                    Modifier.padding(top = 8.dp).fillMaxWidth().clip(RoundedCornerShape(8.dp))
                        .background(ShopColors.surface)
                        .padding(10.dp)
                ) {
                    // The hint is drawn beneath the text field in the same Box, so it shows only
                    // while the paste box is empty.
                    if (smartInput.isEmpty()) {
                        Text("粘贴整段收货信息,自动拆分姓名/电话/地区/地址\n如:张三 13800138000 浙江省温州市鹿城区幸福路1号",
                            color = ShopColors.ink4, fontSize = 12.sp, lineHeight = 17.sp)
                    }
                    BasicTextField(
                        value = smartInput, onValueChange = { smartInput = it },
                        modifier = Modifier.fillMaxWidth().heightIn(min = 34.dp),
                        textStyle = TextStyle(color = ShopColors.ink, fontSize = 12.sp, lineHeight = 17.sp),
                        cursorBrush = SolidColor(ShopColors.red))
                }
            }
            // -- 表单字段(有错误时红框 + 提示) --
            Column(Modifier.padding(top = 16.dp)) {
                // Each onChange also clears that field's error, so the red frame goes away as soon
                // as the user edits.
                FormField("收货人", name, { name = it; fNameErr = null }, "姓名", error = fNameErr)
                // Keeps digits only, at most 11 of them, so pasted spaces or dashes are stripped;
                // for example, "139 1234 5678" becomes "13912345678".
                FormField("手机号", tel, { tel = it.filter(Char::isDigit).take(11); fTelErr = null }, "11 位手机号",
                    keyboard = KeyboardType.Phone, error = fTelErr)
                // The region is never typed. A tap opens the picker, and the picker's result
                // clears the region error.
                RegionField(province, city, county, fRegionErr, onClick = { pickerOpen = true })
                FormField("详细地址", address, { address = it; fAddrErr = null }, "街道、门牌号、楼栋单元等",
                    maxLines = 2, error = fAddrErr)
            }
            // 设为默认地址
            Row(
                Modifier.padding(top = 4.dp).clickable { isDefault = !isDefault },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier.size(22.dp).clip(RoundedCornerShape(6.dp))
                        .background(if (isDefault) ShopColors.red else ShopColors.surface3),
                    contentAlignment = Alignment.Center
                ) {
                    if (isDefault) Text("✓", color = Color.White, fontSize = 13.sp)
                }
                Text("设为默认地址", Modifier.padding(start = 9.dp), color = ShopColors.ink2, fontSize = 14.sp)
            }
            // The delete link appears only for an existing address.
            if (editing != null) {
                Text("删除该地址", Modifier.padding(top = 20.dp).clickable { confirmDelete = true },
                    color = ShopColors.ink3, fontSize = 13.sp)
            }
        }
        // 底部保存按钮
        Box(
            Modifier.fillMaxWidth().background(ShopColors.bg).navigationBarsPadding().padding(16.dp)
        ) {
            Box(
                Modifier.fillMaxWidth().height(48.dp).clip(RoundedCornerShape(999.dp))
                    .background(shopCoralGrad)
                    .clickable {
                        // A second tap while a save is in flight does nothing.
                        if (submitting) return@clickable
                        // All four checks run before the early return, so every wrong field is
                        // framed at once rather than one per tap.
                        fNameErr = if (name.isBlank()) "请填写收货人" else null
                        // The phone number must be exactly 11 digits, starting with 1 and then a
                        // digit from 3 to 9, anchored at both ends.
                        fTelErr = if (!tel.matches(Regex("^1[3-9]\\d{9}$"))) "请填写正确的手机号" else null
                        // Only the province is required. City and district may be empty, which the
                        // picker produces when a city has no districts.
                        fRegionErr = if (province.isBlank()) "请选择所在地区" else null
                        fAddrErr = if (address.isBlank()) "请填写详细地址" else null
                        if (fNameErr != null || fTelErr != null || fRegionErr != null || fAddrErr != null) {
                            return@clickable
                        }
                        submitting = true
                        scope.launch {
                            try {
                                // A null id creates a new address and a non-null id updates that
                                // one. Name, phone and street are trimmed; the region strings are
                                // sent exactly as picked.
                                repo.saveWithRetry(
                                    id = editing?.id, name = name.trim(), tel = tel.trim(),
                                    province = province, city = city, county = county,
                                    address = address.trim(), isDefault = isDefault)
                                Toast.makeText(context, "已保存", Toast.LENGTH_SHORT).show()
                                // Leaves the screen after saving; the finally block still resets
                                // submitting.
                                nav.pop()
                            } catch (e: Exception) {
                                Toast.makeText(context, e.message ?: "保存失败", Toast.LENGTH_SHORT).show()
                            } finally {
                                // Reset after both success and failure, so a failed save can be
                                // retried.
                                submitting = false
                            }
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(if (submitting) "保存中…" else "保存", color = Color.White, fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/**
 * Lists the signed-in user's addresses. Without a login, only a login prompt is shown and nothing
 * is fetched.
 */
@Composable
fun AddressListScreen(nav: NavActions) {
    val context = LocalContext.current
    val repo = remember { MallRepository() }
    val scope = rememberCoroutineScope()
    // Read on every composition, but the LaunchedEffect below acts only on the value from its
    // first run.
    val loggedIn = AuthStorage.isLoggedIn()
    // A snapshot state list, so clearing and refilling it recomposes the LazyColumn.
    val list = remember { mutableStateListOf<MallAddress>() }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf(false) }
    // The address waiting for delete confirmation; a non-null value shows the dialog.
    var deleteTarget by remember { mutableStateOf<MallAddress?>(null) }
    // Opened from checkout: a tap picks the address for the order instead of editing it.
    val pickMode = ShopSession.addressPickMode

    // Each call starts a new load and returns its Job. While it runs, the whole list is replaced
    // by a spinner. On success the list is replaced wholesale; on failure error is set, and the
    // old entries stay hidden behind ErrorState.
    fun load() = scope.launch {
        loading = true; error = false
        try {
            val fresh = repo.listWithRetry()
            list.clear(); list.addAll(fresh)
        } catch (e: Exception) {
            error = true
        }
        // Reached after both success and failure, because the catch does not rethrow.
        loading = false
    }
    // Runs once when the screen enters composition. Without a login nothing is fetched, and
    // loading is simply cleared.
    LaunchedEffect(Unit) { if (loggedIn) load() else loading = false }

    // The dialog closes first and then the delete runs. On success the list is reloaded from the
    // server rather than edited locally.
    deleteTarget?.let { target ->
        ConfirmDeleteDialog(
            message = "确定删除「" + target.name + " " + target.fullAddress + "」吗?",
            onDismiss = { deleteTarget = null },
            onConfirm = {
                deleteTarget = null
                scope.launch {
                    try {
                        repo.deleteWithRetry(target.id)
                        Toast.makeText(context, "地址已删除", Toast.LENGTH_SHORT).show()
                        load()
                    } catch (e: Exception) {
                        Toast.makeText(context, e.message ?: "删除失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        )
    }

    Column(Modifier.fillMaxSize().background(ShopColors.bg)) {
        TitleBar("收货地址", nav)
        // Branch order matters: login is checked first, then loading, then error, and the list is
        // shown last.
        when {
            !loggedIn -> LoginPrompt(nav)
            loading -> CenteredBox { CircularProgressIndicator(color = ShopColors.red) }
            error -> ErrorState(onRetry = { load() })
            else -> Box(Modifier.weight(1f).fillMaxWidth()) {
                if (list.isEmpty()) {
                    EmptyHint("还没有收货地址")
                } else {
                    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(12.dp)) {
                        items(list) { a ->
                            SwipeToDeleteItem(onDelete = { deleteTarget = a }) {
                                // In pick mode the card whose id equals
                                // ShopSession.pickedAddressId is drawn as selected. A tap on a
                                // card builds AddressEditExitAction for that address and invokes
                                // it at once; otherwise the tap opens the editor. The edit link
                                // opens the editor in either mode.
                                AddressItem(
                                    address = a,
                                    selected = pickMode && a.id == ShopSession.pickedAddressId,
                                    onClick = {
                                        if (pickMode) AddressEditExitAction(a, nav)()
                                        else { ShopSession.editAddress = a; nav.push(NavDestination.ShopAddressEdit) }
                                    },
                                    onEdit = { ShopSession.editAddress = a; nav.push(NavDestination.ShopAddressEdit) },
                                    onSetDefault = {
                                        scope.launch {
                                            // A failed set-default call is swallowed by
                                            // runCatching. The list reloads either way, so the
                                            // default badge reflects what the repository returns.
                                            runCatching { repo.setDefaultWithRetry(a.id) }
                                            load()
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
        // 底部「＋ 新增收货地址」固定按钮
        if (loggedIn && !loading) {
            // Hidden while loading and when signed out. Clearing editAddress is what puts the edit
            // screen into add mode; a value left over from an earlier edit would otherwise open
            // that address.
            Box(Modifier.fillMaxWidth().background(ShopColors.bg).navigationBarsPadding().padding(16.dp)) {
                Box(
                    Modifier.fillMaxWidth().height(48.dp).clip(RoundedCornerShape(999.dp))
                        .background(shopCoralGrad)
                        .clickable { ShopSession.editAddress = null; nav.push(NavDestination.ShopAddressEdit) },
                    contentAlignment = Alignment.Center
                ) {
                    Text("＋ 新增收货地址", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

// --- 私有子块 -----------------------------------------------------------

@Composable
private fun AddressItem(
    address: MallAddress, selected: Boolean,
    onClick: () -> Unit, onEdit: () -> Unit, onSetDefault: () -> Unit
) {
    val shape = RoundedCornerShape(14.dp)
    // A selected card gets a red 1.5dp border on the same shape used to clip it.
    Column(
        Modifier.fillMaxWidth().clip(shape).background(ShopColors.surface)
            .then(if (selected) Modifier.border(1.5.dp, ShopColors.red, shape) else Modifier)
            .clickable(onClick = onClick)
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The selected state adds both a border and a tick: the picked address in pick mode.
            if (selected) {
                Text("✓", Modifier.padding(end = 7.dp), color = ShopColors.red, fontSize = 14.sp,
                    fontWeight = FontWeight.Bold)
            }
            Text(address.name, color = ShopColors.ink, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text(address.tel, Modifier.padding(start = 12.dp).weight(1f), color = ShopColors.ink2,
                fontSize = 14.sp)
            if (address.isDefault) {
                Text("默认",
                    Modifier.clip(RoundedCornerShape(5.dp)).background(Color(0x1FD85A30))
                        .padding(horizontal = 7.dp, vertical = 2.dp),
                    color = ShopColors.red, fontSize = 10.sp, fontWeight = FontWeight.Bold)
            }
            // The edit link has its own clickable inside the card's clickable, so a tap on it runs
            // only onEdit.
            Text("编辑", Modifier.clickable(onClick = onEdit).padding(start = 12.dp),
                color = ShopColors.ink3, fontSize = 13.sp)
        }
        Text(address.fullAddress, Modifier.padding(top = 8.dp), color = ShopColors.ink2, fontSize = 13.sp)
        // The set-default link is offered only on addresses that are not already the default.
        if (!address.isDefault) {
            Text("设为默认", Modifier.padding(top = 8.dp).clickable(onClick = onSetDefault),
                color = ShopColors.ink3, fontSize = 12.sp)
        }
    }
}

@Composable
private fun ConfirmDeleteDialog(message: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // The cancel button and a dismiss request both call onDismiss. Callers close the dialog by
    // clearing their own state in both callbacks.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text("删除", color = ShopColors.red) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消", color = ShopColors.ink3) } },
        title = { Text("删除收货地址") },
        text = { Text(message) },
        containerColor = ShopColors.surface
    )
}

/**
 * A labelled text input with a placeholder and an optional error line. Here maxLines only chooses
 * the minimum height: a value above 1 gives 40dp, otherwise there is no minimum.
 */
@Composable
private fun FormField(
    label: String, value: String, onChange: (String) -> Unit,
    placeholder: String, maxLines: Int = 1, keyboard: KeyboardType = KeyboardType.Text,
    error: String?
) {
    Column(Modifier.padding(bottom = 14.dp)) {
        Text(label, color = ShopColors.ink3, fontSize = 12.sp)
        // The frame turns red whenever error is non-null, otherwise it uses the hairline colour.
        Box(
            Modifier.padding(top = 6.dp).fillMaxWidth().clip(RoundedCornerShape(10.dp))
                .background(ShopColors.surface)
                .border(1.dp, if (error != null) ShopColors.red else ShopColors.hair, RoundedCornerShape(10.dp))
                .padding(horizontal = 12.dp, vertical = 12.dp)
        ) {
            // The placeholder sits beneath the text field in the same Box and is drawn only while
            // the value is empty.
            if (value.isEmpty()) Text(placeholder, color = ShopColors.ink4, fontSize = 14.sp)
            BasicTextField(
                value = value, onValueChange = onChange,
                modifier = Modifier.fillMaxWidth().heightIn(min = if (maxLines > 1) 40.dp else 0.dp),
                textStyle = TextStyle(color = ShopColors.ink, fontSize = 14.sp),
                keyboardOptions = KeyboardOptions(keyboardType = keyboard),
                cursorBrush = SolidColor(ShopColors.red))
        }
        if (error != null) {
            Text(error, Modifier.padding(top = 4.dp), color = ShopColors.red, fontSize = 11.sp)
        }
    }
}

/** 地区面包屑标签:选中时加粗并带下划条。 */
@Composable
private fun RegionTab(text: String, selected: Boolean, onClick: () -> Unit) {
    Column(Modifier.clickable(onClick = onClick)) {
        Text(text, color = if (selected) ShopColors.red else ShopColors.ink2, fontSize = 13.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
        // Only the selected tab gets the 18×2dp red bar beneath its text.
        if (selected) {
            Spacer(
                Modifier.padding(top = 3.dp).size(18.dp, 2.dp).clip(RoundedCornerShape(2.dp))
                    .background(ShopColors.red))
        }
    }
}

@Composable
private fun RegionRow(text: String, onClick: () -> Unit) {
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 11.dp),
        color = ShopColors.ink, fontSize = 14.sp)
}

/**
 * A read-only box that shows the chosen region and opens the picker on tap.
 */
@Composable
private fun RegionField(
    province: String, city: String, county: String, error: String?, onClick: () -> Unit
) {
    // Blank parts are skipped, so "P", "", "D" shows as "P D". When all three are blank, the
    // prompt is shown in the lighter colour instead.
    val joined = listOf(province, city, county).filter { !it.isBlank() }.joinToString(" ")
    Column(Modifier.padding(bottom = 14.dp)) {
        Text("所在地区", color = ShopColors.ink3, fontSize = 12.sp)
        Row(
            Modifier.padding(top = 6.dp).fillMaxWidth().clip(RoundedCornerShape(10.dp))
                .background(ShopColors.surface)
                .border(1.dp, if (error != null) ShopColors.red else ShopColors.hair, RoundedCornerShape(10.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(if (joined.isBlank()) "点击选择 省 / 市 / 区县" else joined, Modifier.weight(1f),
                color = if (joined.isBlank()) ShopColors.ink4 else ShopColors.ink, fontSize = 14.sp)
            Text("›", color = ShopColors.ink4, fontSize = 18.sp)
        }
        if (error != null) {
            Text(error, Modifier.padding(top = 4.dp), color = ShopColors.red, fontSize = 11.sp)
        }
    }
}

/** 省 → 市 → 区 三级联动底部选择面板。 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RegionPickerSheet(onDismiss: () -> Unit, onPick: (String, String, String) -> Unit) {
    // The user picks a province, then a city, then a district. regions stays null, showing a
    // loading text, until RegionData.load returns in the LaunchedEffect. selProv and selCity
    // decide which level the list shows.
    val ctx = LocalContext.current
    var regions by remember { mutableStateOf<List<RegionData.Province>?>(null) }
    var selProv by remember { mutableStateOf<RegionData.Province?>(null) }
    var selCity by remember { mutableStateOf<RegionData.City?>(null) }
    LaunchedEffect(Unit) { regions = RegionData.load(ctx) }

    // skipPartiallyExpanded makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, containerColor = ShopColors.bg) {
        Column(Modifier.fillMaxWidth().height(440.dp).padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("选择所在地区", Modifier.weight(1f), color = ShopColors.ink, fontSize = 16.sp,
                    fontWeight = FontWeight.Bold, fontFamily = V4SerifFamily)
                Text("✕", Modifier.clickable(onClick = onDismiss).padding(6.dp),
                    color = ShopColors.ink3, fontSize = 15.sp)
            }
            // 面包屑 省 / 市 / 区
            Row(
                Modifier.padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The first tab is highlighted while no province is chosen. Tapping it clears both
                // selections and returns to the province list.
                RegionTab(selProv?.name ?: "请选择", selProv == null, onClick = { selProv = null; selCity = null })
                val prov = selProv
                val city = selCity
                // The city tab is hidden when RegionData.skipCityLevel says so for the chosen
                // city. The breadcrumb then goes straight from province to the district tab.
                if (prov != null && !(city != null && RegionData.isAdminDivisionName(city.name))) {
                    RegionTab(city?.name ?: "请选择", selProv != null && selCity == null,
                        onClick = { selCity = null })
                }
                // The district tab appears only after a city is chosen. It is always highlighted
                // and its tap does nothing.
                if (selCity != null) {
                    RegionTab("请选择", true, onClick = {})
                }
            }
            Spacer(
                Modifier.padding(top = 10.dp).fillMaxWidth().height(1.dp).background(ShopColors.hair))
            // Delegated state cannot be smart-cast, so local copies are taken before null checks
            // here and at 528–529.
            val data = regions
            if (data == null) {
                Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Text("加载中…", color = ShopColors.ink3, fontSize = 13.sp)
                }
            } else {
                LazyColumn(Modifier.weight(1f).fillMaxWidth(), contentPadding = PaddingValues(vertical = 8.dp)) {
                    val prov = selProv
                    val city = selCity
                    when {
                        prov == null -> items(data) { p ->
                            RegionRow(p.name) { selProv = p; selCity = null }
                        }
                        city == null -> items(prov.cities) { c ->
                            RegionRow(c.name) {
                                // A city with no districts completes the pick at once with an
                                // empty county; otherwise the list moves down to its districts.
                                if (c.areas.isEmpty()) onPick(prov.name, c.name, "") else selCity = c
                            }
                        }
                        else -> items(city.areas) { d ->
                            RegionRow(d) { onPick(prov.name, city.name, d) }
                        }
                    }
                }
            }
            // Keeps the last rows clear of the navigation bar.
            Spacer(Modifier.navigationBarsPadding())
        }
    }
}

/**
 * All address screens use this bar, and its back arrow calls nav.pop().
 */
@Composable
fun TitleBar(title: String, nav: NavActions) {
    AddressTopBar(title, onBack = { nav.pop() })
}

/**
 * The back box is 40dp square, and a tap anywhere in it calls onBack.
 */
@Composable
fun AddressTopBar(title: String, onBack: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Box(
            Modifier.size(40.dp).clip(RoundedCornerShape(12.dp)).clickable { onBack() },
            contentAlignment = Alignment.Center
        ) {
            Text("‹", color = ShopColors.ink, fontSize = 26.sp)
        }
        Text(title, Modifier.weight(1f).padding(start = 4.dp), color = ShopColors.ink, fontSize = 19.sp,
            fontWeight = FontWeight.Bold, fontFamily = V4SerifFamily)
    }
}

/** 左滑露出「删除」按钮的列表项。 */
@Composable
private fun SwipeToDeleteItem(onDelete: () -> Unit, content: @Composable () -> Unit) {
    // The open distance is 76dp, converted to pixels. It is wider than the 68dp red button, so a
    // small gap shows between the card and the button.
    val actionWidth = with(LocalDensity.current) { 76.dp.toPx() }
    // dragOffset is non-zero only during a drag, while revealed holds the open or closed resting
    // state.
    var dragOffset by remember { mutableFloatStateOf(0f) }
    var revealed by remember { mutableStateOf(false) }
    val restOffset = if (revealed) -actionWidth else 0f
    // While dragging, the target follows the finger. Otherwise it is 0 or -actionWidth, so a
    // release animates to one of those two rests.
    val offset by animateFloatAsState(if (dragOffset != 0f) dragOffset else restOffset, label = "swipe")
    Box(Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
        Box(Modifier.matchParentSize(), contentAlignment = Alignment.CenterEnd) {
            // The delete button lies behind the content at the right edge. Tapping it closes the
            // row and hands the address to the caller for confirmation.
            Box(
                Modifier.fillMaxHeight().width(68.dp).clip(RoundedCornerShape(14.dp))
                    .background(ShopColors.red)
                    .clickable { revealed = false; onDelete() },
                contentAlignment = Alignment.Center
            ) {
                Text("删除", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
        }
        // A drag starts from the current rest position and is clamped between -actionWidth and 0,
        // so the row never moves right of rest. On release the row opens if it passed half the
        // width. For example, with actionWidth at 152px, a release at -80px is beyond -76 and
        // stays open at -152, while a release at -50px springs shut.
        Box(
            Modifier.offset { IntOffset(offset.roundToInt(), 0) }
                .draggable(
                    state = rememberDraggableState { delta ->
                        dragOffset = (dragOffset + delta).coerceIn(-actionWidth, 0f)
                    },
                    orientation = Orientation.Horizontal,
                    onDragStarted = { dragOffset = if (revealed) -actionWidth else 0f },
                    onDragStopped = {
                        revealed = dragOffset < -actionWidth / 2
                        dragOffset = 0f
                    }
                )
        ) {
            content()
            // 已展开时点击内容区收起
            if (revealed) {
                // While the row is open, a transparent layer over the content takes taps and
                // closes the row, so the card's own click does not fire.
                Spacer(Modifier.matchParentSize().clickable { revealed = false })
            }
        }
    }
}
