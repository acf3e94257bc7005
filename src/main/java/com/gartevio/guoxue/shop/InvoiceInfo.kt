package com.gartevio.guoxue.shop

/** 发票信息 */
data class InvoiceInfo(
    val title: String,         // 发票抬头
    val type: Int,             // 2=企业, 其他=个人
    val taxNo: String,         // 税号
    val email: String,         // 接收邮箱
) {
    /**
     * Type 2 with title A gives "企业 · A"; any other type gives "个人 · A".
     */
    val displayTitle: String
        get() = if (type == 2) "企业 · $title" else "个人 · $title"
}
