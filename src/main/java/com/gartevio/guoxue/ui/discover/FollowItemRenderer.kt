package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

/**
 * LazyColumn item that renders the teacher profile card with follow state and a remembered toggle action.
 *
 * @property teacher the TeacherDetailData to read fields from
 * @property nav the navigation actions
 * @property scope the CoroutineScope for launching jobs
 * @property detailState the MutableState<TeacherDetailData?> holding teacher data
 * @property id the Int teacher ID
 * @property followedState the MutableState<Boolean> for follow status
 * @property followCountState the MutableIntState for follower count
 */
class FollowItemRenderer(
    private val teacher: TeacherDetailData,
    private val nav: NavActions,
    private val scope: CoroutineScope,
    private val detailState: MutableState<TeacherDetailData?>,
    private val id: Int,
    private val followedState: MutableState<Boolean>,
    private val followCountState: MutableIntState,
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // Reading both values here makes this item recompose when the follow state or follower
        // count changes.
        val followed = followedState.value
        val followCount = followCountState.intValue
        // The action is rebuilt if any captured value changes. teacher is not a key because only
        // the card uses it.
        val onToggleFollow = remember(nav, scope, detailState, id, followedState, followCountState) {
            RefreshAction(nav, scope, id, detailState, followedState, followCountState)
        }
        TeacherProfileCard(
            teacher = teacher,
            followed = followed,
            followCount = followCount,
            onToggleFollow = onToggleFollow,
        )
    }
}
