/*
 * Parses free-form shipping text from a shared reference into name, phone, region and detail, then
 * writes each recognized part into the form's Compose states. run loads the region tree, pulls out
 * the phone number, and matches province, city and county in turn, removing each matched piece
 * from the text. It takes the name and the detail from the leftover chunks. Only parts that were
 * found overwrite their state and clear their error, and a toast reports how many were filled.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

class AddressRecognizeTask(
    private val src: kotlin.jvm.internal.Ref.ObjectRef<String>,
    private val ctx: android.content.Context,
    private val name: MutableState<String>,
    private val errName: MutableState<String?>,
    private val tel: MutableState<String>,
    private val errTel: MutableState<String?>,
    private val province: MutableState<String>,
    private val city: MutableState<String>,
    private val county: MutableState<String>,
    private val errRegion: MutableState<String?>,
    private val detail: MutableState<String>,
    private val errDetail: MutableState<String?>,
) {
suspend fun run() {
    val s = src.element
    val regions = AddressParser.loadRegions(ctx)
    val r = if (s.isBlank()) AddressParser.ParsedAddress() else {
        // 全局提取手机号并删除分割符(下一阶段处理分割符为空格)
        val cleaned = s.replace(Regex("(?<=\\d)[\\s-]+(?=\\d)"), "")
        val tel = Regex("1[3-9]\\d{9}").find(cleaned)?.value
        // The phone is replaced by a space rather than removed, so the text on either side stays
        // in separate chunks.
        var rest = if (tel != null) cleaned.replace(tel, " ") else cleaned
        var prov: String? = null; var cit: String? = null; var cnty: String? = null
        // province, then city and county; falls back to matching a county across the whole province
        AddressParser.matchName(rest, regions.map { it.name })?.let { (n, matched) -> prov = n; rest = rest.replace(matched, ""); val p = regions.first { it.name == n }
            AddressParser.matchName(rest, p.cities.map { it.name })?.also { (c, m) -> cit = c; rest = rest.replace(m, ""); val cd = p.cities.first { it.name == c }.districts
                AddressParser.matchName(rest, cd)?.let { (d, m2) -> cnty = d; rest = rest.replace(m2, "") } }
                ?: AddressParser.matchName(rest, p.cities.flatMap { it.districts })?.let { (d, m3) -> cnty = d; cit = p.cities.first { it.districts.contains(d) }.name
                    rest = rest.replace(m3, "") }
        }
        // filter noise and split
        val chunks = rest.split(Regex("[\\s,，;；。:：、|/]+")).map { it.trim() }.filter { it.isNotEmpty() && it !in setOf("收货人","收件人","联系人","联系人名","姓名","电话","手机","手机号","手机号码","联系电话","地址","详细地址","收货地址") }
        // The name is the shortest chunk of 2 to 4 Chinese characters or "·", so "张三" is chosen
        // over "王小明".
        val nm = chunks.filter { it.length in 2..4 && it.matches(Regex("^[\\u4e00-\\u9fa5·]+$")) }.minByOrNull { it.length }
        // All other chunks form the detail, and a result under 3 characters becomes null.
        val ct = chunks.filter { it != nm }.joinToString(" ").let { if (it.length < 3) null else it }
        if (cit != null && AddressParser.isNoise(cit!!)) cit = ""
        AddressParser.ParsedAddress(name = nm, tel = tel, province = prov, city = cit, county = cnty, detail = ct)
    }
    var okN = 0
    r.name?.let { name.value = it; errName.value = null; okN++ }
    r.tel?.let { tel.value = it; errTel.value = null; okN++ }
    // City and county are reset to "" when missing, so values from an earlier parse are not kept.
    r.province?.let { province.value = it; city.value = r.city ?: ""; county.value = r.county ?: ""; errRegion.value = null; okN++ }
    r.detail?.let { detail.value = it; errDetail.value = null; okN++ }
    toast(ctx, run { if (okN == 0) "没识别出内容,请检查文本" else "已识别 $okN 项,请核对" })
}
}
