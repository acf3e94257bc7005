/*
 * Pairs one root record with its columns, and the defaults allow construction without arguments.
 */
package com.gartevio.guoxue.data

data class OvColumnsData(
    val root: OvRoot = OvRoot(),
    val columns: List<OvColumn> = emptyList(),
)
