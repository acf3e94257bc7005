/*
 * One page of hepan items with total, page and size; all fields nullable.
 */
package com.gartevio.guoxue.data

data class BaziHepanList(
    val total: Int? = null,
    val page: Int? = null,
    val size: Int? = null,
    val list: List<BaziHepanItem>? = null,
)
