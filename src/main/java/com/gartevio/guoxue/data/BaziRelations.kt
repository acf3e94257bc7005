package com.gartevio.guoxue.data

/**
 * 八字详情中的关系扩展字段。
 */
data class BaziRelations(
    /** 原局合冲刑害。 */
    val yuanju: BaziRelGroup? = null,

    /** 岁运段（大运 × 流年互动）。 */
    val suiyun: BaziRelGroup? = null,

    /** 原局结构化拓扑。 */
    val graph: BaziGraph? = null
)
