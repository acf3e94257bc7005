/*
 * Pairs a pillar index with a flag marking whether the cell is gan.
 */
package com.gartevio.guoxue.data

data class BaziCell(val pillar: Int, val isGan: Boolean)
