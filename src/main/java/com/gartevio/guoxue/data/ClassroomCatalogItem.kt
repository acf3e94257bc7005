/*
 * A catalog entry with prices, course and student counts and a closed flag; children holds entries
 * of the same type, so a catalog nests to any depth.
 */
package com.gartevio.guoxue.data

/**
 * An empty children list marks a leaf entry.
 */
data class ClassroomCatalogItem(
    val id: Int = 0,
    val title: String = "",
    val about: String = "",
    val cover: String = "",
    val cate_id: Int = 0,
    val cate_name: String = "",
    val price: String = "",
    val origin_price: String = "",
    val course_num: Int = 0,
    val student_num: Int = 0,
    val is_closed: Int = 0,
    val price_mode: String = "",
    val price_display: String = "",
    val children: List<ClassroomCatalogItem> = emptyList()
)
