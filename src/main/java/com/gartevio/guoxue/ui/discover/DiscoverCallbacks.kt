/*
 * One callback class whose behaviour depends on kind, with the four untyped fields cast to
 * whatever that kind expects. The caller must match kind to the field types: a mismatch throws
 * ClassCastException only when the callback is invoked, not when it is built.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.ucenter.AvatarUploadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Kind 0 fills a lazy row, kind 1 handles submitted text, any other kind starts an upload for a picked image.
internal class DiscoverCallbacks(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val lazyRow = p1 as LazyListScope
                val keySelector = TeacherKeySelector(1, second as TeacherDetailData)
                val list = first as List<Any?>
                // The key, content-type and content lambdas all index into the same list that
                // supplies the count.
                lazyRow.items(
                    list.size,
                    TeacherItemKeyLambda(keySelector, list),
                    TeacherItemContentTypeLambda(list),
                    TeacherItemContent(list, third as DensityScale, fourth as (Any?) -> Unit),
                )
                Unit
            }
            1 -> {
                val text = p1 as String
                // At 0 the text goes into third before the first callback runs, so that callback
                // already sees the new value. Any other value stores the text only in fourth and
                // runs no callback.
                if ((second as MutableIntState).intValue == 0) {
                    (third as MutableState<String>).value = text
                    (first as () -> Unit).invoke()
                } else {
                    (fourth as MutableState<String>).value = text
                }
                Unit
            }
            else -> {
                // A null uri returns Unit with no side effects.
                val uri = p1 as Uri?
                if (uri == null) {
                    Unit
                } else {
                    val uploading = second as MutableState<Boolean>
                    // The flag is set before launch, so it is already true when AvatarUploadTask
                    // starts. The task receives this same state.
                    uploading.value = true
                    (first as CoroutineScope).launch(
                        block = AvatarUploadTask(third as Context, uri, uploading, fourth as MutableState<String?>),
                    )
                    Unit
                }
            }
        }
}
