/*
 * Pairs a name with a group label, each defaulting to empty.
 */
package com.gartevio.guoxue.data

data class BaziShenshaMeta(
    val name: String = "",
    val group: String = "",
)
