/*
 * Packs two unrelated callbacks into one Function1. The private primary constructor keeps every
 * argument in loosely typed fields, and each public constructor fixes kind to 0 or 1. invoke casts
 * the fields back to the types that constructor took and forwards them to submitSearch or
 * loadRecord. Field names do not describe both uses; for example, context holds a CoroutineScope
 * when kind is 0.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.HepanItem
import com.gartevio.guoxue.ui.paipan.loadRecord
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicInteger

/** 两种回调共用一个类：kind=0 提交搜索关键字；kind=1 收起加载状态后载入所选记录 */
class ShopActionCallback private constructor(
        private val kind: Int,
        private val loading: MutableState<Any?>,
        private val message: MutableState<Any?>,
        private val selection: MutableState<Any?>,
        private val flag: MutableState<Any?>,
        private val pageState: MutableState<Any?>,
        private val detailState: MutableState<Any?>,
        private val repo: Any,
        private val context: Any,
        private val dataSource: MutableState<*>,
        private val errorState: MutableState<*>,
        private val retryState: MutableState<*>,
        private val counter: Any,
        private val listener: Any
) : Function1<Any?, Unit> {

    /**
     * Sets kind to 0. repo, the three MutableIntState values, the ShopRepository, the scope and
     * the AtomicInteger are cast back to these types in invoke.
     */
    constructor(
            repo: A0.R1_2,
            dataSource: MutableIntState,
            errorState: MutableIntState,
            retryState: MutableIntState,
            loading: MutableState<Any?>,
            message: MutableState<Any?>,
            selection: MutableState<Any?>,
            flag: MutableState<Any?>,
            pageState: MutableState<Any?>,
            detailState: MutableState<Any?>,
            listener: ShopRepository,
            context: CoroutineScope,
            counter: AtomicInteger
    ) : this(0, loading, message, selection, flag, pageState, detailState, repo, context, dataSource, errorState, retryState, counter, listener)

    /**
     * Sets kind to 1. Here context is an Android Context, and counter and listener are plain
     * MutableState values.
     */
    constructor(
            loading: MutableState<Any?>,
            repo: j4.c_2,
            context: Context,
            message: MutableState<Any?>,
            selection: MutableState<Any?>,
            flag: MutableState<Any?>,
            pageState: MutableState<Any?>,
            detailState: MutableState<Any?>,
            dataSource: MutableState<Any?>,
            errorState: MutableState<Any?>,
            retryState: MutableState<Any?>,
            counter: MutableState<Any?>,
            listener: MutableState<Any?>
    ) : this(1, loading, message, selection, flag, pageState, detailState, repo, context, dataSource, errorState, retryState, counter, listener)

    /**
     * value must be a String when kind is 0 and a HepanItem otherwise. Any other type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        // Only 0 and 1 are ever set, so the else branch is the kind-1 path.
        when (kind) {
            0 -> submitSearch(
                repo as A0.R1_2,
                context as CoroutineScope,
                loading,
                message,
                dataSource as MutableIntState,
                counter as AtomicInteger,
                listener as ShopRepository,
                selection,
                flag,
                pageState,
                detailState,
                errorState as MutableIntState,
                retryState as MutableIntState,
                value as String
            )
            else -> {
                val instruction = value as HepanItem
                // Loading is switched off before loadRecord starts. dataSource, errorState and
                // retryState are passed uncast because kind 1 already stored them as MutableState.
                loading.value = false
                loadRecord(repo as j4.c_2, context as Context, message, selection, flag, pageState, detailState, dataSource, errorState, retryState, counter as MutableState<*>, listener as MutableState<*>, instruction)
            }
        }
    }
}
