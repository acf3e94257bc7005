/*
 * Each field has a default, so the class can be built with no arguments.
 */
package com.gartevio.guoxue.data

/** 水印配置。fields:展示字段集(如 nickname/phone4/time);
 *  position:位置模式;opacity:透明度;speed:漂移速度;interval_sec:位置变换间隔秒;text:服务端给的水印文字(空时由昵称/手机号拼出)。 */
data class WatermarkConfig(
    val fields: List<String> = emptyList(),
    val position: String = "random",
    val opacity: Int = 32,
    val speed: String = "mid",
    val interval_sec: Int = 8,
    val text: String = "",
) {
    companion object {
        /**
         * Differs from a no-argument instance only in fields, which lists three entries instead of
         * none.
         */
        private val DEFAULT = WatermarkConfig(listOf("nickname", "phone4", "time"), "random", 32, "mid", 8)
    }
}
