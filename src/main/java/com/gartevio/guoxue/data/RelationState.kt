/*
 * These four cases form a closed set, so a when over them needs no else branch.
 */
package com.gartevio.guoxue.data

sealed interface RelationState {
    data class Gans(val items: List<String>) : RelationState
    data class Pairs(val items: List<String>) : RelationState
    data class Zhis(val items: List<String>) : RelationState
    data class Blocked(val hint: String) : RelationState
}
