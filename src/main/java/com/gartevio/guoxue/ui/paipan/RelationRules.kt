/*
 * Keeps the catalog of 干支 relation rule keys and the rules for the stored enabled list, in which
 * an empty list means every key is on. withToggled turns a switch into the next list to store, and
 * applyEnabled uses the same list to filter a chart's BaziRelGroup. The file also works out the
 * arrow direction of a vertical relation, and the whole-pillar relations found between pairs of
 * pillars.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziRel
import com.gartevio.guoxue.data.BaziRelGroup
import com.gartevio.guoxue.data.BaziRelation2

/** 干支关系的类别：分组与各组的规则键。 */
object RuleCatalog {
    data class Group(val title: String, val keys: List<String>)

    /**
     * The catalog holds 3 天干 keys and 12 地支 keys, 15 in all. Key order here sets the order of
     * every enabled list.
     */
    fun groups(): List<Group> = listOf(
        Group("天干关系", listOf("相合", "相冲", "相克")),
        Group("地支关系", listOf("六合", "三合", "三会", "半合", "拱合", "暗合", "相冲地支", "相刑", "自刑", "相害", "相破", "绝")),
    )

    /**
     * enabledFrom filters this list, so its result follows catalog order whatever the saved order,
     * and unknown saved keys drop out.
     */
    private fun allKeys() = groups().flatMap { it.keys }

    /** 存的启用列表为空表示全部启用；否则只取其中认得的键。 */
    fun enabledFrom(saved: List<String>): List<String> =
        if (saved.isEmpty()) allKeys() else allKeys().filter { it in saved }
}

/** 干支关系开关的规则：启用列表的增删，以及按启用列表筛选一张盘的原局关系。 */
object RelationRules {

    /**
     * 打开或关闭 [key] 后的启用列表；没有变化，或关完后一类不剩（空列表即表示全部启用，存不下）时为 null。
     */
    fun withToggled(key: String, saved: List<String>, on: Boolean): List<String>? {
        // now is the current enabled list with the empty marker expanded, so an empty saved list
        // gives all 15 keys.
        val now = RuleCatalog.enabledFrom(saved)
        val next = if (on) RuleCatalog.enabledFrom(now + key) else now - key
        // With all keys on, turning 相克 off returns the other 14. Turning on a key that is already
        // on, or an unknown key, leaves next equal to now and returns null. Turning off the last
        // enabled key would give an empty list, which reads back as all on, so that also returns
        // null.
        return if (next == now || next.isEmpty()) null else next
    }

    /** 只留启用类别的关系；地支的「相冲」对应键「相冲地支」，成局按其类别。 */
    fun applyEnabled(group: BaziRelGroup?, saved: List<String>): BaziRelGroup? {
        if (group == null) return null
        // A set gives fast membership checks in the three filters below.
        val on = RuleCatalog.enabledFrom(saved).toSet()
        // copy keeps all other fields, and a null list stays null rather than becoming empty.
        return group.copy(
            gan = group.gan?.filter { it.rel in on },
            zhi = group.zhi?.filter { (if (it.rel == "相冲") "相冲地支" else it.rel) in on },
            ju = group.ju?.filter { ju -> on.any { ju.kind?.startsWith(it) == true } },
        )
    }

    /** 干支竖向关系是否有方向（生、克由一方指向另一方）。 */
    fun isDirected(rel: BaziRel): Boolean = rel.from != null

    /** 箭头方向：由天干指向地支为下，由地支指向天干为上。 */
    fun arrowDirection(rel: BaziRel): ArrowDirection = when {
        // Only a from/to pair of exactly gan to zhi or zhi to gan gets a single arrow. Any other
        // non-null from is drawn BOTH ways.
        rel.from == "gan" && rel.to == "zhi" -> ArrowDirection.DOWN
        rel.from == "zhi" && rel.to == "gan" -> ArrowDirection.UP
        rel.from != null -> ArrowDirection.BOTH
        else -> ArrowDirection.NONE
    }

    /** 原局整柱关系（伏吟、天合地合、天克地冲）；[excluded] 这一柱不参与。 */
    fun zhuRelations(excluded: String?, ganzhiList: List<String?>): List<String> {
        // Null entries, entries that are not exactly two characters, and every entry equal to
        // excluded are removed before pairing.
        val list = ganzhiList.filterNotNull().filter { it.length == 2 && it != excluded }
        val out = ArrayList<String>()
        // Each unordered pair is visited once: four pillars give six pairs.
        for (i in list.indices) for (j in i + 1 until list.size) {
            val a = list[i]
            val b = list[j]
            val gan = BaziRelation2.ganRelation(a.take(1), b.take(1)).text
            val zhi = BaziRelation2.zhiRelation(a.drop(1), b.drop(1)).text
            // The first matching case wins, so two identical pillars give only 伏吟 and are never
            // tested for the other two.
            when {
                a == b -> out.add("${a}伏吟")
                gan == "相合" && zhi == "六合" -> out.add("${a}${b}天合地合")
                (gan == "相冲" || gan == "相克") && zhi == "相冲" -> out.add("${a}${b}天克地冲")
            }
        }
        // Equal results collapse: three identical pillars make three pairs but a single 伏吟 entry.
        return out.distinct()
    }
}

/**
 * NONE covers relations without a direction, where isDirected is false.
 */
enum class ArrowDirection { UP, DOWN, BOTH, NONE }
