/*
 * Decorates the chat text field: the placeholder is composed only while the shared draft is empty,
 * followed by the field's own content. Because the draft is read during composition, typing the
 * first character recomposes this and drops the placeholder.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextOverflow
import com.gartevio.guoxue.ui.theme.DensityScale

/** 输入框装饰：草稿为空时在输入区域显示占位文字。 */
class LivePlaceholderLambda(
    private val D: DensityScale,
    private val placeholder: String,
    private val draft: MutableState<String>
) {
    @Composable
    operator fun invoke(inner: @Composable () -> Unit) { if ((draft.value).isEmpty()) {
                        Text(

                            text = placeholder,
                            color = LiveColors.onDark60,
                            fontSize = D.scaleSp(12.5),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // Invoked in every case, since BasicTextField shows no editable text unless
                    // its decoration calls the inner field.
                    inner() }
}
