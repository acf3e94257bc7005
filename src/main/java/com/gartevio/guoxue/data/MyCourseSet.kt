/*
 * Data class holding a course set's id, title, cover and teacher ids string.
 */
package com.gartevio.guoxue.data

data class MyCourseSet(val id: Int = 0, val title: String = "", val cover: String = "", val teacher_ids: String = "")
