/*
 * Loads the home screen's data into Compose state holders: home sections, upcoming lives for
 * logged-in users, and live items gathered from open-video columns. The three loaders start
 * concurrently in the given scope and are then awaited in that order. A loader whose call is
 * unsuccessful yields null, and a null result leaves its state untouched. After the live items are
 * stored, a logged-in user triggers one more request for a single not-yet-live item, whose
 * subscribed flag and signup count are merged into the shared maps.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BannerItem
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.data.HomeSection
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.LiveSubscribeData
import com.gartevio.guoxue.data.OpenVideoRepo
import com.gartevio.guoxue.net.AuthStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 首页三个 API 并发加载 + 登录态单独请求（任一失败不更新对应状态，不影响其他）
 */
internal class HomeScreenLoadAll(
    private val sectionsState: MutableState<List<HomeSection>?>,
    private val livesState: MutableState<List<LiveScheduleItem>?>,
    private val ovLivesState: MutableState<List<BannerItem>>,
    private val subscribedMap: MutableState<Map<Int, Boolean>>,
    private val signupOverride: MutableState<Map<Int, Int>>
) {
    /**
     * All requests are started before the first await, so they overlap; the awaits only fix the
     * order of state writes, and the later read of ovLivesState must come after its write.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val sectionsDeferred = scope.async(block = SectionsDeferred())
        // When logged out, no lives request is made and livesState keeps its previous value.
        val livesDeferred = if (AuthStorage.isLoggedIn) scope.async(block = LivesDeferred()) else null
        val ovLivesDeferred = scope.async(block = OvLivesDeferred())

        sectionsDeferred.await()?.let { sectionsState.value = it }
        livesDeferred?.await()?.let { livesState.value = it }
        ovLivesDeferred.await()?.let { ovLivesState.value = it }

        // 登录态：在直播数据就绪之后，单独调接口拿最新预约状态（subscribed + signupCount）
        if (AuthStorage.isLoggedIn) {
            // living 排前面，同状态下按 startTime 升序；取第一个非 living 的条目
            val top = ovLivesState.value
                .sortedWith(compareBy<BannerItem> { if (it.status == "living") 0 else 1 }
                    .then(compareBy<BannerItem> { if (it.startTime > 0) it.startTime else Long.MAX_VALUE }))
                .firstOrNull { it.status != "living" }
                ?: return
            // The item picked above: with not_started at 500, living at 100 and not_started at 0,
            // the living one sorts first, 0 counts as Long.MAX_VALUE, so the item at 500 is
            // chosen; with no non-living item, the method returns here.
            val sub: LiveSubscribeData? = loadSectionSafely("livesubstate") {
                val r = LiveRepo.safeCall { LiveRepo.getSubscribeCount(top.id) }
                if (r.isSuccess) r.data else null
            }
            if (sub != null) {
                // Assigning a new map lets observers see the change; entries for other ids are
                // kept and the same id is overwritten.
                subscribedMap.value = subscribedMap.value + (top.id to (sub.subscribed == 1))
                signupOverride.value = signupOverride.value + (top.id to sub.signupCount)
            }
        }
    }

    /** 首页模块 */
    private class SectionsDeferred : suspend (CoroutineScope) -> List<HomeSection>? {
        override suspend fun invoke(scope: CoroutineScope): List<HomeSection>? =
            loadSectionSafely("homesections") {
                val r = CourseRepo.safeCall { CourseRepo.getHomeSections() }
                if (r.isSuccess) r.data?.sections else null
            }
    }

    /** 预约直播列表（仅登录时加载，最多两条） */
    private class LivesDeferred : suspend (CoroutineScope) -> List<LiveScheduleItem>? {
        override suspend fun invoke(scope: CoroutineScope): List<LiveScheduleItem>? =
            loadSectionSafely("lives") {
                val r = LiveRepo.safeCall { LiveRepo.getLiveSchedule("upcoming") }
                // Successful but empty data becomes an empty list, which replaces the shown list,
                // unlike a failure.
                if (r.isSuccess) (r.data ?: emptyList()).take(2) else null
            }
    }

    /** ov 直播列表（逐栏目拉取，只保留未过期的直播） */
    private class OvLivesDeferred : suspend (CoroutineScope) -> List<BannerItem>? {
        override suspend fun invoke(scope: CoroutineScope): List<BannerItem>? =
            loadSectionSafely("ovlives") {
                val result = OpenVideoRepo.safeCall { OpenVideoRepo.getColumns(pageSize = 12) }
                // If the column call fails, the block returns null so the shown list is kept.
                if (!result.isSuccess) return@loadSectionSafely null
                val columns = (if (result.isSuccess) result.data?.columns else null).orEmpty()
                // Columns are fetched one after another; a failed page contributes nothing instead
                // of failing the whole list.
                val all = columns.flatMap { col ->
                    val pageResult = OpenVideoRepo.fetchPage(col.id, pageSize = 10)
                    (if (pageResult.isSuccess) pageResult.data?.list else null).orEmpty()
                }
                // Only live-type items that are living or not yet started are kept, then isStale
                // removes expired ones.
                all.filter { it.type == "live" && (it.status == "living" || it.status == "not_started") }
                    .filter {
                        // 过滤掉已过期的
                        !isStale(it.startTime, it.endTime, it.status == "living")
                    }
            }
    }
}
