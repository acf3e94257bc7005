/*
 * Gson-mapped tree holding a total that defaults to 0 and a category list read from the
 * "categories" key.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/** 项目树：总数 + 分类列表。 */
data class ProjectTree(
    @SerializedName("categories") private val list: List<LpCategory>? = null,
    val total: Int = 0,
) {
    /**
     * A list that is absent or null reads as empty, so callers never get null.
     */
    val categories: List<LpCategory> get() = list.orEmpty()
}
