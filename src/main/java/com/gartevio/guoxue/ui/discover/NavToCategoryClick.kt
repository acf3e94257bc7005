/*
 * Click handler that pushes the Article destination, passing the article's id converted to a
 * string.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.ArticleItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class NavToCategoryClick(val nav: NavActions, val article: ArticleItem) : () -> Unit {
    override fun invoke() {
        nav.push(NavDestination.Article(article.id.toString()))
    }
}
