/*
 * Finds projects in a category tree by flattening every sub-category's project list into one list
 * and searching that list.
 */
package com.gartevio.guoxue.data

object ProjectTreeHelper {
    const val DEFAULT_PROJECT_NAME = "默认"
    const val UNCATEGORIZED = "未分类"
    const val DEFAULT_BUCKET = "默认"

    fun flattenProjects(tree: ProjectTree): List<LpProject> {
        return tree.categories.flatMap { c -> c.subs.flatMap { it.projects } }
    }

    fun getProjectName(tree: ProjectTree, projectId: Int): String {
        // An id of zero or below, or an id that matches no project, gives an empty name.
        if (projectId <= 0) return ""
        return flattenProjects(tree).firstOrNull { it.id == projectId }?.name.orEmpty()
    }

    // Lowest-id project carrying the default name.
    fun pickDefaultProject(tree: ProjectTree): LpProject? {
        val all = flattenProjects(tree)
        // Ids of zero or below are ignored, and the result is null when no project matches.
        return all.filter { it.name == DEFAULT_BUCKET && it.id > 0 }.minByOrNull { it.id }
    }
}
