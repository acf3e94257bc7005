/*
 * Provides one single-argument callback that several screens share, choosing its behaviour by
 * kind. The three constructor slots hold different values for each kind, and each branch casts
 * them back with unchecked casts. The call argument tag is the list scope, quality or certificate
 * that the branch works on. Kinds 0 to 4 have their own branches, and any other value falls
 * through to the grouped-by-day list.
 */
package com.gartevio.guoxue.ui.live

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import com.gartevio.guoxue.data.CertItem
import com.gartevio.guoxue.data.LiveChatClient
import com.gartevio.guoxue.data.PlayQuality
import com.gartevio.guoxue.data.SwitchLambda
import com.gartevio.guoxue.ui.auth.TextTruncateLambda
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.order.OrderContentTypeLambda
import com.gartevio.guoxue.ui.order.OrderItemContent
import com.gartevio.guoxue.ui.order.OrderItemContentTypeLambda
import com.gartevio.guoxue.ui.order.OrderItemKeyLambda
import com.gartevio.guoxue.ui.paipan.DaliurenItemContent
import com.gartevio.guoxue.ui.paipan.ItemAccessor
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.ucenter.DayHeaderItem2
import com.gartevio.guoxue.ui.ucenter.DayItemsContent
import com.gartevio.guoxue.ui.ucenter.selectCert

/** 多个界面共用的单参数回调，按 kind 区分具体用途。 */
@Suppress("UNCHECKED_CAST")
class LiveScreenLambda2(private val ctx: Any?, private val lifecycleOwner: Any?, private val cs: Any?, private val kind: Int) : (Any?) -> Any?
{
    /**
     * Kind 0 returns the disposable that its effect needs, and every other kind returns Unit. A
     * slot holding the wrong type for its kind fails at the cast.
     */
    override fun invoke(tag: Any?): Any? {
        return when (kind) {
            0 -> {
                // DisposableEffect：注册生命周期观察者
                val context = cs as Context
                val client = ctx as LiveChatClient
                val observer = PlayerLifecycleHandler(client, context)
                val owner = lifecycleOwner as LifecycleOwner
                // The observer is added before the result is built, and LiveObserverDisposable
                // receives the same owner, observer and client.
                owner.lifecycle.addObserver(observer)
                LiveObserverDisposable(owner, observer, client)
            }
            1 -> {
                // All three slots are MutableState<String?> holders here and go to
                // loadStreamSource unchanged with the chosen quality.
                val quality = tag as PlayQuality
                loadStreamSource(
                    ctx as MutableState<String?>,
                    lifecycleOwner as MutableState<String?>,
                    cs as MutableState<String?>,
                    quality
                )
                Unit
            }
            2 -> {
                val scope = tag as LazyListScope
                val keyMapper = SwitchLambda(11)
                val contentType = OrderContentTypeLambda
                val list = ctx as ArrayList<Any?>
                // The size is read once, so the number of rows is fixed to the list's size when
                // this branch runs.
                val size = list.size
                val itemKey = OrderItemKeyLambda(keyMapper, list)
                val itemContentType = OrderItemContentTypeLambda(contentType, list)
                val theme = lifecycleOwner as DensityScale
                val nav = cs as NavActions
                // Each row looks up its item by index, so keys, content types and content all read
                // the same list.
                scope.items(size, itemKey, itemContentType) {
                    OrderItemContent(it, list, theme, nav)
                }
                Unit
            }
            3 -> {
                val scope = tag as LazyListScope
                val list = ctx as List<Any?>
                val size = list.size
                val itemContentType = ItemAccessor(list)
                val theme = lifecycleOwner as DensityScale
                val state = cs as State<*>
                // With a null key, Compose uses each row's position as its key.
                scope.items(size, null, itemContentType) {
                    DaliurenItemContent(it, list, theme, state)
                }
                Unit
            }
            4 -> {
                // The certificate chosen by the user is passed to selectCert with the two
                // MutableState slots.
                val item = tag as CertItem
                selectCert(ctx as j4.c_2, lifecycleOwner as MutableState<Any?>, cs as MutableState<Any?>, item)
                Unit
            }
            else -> {
                val scope = tag as LazyListScope
                // LinkedHashMap iterates in insertion order, so sections appear in the order the
                // map was filled. For example, an entry "A" with two items adds the header "day_A"
                // and then two rows.
                for ((key, value) in ctx as LinkedHashMap<String, List<Any?>>) {
                    scope.item(key = "day_$key") {
                        DayHeaderItem2(key)
                    }
                    val size = value.size
                    val itemKey = TextTruncateLambda(1, value)
                    val nav = lifecycleOwner as NavActions
                    val onClick = cs as (Any?) -> Any?
                    scope.items(size, key = itemKey) {
                        DayItemsContent(it, value, nav, onClick)
                    }
                }
                Unit
            }
        }
    }

}
