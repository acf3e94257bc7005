package com.gartevio.guoxue.data

/** 目录里的全部任务：顶层任务在前，再按章节顺序。 */
fun CourseCatalog.allTasks(): List<CatalogTask> = topTasks + nodes.flatMap { it.tasks }

/** 目录的展示行：任务与它是否挂在章节下。 */
fun CourseCatalog.catalogRows(): List<Pair<CatalogTask, Boolean>> =
    topTasks.map { it to false } + nodes.flatMap { node -> node.tasks.map { it to true } }
