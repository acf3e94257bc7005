/*
 * Classifies how two heavenly stems or two earthly branches relate, returning a label paired with
 * a polarity of neutral, flow, block or merge. Both relation functions look up each character's
 * element, fold the pair into an order-free key, and test it against fixed tables in a set
 * priority. When no table matches, they fall back to wuxingRelation's generating/controlling
 * check, and empty input or an element-less character yields NONE.
 */
package com.gartevio.guoxue.data

object BaziRelation2 {
    /**
     * text is the label shown for the pair; polarity holds one of the RelationTexts values.
     */
    data class Rel(val text: String, val polarity: String)
    object RelationTexts {
        const val NEUTRAL = "中性"
        const val FLOW = "流通"
        const val BLOCK = "阻塞"
        const val MERGE = "合化"
    }
    /**
     * Fallback result; simpleRelation treats its "／" text as absent, so feeding it back in gives
     * NONE again.
     */
    private val NONE = Rel("／", RelationTexts.NEUTRAL)

    /** 归一成无序键：两字先后顺序不同也能命中 */
    fun pairKey(c: Char, o: Char) = if (c <= o) "$c$o" else "$o$c"
    /**
     * Only the first two characters of each string are used, and a string shorter than two throws.
     */
    fun toPairSet(vararg ss: String): Set<String> = ss.map { pairKey(it[0], it[1]) }.toSet()

    // 天干五合 / 五冲（无序）
    private val GAN_HE = toPairSet("甲己", "乙庚", "丙辛", "丁壬", "戊癸")
    private val GAN_CHONG = toPairSet("甲庚", "乙辛", "丙壬", "丁癸")
    // 地支六冲 / 六合 / 相害（无序）
    private val ZHI_CHONG = toPairSet("子午", "丑未", "寅申", "卯酉", "辰戌", "巳亥")
    private val ZHI_HE = toPairSet("子丑", "寅亥", "卯戌", "辰酉", "巳申", "午未")
    private val ZHI_HAI = toPairSet("子未", "丑午", "寅巳", "卯辰", "申亥", "酉戌")
    // 相刑（无序键）
    private val ZHI_XING: Set<String> = toPairSet("寅巳", "巳申", "寅申", "丑戌", "戌未", "丑未", "子卯")
    // 自刑：辰午酉亥，同字相遇时判
    private val ZHI_ZI_XING = setOf('辰', '午', '酉', '亥')
    // 地支三合局（任两字相遇判"半合"）：申子辰水局 / 亥卯未木局 / 寅午戌火局 / 巳酉丑金局
    private val ZHI_SAN_HE = listOf("申子辰" to "水","亥卯未" to "木","寅午戌" to "火","巳酉丑" to "金")

    // 五行相生相克
    private val SHENG = mapOf("木" to "火", "火" to "土", "土" to "金", "金" to "水", "水" to "木")
    private val KE = mapOf("木" to "土", "土" to "水", "水" to "火", "火" to "金", "金" to "木")

    fun wuxingRelation(e1: String, e2: String): Rel = when {
        e1.isEmpty() || e2.isEmpty() -> NONE
        // Both directions are checked, so 木 and 火 give 相生 whichever comes first; generation is
        // tested before control.
        SHENG[e1] == e2 || SHENG[e2] == e1 -> Rel("相生", RelationTexts.FLOW)
        KE[e1] == e2 || KE[e2] == e1 -> Rel("相克", RelationTexts.BLOCK)
        else -> NONE
    }

    /** 简单关系：判相同/相异 */
    fun simpleRelation(a: String, b: String): Rel = when {
        a.isEmpty() || b.isEmpty() || a == "／" || b == "／" -> NONE
        a == b -> Rel("相同", RelationTexts.FLOW)
        else -> Rel("相异", RelationTexts.NEUTRAL)
    }

    /** 天干关系：同干比助，再判五合、相冲，否则按五行相生相克 */
    fun ganRelation(a: String, b: String): Rel {
        // Only the first character of each argument counts; an empty string stops here with NONE.
        val ca = a.firstOrNull() ?: return NONE
        val cb = b.firstOrNull() ?: return NONE
        val e1 = com.gartevio.guoxue.ui.theme.FiveElementColors.elementOfGanzhi(ca)
        val e2 = com.gartevio.guoxue.ui.theme.FiveElementColors.elementOfGanzhi(cb)
        // Characters that elementOfGanzhi maps to "" yield NONE.
        if (e1.isEmpty() || e2.isEmpty()) return NONE
        return when {
            // Identical stems return 比助 before the merge and clash tables are consulted.
            ca == cb -> Rel("比助", RelationTexts.FLOW)
            pairKey(ca, cb) in GAN_HE -> Rel("相合", RelationTexts.MERGE)
            pairKey(ca, cb) in GAN_CHONG -> Rel("相冲", RelationTexts.BLOCK)
            else -> wuxingRelation(e1, e2)
        }
    }

    /** 地支关系：优先判自刑/比助/冲/刑/害/六合/半合，否则按五行相生相克 */
    fun zhiRelation(a: String, b: String): Rel {
        val ca = a.firstOrNull() ?: return NONE
        val cb = b.firstOrNull() ?: return NONE
        val e1 = com.gartevio.guoxue.ui.theme.FiveElementColors.elementOfGanzhi(ca)
        val e2 = com.gartevio.guoxue.ui.theme.FiveElementColors.elementOfGanzhi(cb)
        if (e1.isEmpty() || e2.isEmpty()) return NONE
        val key = pairKey(ca, cb)
        return when {
            // 自刑（同字且为辰/午/酉/亥）视相刑
            ca == cb && ca in ZHI_ZI_XING -> Rel("自刑", RelationTexts.BLOCK)
            ca == cb -> Rel("比助", RelationTexts.FLOW)
            // Clash is tested before punishment, so 丑未, present in both ZHI_CHONG and ZHI_XING,
            // yields 相冲.
            key in ZHI_CHONG -> Rel("相冲", RelationTexts.BLOCK)
            // 相刑：无序键命中
            key in ZHI_XING -> Rel("相刑", RelationTexts.BLOCK)
            // 寅巳 sits in both ZHI_XING and ZHI_HAI; punishment is tested first, so it yields 相刑.
            key in ZHI_HAI -> Rel("相害", RelationTexts.BLOCK)
            // Likewise 巳申 is in ZHI_HE but returns 相刑; the half-merge test below only sees pairs
            // no earlier table caught.
            key in ZHI_HE -> Rel("六合", RelationTexts.MERGE)
            // 三合局任意两地支为半合
            ZHI_SAN_HE.any { (tri, _) -> ca in tri && cb in tri } -> Rel("半合", RelationTexts.MERGE)
            else -> wuxingRelation(e1, e2)
        }
    }
}
