/*
 * On invoke, pushes an Article destination whose argument is the article id converted to a string.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.ArticleItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class OpenArticleAction(
    private val nav: NavActions,
    private val article: ArticleItem,
) : () -> Unit {
    override fun invoke() {
        nav.push(NavDestination.Article(article.id.toString()))
    }
}
