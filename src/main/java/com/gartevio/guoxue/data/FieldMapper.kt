/*
 * Acts as a one-argument function whose behavior is fixed by kind. It casts its argument to the
 * type that kind expects and returns a derived value, a boolean, or Unit after drawing. An
 * argument of the wrong type fails with ClassCastException.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.shop.GoodComment
import com.gartevio.guoxue.shop.MallCartItem
import com.gartevio.guoxue.ui.theme.AppColors
import java.net.URLEncoder

/** 按 kind 复用的一组单参映射：query 键值拼接、列表稳定 key、直播过滤、图标绘制、网格跨度 */
class FieldMapper(@JvmField val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? = when (kind) {
        // "key=value"，value 做 URL 编码
        0 -> {
            // Expects a Pair of strings; the value is URL-encoded as UTF-8, while the key is left
            // as is.
            val (k, v) = o as Pair<String, String>
            "$k=${URLEncoder.encode(v, "UTF-8")}"
        }
        1 -> (o as GoodComment).id
        2 -> {
            val item = o as MallCartItem
            item.productId + item.skuId + item.specs.hashCode()
        }
        // Returns true only when type is exactly "live", compared case-sensitively.
        3 -> (o as ScheduleItem).type == "live"
        4 -> {
            val scope = o as j0.d_2
            // 以画布宽度的 1/16 为单位绘制两块图形
            val f = g0.f_2.d(scope.b()) / 16.0f
            j0.d_2.y0(scope, AppColors.Primary, r0.c_2.d(0.6f * f, 1.6f * f), A3.c_2.e(11.2f * f, 9.4f * f))
            j0.d_2.y0(scope, AppColors.Primary, r0.c_2.d(6.4f * f, 6.2f * f), A3.c_2.e(9.0f * f, f * 7.6f))
            Unit
        }
        5 -> (o as ListRow).id
        6 -> (o as ListRecord).id ?: ""
        7 -> (o as ListCard).id
        else -> x.c_2(G3.g_2.c((o as x.r_2).a()))
    }
}
