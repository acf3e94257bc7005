/*
 * Nullable paging wrapper around BaziCaseItem entries; every field defaults to null.
 */
package com.gartevio.guoxue.data

data class BaziCaseList(
    val total: Int? = null,
    val page: Int? = null,
    val size: Int? = null,
    val list: List<BaziCaseItem>? = null,
)
