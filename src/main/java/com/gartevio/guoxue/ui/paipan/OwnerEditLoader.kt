/*
 * Fills caller-owned Compose state for owner editing. It loads categories first, then, only when
 * lpOn is true, loads the LP project tree and resolves the project name from it.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCategory
import com.gartevio.guoxue.data.BaziCategoryList
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.ProjectTree
import com.gartevio.guoxue.data.ProjectTreeHelper

suspend fun loadOwnerEdit(
    lpOn: Boolean,
    groups: MutableState<List<BaziCategory>>, lpLoading: MutableState<Boolean>, lpTree: MutableState<ProjectTree>,
    projectId: MutableIntState, projectName: MutableState<String>,
) {
    val cat = BaziClient.categories()
    // On failure groups keeps its old value; a null payload becomes an empty list.
    if (cat.isSuccess) groups.value = (cat.data as BaziCategoryList?)?.list ?: emptyList()
    if (!lpOn) return                   // LP off：只拉分组 / fetch groups only
    lpLoading.value = true
    val tree = BaziClient.lpProjects()
    if (tree.isSuccess) lpTree.value = (tree.data as ProjectTree?) ?: ProjectTree(null)
    lpLoading.value = false
    // This reads lpTree.value even if the fetch failed, so an earlier tree may supply the name; an
    // empty result keeps projectName.
    if (projectId.intValue > 0) { val n = ProjectTreeHelper.getProjectName(lpTree.value, projectId.intValue); if (n.isNotEmpty()) projectName.value = n }
}
