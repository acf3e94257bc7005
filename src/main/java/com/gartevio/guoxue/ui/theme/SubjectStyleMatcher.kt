/*
 * Picks a subject style from a course name by keyword. Rules are scanned in list order, and the
 * first rule with any keyword contained in the name wins. When nothing matches, a fallback copy is
 * returned whose badge comes from the name.
 */
package com.gartevio.guoxue.ui.theme

import androidx.compose.ui.graphics.Color

object SubjectStyleMatcher {
    private val Yi = GxSubjectStyle(
        badge = "易",
        bg = listOf(
            Color(4294698972L),
            Color(4294169282L)
        ),
        fg = AppColors.Primary
    )

    private val Ming = GxSubjectStyle(
        badge = "命",
        bg = listOf(
            Color(4294438614L),
            Color(4293911230L)
        ),
        fg = Color(4287257134L)
    )

    private val Kan = GxSubjectStyle(
        badge = "堪",
        bg = listOf(
            Color(4293325292L),
            Color(4292076763L)
        ),
        fg = AppColors.Teal
    )

    private val Ren = GxSubjectStyle(
        badge = "壬",
        bg = listOf(
            Color(4293913332L),
            Color(4292991724L)
        ),
        fg = Color(4285224870L)
    )

    private val Qi = GxSubjectStyle(
        badge = "奇",
        bg = listOf(
            Color(4294174682L),
            Color(4293448896L)
        ),
        fg = Color(4289753646L)
    )

    /**
     * Never returned itself; findStyle only hands out copies with a new badge.
     */
    private val Fallback = GxSubjectStyle(
        badge = "学",
        bg = listOf(
            AppColors.Surface,
            AppColors.Border
        ),
        fg = AppColors.Gold
    )

    /**
     * Order decides ties: a name with both 易 and 八字 gets Yi, because its rule comes first.
     */
    private val rules: List<Pair<List<String>, GxSubjectStyle>> = listOf(
        Pair(listOf("易经", "易"), Yi),
        Pair(listOf("八字", "命理", "命"), Ming),
        Pair(listOf("堪舆", "风水", "地理", "环境"), Kan),
        Pair(listOf("六壬", "壬"), Ren),
        Pair(listOf("奇门", "遁甲"), Qi)
    )

    /**
     * For example, 风水入门 contains 风水 and gets Kan, while 太极 matches nothing and gets the fallback
     * colors with badge 太.
     */
    fun findStyle(name: String): GxSubjectStyle {
        // The return inside forEach leaves findStyle itself at the first matching rule, not just
        // the lambda.
        rules.forEach { (keywords, style) ->
            if (keywords.any { keyword: String -> name.contains(keyword, false) }) {
                return style
            }
        }
        // When no rule matches, Fallback's colors are kept and the badge comes from name.firstOrNull(),
        // or "学" when that is null.
        return Fallback.copyWithBadge(name.firstOrNull()?.toString() ?: "学")
    }
}
