/*
 * Builds lazy-list content from state objects that are passed in. The private constructor stores
 * them untyped, and each public constructor fixes the mode, so invoke casts every field back to
 * the type that its mode's constructor accepted. Mode 0 emits keyed product rows followed by at
 * most one footer. Mode 1 emits up to three sections, each with a header and rows, chosen by the
 * tab index, where tab 0 shows every non-empty section.
 */
package com.gartevio.guoxue.shop

import O.MutableIntState
import O.MutableState
import W.ComposableLambdaImpl
import Y.SnapshotStateList
import com.gartevio.guoxue.data.MappingFunction
import com.gartevio.guoxue.ui.discover.DiscoverComposables
import com.gartevio.guoxue.ui.discover.FreeCoursesItemContent
import com.gartevio.guoxue.ui.discover.LivesHeaderItem
import com.gartevio.guoxue.ui.discover.LivesItemContent
import com.gartevio.guoxue.ui.discover.SinglesHeaderItem
import com.gartevio.guoxue.ui.discover.SinglesItemContent
import com.gartevio.guoxue.ui.nav.NavActions
import w.LazyListScope

// Mode 0 fills a product list and its footer, mode 1 the discover sections of the selected tab.
internal class ShopSectionsContent private constructor(
    private val mode: Int,
    private val selectedTab: MutableState<*>,
    private val navigator: NavActions,
    private val items: Any,
    private val secondList: MutableState<*>,
    private val thirdList: MutableState<*>,
) : (LazyListScope) -> Unit {

    /**
     * Mode 0 constructor: the Boolean state decides whether the loading-more footer shows, and the
     * two int states are compared to decide on the end-of-list footer.
     */
    constructor(
        items: SnapshotStateList<ShopProductCard>,
        navigator: NavActions,
        selectedTab: MutableState<Boolean>,
        secondList: MutableIntState,
        thirdList: MutableIntState
    ) : this(0, selectedTab, navigator, items, secondList, thirdList)

    /**
     * Mode 1 constructor: a tab index plus three list states, with items holding the list shown in
     * the lives section.
     */
    constructor(
        selectedTab: MutableState<Int>,
        items: MutableState<List<*>>,
        navigator: NavActions,
        secondList: MutableState<List<*>>,
        thirdList: MutableState<List<*>>
    ) : this(1, selectedTab, navigator, items, secondList, thirdList)

    override fun invoke(listScope: LazyListScope) {
        when (mode) {
            0 -> {
                // The row count is read from the list's current size when the content is built,
                // and the keys, content types and row content all read from the same products list
                // by index.
                val products = items as SnapshotStateList<ShopProductCard>
                listScope.items(
                    count = products.size,
                    key = ProductKeyAt(MappingFunction(2), products),
                    contentType = ProductContentTypeAt(ProductNoContentType, products),
                    itemContent = ComposableLambdaImpl(-632812321, true, ProductItemContent(products, navigator, products))
                )
                // The loading-more footer wins while the flag is true. Otherwise the end-of-list
                // footer appears once the first int reaches the second: 3 against 3 shows it,
                // while 2 against 3 shows no footer.
                if (selectedTab.value as Boolean) {
                    listScope.item(content = ListFooterComposables.loadingMoreItem)
                } else if ((secondList as MutableIntState).intValue >= (thirdList as MutableIntState).intValue) {
                    listScope.item(content = ListFooterComposables.endOfListItem)
                }
            }

            else -> {
                val tabState = selectedTab as MutableState<Int>
                val itemsState = items as MutableState<List<*>>
                // Tabs 0 and 1 include the lives section. An empty list shows its placeholder only
                // on tab 1, and on tab 0 the section is simply skipped.
                if (tabState.value == 0 || tabState.value == 1) {
                    if (itemsState.value.isNotEmpty()) {
                        listScope.item(
                            content = ComposableLambdaImpl(
                                783848446,
                                true,
                                LivesHeaderItem(itemsState)
                            )
                        )
                        // Keys for the lives rows are built from the same state, so each key is
                        // read from the list's current value.
                        listScope.items(
                            count = itemsState.value.size,
                            key = StateSetterCallback(1, itemsState),
                            itemContent = ComposableLambdaImpl(
                                -258108153,
                                true,
                                LivesItemContent(itemsState, navigator)
                            )
                        )
                    } else if (tabState.value == 1) {
                        listScope.item(content = DiscoverComposables.emptyLivesItem)
                    }
                }
                // Same pattern for the singles section, shown on tabs 0 and 2, with its
                // placeholder only on tab 2.
                if (tabState.value == 0 || tabState.value == 2) {
                    val secondState = secondList as MutableState<List<*>>
                    if (secondState.value.isNotEmpty()) {
                        listScope.item(
                            content = ComposableLambdaImpl(
                                1249439349,
                                true,
                                SinglesHeaderItem(secondState)
                            )
                        )
                        listScope.items(
                            count = secondState.value.size,
                            key = StateSetter(5, secondState),
                            itemContent = ComposableLambdaImpl(
                                656527678,
                                true,
                                SinglesItemContent(
                                    secondState,
                                    navigator
                                )
                            )
                        )
                    } else if (tabState.value == 2) {
                        listScope.item(content = DiscoverComposables.emptySinglesItem)
                    }
                }
                // Free courses follow the same pattern on tabs 0 and 3, but their header is a
                // fixed item that does not read the list.
                if (tabState.value == 0 || tabState.value == 3) {
                    val thirdState = thirdList as MutableState<List<*>>
                    if (thirdState.value.isNotEmpty()) {
                        listScope.item(content = DiscoverComposables.freeCoursesHeaderItem)
                        listScope.items(
                            count = thirdState.value.size,
                            key = ShopStateLambda(3, thirdState),
                            itemContent = ComposableLambdaImpl(
                                -1491873153,
                                true,
                                FreeCoursesItemContent(thirdState, navigator)
                            )
                        )
                    } else if (tabState.value == 3) {
                        listScope.item(content = DiscoverComposables.emptyFreeCoursesItem)
                    }
                }
                // On tab 0 the per-section placeholders never appear, so when all three lists are
                // empty this single combined item is the only content emitted.
                if (tabState.value == 0 && itemsState.value.isEmpty() &&
                    (secondList as MutableState<List<*>>).value.isEmpty() &&
                    (thirdList as MutableState<List<*>>).value.isEmpty()
                ) {
                    listScope.item(content = DiscoverComposables.emptyAllItem)
                }
            }
        }
    }
}
