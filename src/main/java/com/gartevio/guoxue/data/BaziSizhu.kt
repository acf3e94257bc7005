/*
 * Holds up to seven nullable chart columns; getPillar maps each PillarType to one of year, month,
 * day or hour, never the other three.
 */
package com.gartevio.guoxue.data

/** Four pillars plus taiyuan, minggong and shengong. */
data class BaziSizhu(
    val year: BaziCol? = null,
    val month: BaziCol? = null,
    val day: BaziCol? = null,
    val hour: BaziCol? = null,
    val taiyuan: BaziCol? = null,
    val minggong: BaziCol? = null,
    val shengong: BaziCol? = null,
) {
    fun getPillar(pillar: PillarType) = when (pillar) {
        PillarType.YEAR -> year
        PillarType.MONTH -> month
        PillarType.DAY -> day
        PillarType.HOUR -> hour
    }
}
