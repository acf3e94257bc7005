package com.gartevio.guoxue.data

/** 课程搜索参数：关键词、页码、分类（null 为不限）。 */
data class CourseSearchParams(val keyword: String, val page: Int, val cateId: Int?)
