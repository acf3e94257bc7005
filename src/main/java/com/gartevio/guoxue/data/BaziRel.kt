/*
 * Holds one relation record whose fields are all nullable and default to null, and derives a flow
 * flag and a short label from its strings.
 */
package com.gartevio.guoxue.data

data class BaziRel(
    val a: String? = null,
    val b: String? = null,
    val rel: String? = null,
    val extra: String? = null,
    val polarity: String? = null,
    val text: String? = null,
    val also: String? = null,
    val from: String? = null,
    val to: String? = null,
) {
    val isFlowing: Boolean get() = this.polarity == "流通"

    /** Short form of [rel]; empty when rel is null or empty. */
    val relShort: String
        get() {
            val str = this.rel
            if (str != null && str.length != 0) {
                // Overrides win, so "半合" gives "半", not "合".
                val shortForm = BaziRel.SHORT_OVERRIDE[str]
                if (shortForm != null) {
                    return shortForm
                }
                // Without an override, a leading 相 is dropped; otherwise only the last character
                // stays, so "相冲" gives "冲" and "六合" gives "合".
                return if (str.startsWith("相")) str.drop(1) else str.takeLast(1)
            }
            return ""
        }

    companion object {
        private val SHORT_OVERRIDE: Map<String, String> =
            mapOf(Pair("半合", "半"), Pair("暗合", "暗"))
    }
}
