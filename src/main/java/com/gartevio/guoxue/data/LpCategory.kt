/*
 * Named category holding its LpSubCategory list, which is empty when none is given.
 */
package com.gartevio.guoxue.data

data class LpCategory(val name: String = "", val subs: List<LpSubCategory> = emptyList())
