/*
 * Keeps four stored composable lambdas for lazy-list items shown when a related list is empty.
 * Each draws a single centred line of weak-coloured 13sp text in a full-width box, and only the
 * message differs between them. The messages cover related news, goods, teachers and courses. Like
 * the other holders, the fields are reassignable Java-visible vars, so swapping one alters every
 * list that reads it afterwards.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppColors

/** Centered hints shown in place of empty related-content lists. */
object NoRelatedComposables {

    /**
     * A vertical value of 30dp pads both top and bottom, so each hint occupies its text height
     * plus 60dp.
     */
    @JvmField
    var lambda1: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(vertical = 30.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Centring comes from the Box's contentAlignment, not from the Text, and the
            // full-width modifier is what centres it horizontally across the row.
            Text(
                text = "暂无相关资讯",
                color = AppColors.TextWeak,
                fontSize = 13.sp,
            )
        }
    }

    @JvmField
    var lambda2: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(vertical = 30.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "暂无相关好物",
                color = AppColors.TextWeak,
                fontSize = 13.sp,
            )
        }
    }

    @JvmField
    var lambda3: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(vertical = 30.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "暂无相关老师",
                color = AppColors.TextWeak,
                fontSize = 13.sp,
            )
        }
    }

    @JvmField
    var lambda4: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(vertical = 30.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Only the course hint adds a second clause pointing users to other sections, joined
            // with an ASCII comma.
            Text(
                text = "暂无相关课程,看看其他栏目",
                color = AppColors.TextWeak,
                fontSize = 13.sp,
            )
        }
    }
}
