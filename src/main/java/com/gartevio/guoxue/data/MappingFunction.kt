/*
 * Bundles several small one-argument mappings into one class so that one instance can be passed as
 * a lambda. The `kind` set at construction chooses the branch on every call. Each branch casts the
 * input to the type it expects, so a mismatched input throws ClassCastException. Most branches
 * reduce an item to a string key or label. Any kind outside 0–10 tears down a WebView instead.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.shop.ShopProductCard
import com.gartevio.guoxue.ui.paipan.BandItem
import com.gartevio.guoxue.ui.theme.AppColors

// Shared one-argument function object; `kind` selects which mapping runs.
class MappingFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        0    -> kindZeroStringify(input as BaziShenshaMeta)
        1    -> kindOneStringifyEntry(input)
        2    -> kindTwoExtractId(input as ShopProductCard)
        3    -> kindThreeExtractId(input as ShopProductCard)
        4    -> kindFourCourseToString(input as CourseListItem)
        5    -> kindFiveArticleKey(input as ArticleItem)
        6    -> Unit
        // Kind 7 only checks that the input is a Long, throwing if it is not, and then returns
        // Unit.
        7    -> { input as Long; Unit }
        8    -> kindEightThreadToLabel(input as QaThread)
        9    -> kindNineStarToLine(input as BandItem)
        10   -> kindTenThreadTitle(input as QaThread)
        else -> kindElevenStopWebView(input as android.webkit.WebView)
    }

    private fun kindZeroStringify(meta: BaziShenshaMeta): String =
        "${meta.name}|${meta.group}"

    private fun kindOneStringifyEntry(entry: Any?): String =
        toStringValue((entry as Map.Entry<*, *>).value as s3.j_2)

    private fun kindTwoExtractId(card: ShopProductCard): String =
        card.id

    private fun kindThreeExtractId(card: ShopProductCard): String =
        card.id

    private fun kindFourCourseToString(item: CourseListItem): String =
        item.id.toString()

    /**
     * An item with id 12 gives the key "12a".
     */
    private fun kindFiveArticleKey(item: ArticleItem): String =
        "${item.id}a"

    private fun kindEightThreadToLabel(item: QaThread): String =
        item.id

    /**
     * This returns a Pair, not a String, so callers of kind 9 must expect the star paired with the
     * secondary text color.
     */
    private fun kindNineStarToLine(item: BandItem): Pair<String, androidx.compose.ui.graphics.Color> =
        item.star to AppColors.TextSecondary

    private fun kindTenThreadTitle(item: QaThread): String =
        item.id

    private fun kindElevenStopWebView(view: android.webkit.WebView) {
        view.stopLoading()
        // The WebView is stopped first and then destroyed, and the call returns Unit.
        view.destroy()
    }
}
