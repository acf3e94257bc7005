/*
 * Handles a selected item by pushing a navigation destination chosen by kind. The untyped argument
 * is cast to the type that kind expects, so a mismatched argument throws ClassCastException.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/**
 * `kind` 区分跳转目标：0=分类页 (NavDestination.ShopCategory) / 其他=NavDestination.BaziTiptime。
 */
public class NavigationCallback(private val navigator: NavActions, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val v = value as ShopCategory
                // The category id and name are stored in ShopState before the push, because the
                // destination itself carries no category arguments.
                ShopState.setCatId(v.id)
                ShopState.setCatName(v.name)
                navigator.push(NavDestination.ShopCategory)
            }
            else -> {
                val t = value as CatalogTask
                navigator.push(NavDestination.BaziTiptime(t.id, t.type))
            }
        }
        return Unit
    }
}
