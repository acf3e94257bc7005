/*
 * Keeps the enabled relation list in preferences as newline-joined text, with a Compose state
 * cache in front of it. Reads check the cache first, then parse the stored text. addRelation
 * builds the toggled list with RelationRules, writes it back and fills the cache. findRelationFor
 * filters a chart's yuanju relations by the current list. onAction clears the cache so the next
 * read goes back to preferences.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.mutableStateOf
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.BaziRelGroup
import com.gartevio.guoxue.data.DefaultSettings

/**
 * 启用关系列表的读取与写回（换行分隔文本存储），写回时更新内存缓存。
 */
object RelationRepository : ResettableCache {
    private val cache = mutableStateOf<List<String>?>(null)

    // Enabled relations, one per line; lines are trimmed and blank ones dropped.
    val relationList: List<String>
        get() {
            // On a miss the parsed list is returned without being stored here, so reads parse
            // preferences until addRelation sets the cache.
            cache.value?.let { return it }
            val saved = BaziPrefs.getString(DefaultSettings.prefKey(DefaultSettings.RuleDataSource.RELATIONS, "enabled"), "")
            val result: List<String> = if (saved.isBlank()) {
                emptyList()
            } else {
                // Example: the text "a\n b \n\n" gives [a, b].
                saved.split("\n")
                    .map { s -> s.trim() }
                    .filter { s -> !s.isBlank() }
            }
            return result
        }

    // Applies the enabled relation list to the chart's yuanju relations.
    fun findRelationFor(content: BaziContent): BaziRelGroup? {
        return RelationRules.applyEnabled(content.relations?.yuanju, relationList)
    }

    // 更新一条关系配置项并写回
    fun addRelation(input: String, on: Boolean): Boolean {
        val current = relationList
        val next = RelationRules.withToggled(input, current, on)
        // A null from withToggled writes nothing, leaves the cache as it is and returns false.
        return if (next == null) false else {
            BaziPrefs.putString(
                DefaultSettings.prefKey(DefaultSettings.RuleDataSource.RELATIONS, "enabled"),
                next.joinToString("\n"),
            )
            cache.value = next
            true
        }
    }

    // Drops the in-memory cache.
    override fun onAction() {
        cache.value = null
    }
}
