/*
 * Gates rule rows by member level.
 */
package com.gartevio.guoxue.ui.paipan

/** 会员等级门控：仅 vip/svip 放行。 */
object MemberLevelGate {
    private val MEMBER_LEVELS = setOf("vip", "svip")

    /**
     * Rows without requiresMember always pass. Otherwise the level is trimmed and lowercased, so "
     * VIP " passes and null fails.
     */
    fun isLevelAllowed(
        row: AgeModeConfig.RuleItem,
        level: String?,
    ): Boolean =
        !row.requiresMember || (
            level
                ?.trim()
                ?.lowercase() in MEMBER_LEVELS
        )
}
