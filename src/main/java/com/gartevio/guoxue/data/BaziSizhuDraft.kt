/*
 * Holds a partly entered four-pillar draft as two parallel four-item lists, gans and zhis, indexed
 * YEAR to HOUR. withValue applies one pick and keeps the same pillar's zhi consistent through
 * NameFormatter. It then clears every cell after the pick in ORDER and returns the next cell to
 * fill. getCandidates tells the caller what may be picked for a pillar. The MONTH and HOUR gans
 * have no cell of their own, because they are filled from two-character picks or derived from the
 * YEAR and DAY gans.
 */
package com.gartevio.guoxue.data

/**
 * Both lists must hold exactly four items, since every method indexes them by pillar 0..3.
 */
data class BaziSizhuDraft(
    val gans: List<String> = List(4) { "" },
    val zhis: List<String> = List(4) { "" }
) {
    companion object {
        const val YEAR = 0
        const val MONTH = 1
        const val DAY = 2
        const val HOUR = 3

        /**
         * ORDER is the entry sequence of six cells. A cell missing from it, such as a MONTH gan,
         * skips the clearing and next-cell steps because indexOf returns -1.
         */
        val ORDER: List<BaziCell> = listOf(
            BaziCell(YEAR, true), BaziCell(YEAR, false),
            BaziCell(MONTH, false),
            BaziCell(DAY, true), BaziCell(DAY, false),
            BaziCell(HOUR, false)
        )
    }

    // Returns the updated draft (later cells in ORDER cleared) and the next cell still empty, if any.
    fun withValue(v: BaziCell, s: String): Pair<BaziSizhuDraft, BaziCell?> {
        val d1 = when {
            v.isGan -> {
                val i = v.pillar
                val g = gans.toMutableList(); val z = zhis.toMutableList()
                // A new gan drops this pillar's zhi when getZhisByGan no longer allows it.
                // Clearing the gan to "" keeps the zhi.
                g[i] = s
                if (z[i].isNotEmpty() && s.isNotEmpty()) {
                    if (z[i] !in NameFormatter.getZhisByGan(s)) z[i] = ""
                }
                // The MONTH gan is the first character of the month pillar for this gan that ends
                // with the MONTH zhi. With no such pillar, or either side empty, it becomes "".
                if (i == YEAR) {
                    val zz = z[MONTH]
                    val m = if (s.isEmpty() || zz.isEmpty()) ""
                    else NameFormatter.getMonthPillars(s).firstOrNull { it.endsWith(zz) } ?: ""
                    g[MONTH] = m.take(1)
                }
                if (i == DAY) {
                    val zz = z[HOUR]
                    val h = if (s.isEmpty() || zz.isEmpty()) ""
                    else NameFormatter.getHourPillars(s).firstOrNull { it.endsWith(zz) } ?: ""
                    g[HOUR] = h.take(1)
                }
                copy(gans = g, zhis = z)
            }
            // A two-character pick on a zhi cell is a whole pillar: "XY" sets gan "X" and zhi "Y",
            // as with Pairs from getCandidates.
            s.length == 2 -> {
                val i = v.pillar
                if (s.length != 2) this
                else {
                    val g = gans.toMutableList(); val z = zhis.toMutableList()
                    g[i] = s.take(1)
                    z[i] = s.drop(1)
                    copy(gans = g, zhis = z)
                }
            }
            else -> {
                // Any other zhi pick replaces only the zhi.
                val z = zhis.toMutableList()
                z[v.pillar] = s
                copy(zhis = z)
            }
        }
        val order = ORDER
        val idx = order.indexOf(v)
        val d2: BaziSizhuDraft
        // Later cells are cleared so no pick rests on an earlier value that has changed. Clearing
        // a MONTH or HOUR zhi also clears its gan, since that gan is tied to it.
        if (idx >= 0) {
            val g = d1.gans.toMutableList(); val z = d1.zhis.toMutableList()
            for (i in (idx + 1) until order.size) {
                val c = order[i]
                if (c.isGan) {
                    g[c.pillar] = ""
                } else {
                    z[c.pillar] = ""
                    if (c.pillar == MONTH || c.pillar == HOUR) g[c.pillar] = ""
                }
            }
            d2 = d1.copy(gans = g, zhis = z)
        } else {
            d2 = d1
        }
        val chain = ORDER
        // Every later cell was just cleared, so the result is the cell right after v: DAY gan
        // yields DAY zhi, and HOUR zhi, the last cell, yields null.
        var j = chain.indexOf(v)
        val next: BaziCell?
        if (j >= 0) {
            next = null
            seek@ for (k in (j + 1) until chain.size) {
                val c = chain[k]
                val jj = if (c.isGan) d2.gans[c.pillar].isEmpty()
                else d2.zhis[c.pillar].isEmpty()
                if (jj) { return d2 to c }
            }
        } else next = null
        return d2 to next
    }

    val isBlank: Boolean
        get() = gans.all { it.isEmpty() } && zhis.all { it.isEmpty() }

    val isComplete: Boolean
        get() = gans.all { it.isNotEmpty() } && zhis.all { it.isNotEmpty() }

    // With hasPre, only the full gan list is offered, and MONTH and HOUR are refused. Otherwise
    // MONTH and HOUR get whole pillars built from the YEAR gan (gans[0]) or DAY gan (gans[2]).
    // Other pillars get the zhis allowed by their own gan, once it is set.
    fun getCandidates(index: Int, hasPre: Boolean): RelationState = when {
        hasPre && index == MONTH -> RelationState.Blocked("月柱天干由年柱天干定")
        hasPre && index == HOUR -> RelationState.Blocked("时柱天干由日柱天干定")
        hasPre -> RelationState.Gans(NameFormatter.getGans())
        index == MONTH ->
            if (gans[0].isEmpty()) RelationState.Blocked("先选年柱天干")
            else RelationState.Pairs(NameFormatter.getMonthPillars(gans[0]))
        index == HOUR ->
            if (gans[2].isEmpty()) RelationState.Blocked("先选日柱天干")
            else RelationState.Pairs(NameFormatter.getHourPillars(gans[2]))
        gans[index].isEmpty() ->
            RelationState.Blocked("先选本柱天干")
        else -> RelationState.Zhis(NameFormatter.getZhisByGan(gans[index]))
    }

    // Each string is gan followed by zhi, so a pillar with only a zhi gives just that character.
    val pillarStrings: List<String>
        get() = (0..3).map { gans[it] + zhis[it] }
}
