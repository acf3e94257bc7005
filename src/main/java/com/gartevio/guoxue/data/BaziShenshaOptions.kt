package com.gartevio.guoxue.data

/**
 * 神煞选项
 */
data class BaziShenshaOptions(
    val list: List<BaziShenshaOption>? = null,
    val pending: Int? = null,
) {
    /** 非空名称列表 */
    val nonEmptyNames: ArrayList<String>
        get() = list.orEmpty().mapNotNullTo(ArrayList<String>()) { it.name?.takeIf { s -> s.isNotEmpty() } }
}
