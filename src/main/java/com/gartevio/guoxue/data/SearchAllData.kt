/*
 * Gathers search results into four typed sections: courses, articles, teachers and goods. Each
 * section defaults to a fresh SearchGroup() when not supplied.
 */
package com.gartevio.guoxue.data

data class SearchAllData(
    val courses: SearchGroup<CourseListItem> = SearchGroup(),
    val articles: SearchGroup<ArticleItem> = SearchGroup(),
    val teachers: SearchGroup<TeacherItem> = SearchGroup(),
    val goods: SearchGroup<SearchGoodsItem> = SearchGroup(),
)
