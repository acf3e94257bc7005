/*
 * Enumerates the four pillars, year through hour, each with a Chinese display title.
 */
package com.gartevio.guoxue.data

/** 柱类型枚举 */
enum class PillarType(val title: String) {
    YEAR("年柱"), MONTH("月柱"), DAY("日柱"), HOUR("时柱")
}
