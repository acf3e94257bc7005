/*
 * Checks discovery content against the stub server through the real repos: an article and its
 * image, the book categories, chapters and shelf, and the open-video columns, videos, live states
 * and watch reports. Each test connects either logged out or logged in, as its content needs; the
 * book test logs in because favourites belong to a user. Calls are wrapped by each repo's
 * safeCall, so a refusal shows as isSuccess false.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.TestServer
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.net.NetworkConfig
import com.gartevio.guoxue.net.WebUrls
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer

/** Articles, classical books and free open-course videos, through the real repos against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoverContentTest {
    @Test
    fun articleLoadsWithItsRelativeImageOnTheMediaHost() = runBlocking {
        TestServer.connectAs(loggedIn = false)
        // getArticle returns a Result, so a missing article is a failure rather than an exception.
        val a = CourseRepo.getArticle(1).getOrThrow()
        assertEquals("读《论语》的三种方法", a.title)
        // The body keeps the image path relative; it is resolved against the media host below.
        assertTrue(a.content.contains("src=\"/static/article/1.png\""))
        val img = WebUrls.resolveMediaUrl("/static/article/1.png")!!
        // A plain OkHttpClient fetches the resolved URL, so the image must be served, not just
        // named.
        assertEquals(200, OkHttpClient().newCall(Request.Builder().url(img).build()).execute().code)
        assertTrue(CourseRepo.getArticle(404).isFailure)
    }

    @Test
    fun booksByCategoryChaptersAndShelf() = runBlocking {
        TestServer.connectAs(loggedIn = true)
        val cates = BookRepo.safeCall { BookRepo.api.getCates() }.data!!.list
        // The first category's first page is expected to hold just these two books, in order.
        val shelf = BookRepo.safeCall { fetchBookList(cates.first().id, null, 1) }.data!!.list
        assertEquals(listOf("论语", "大学"), shelf.map { it.title })
        val detail = BookRepo.safeCall { bookDetailFetch(1) }.data!!
        assertFalse(detail.is_fav)
        val last = detail.chapters.last()
        val chapter = BookRepo.safeCall { BookRepo.api.getChapter(1, last.id) }.data!!
        // The last chapter links back to the one before it and has no next.
        assertEquals(detail.chapters[detail.chapters.size - 2].id, chapter.prev!!.id)
        assertNull(chapter.next)
        // An id one past the last chapter is refused.
        assertFalse(BookRepo.safeCall { BookRepo.api.getChapter(1, last.id + 1) }.isSuccess)
        // Each toggle flips the state; this one adds the book, and the next toggle removes it.
        assertTrue(BookRepo.safeCall { toggleBookFavorite(1) }.data!!.is_fav)
        assertEquals(listOf(1), BookRepo.safeCall { BookFavListAction()() }.data!!.list.map { it.id })
        assertTrue(BookRepo.safeCall { bookDetailFetch(1) }.data!!.is_fav)
        assertFalse(BookRepo.safeCall { toggleBookFavorite(1) }.data!!.is_fav)
        assertTrue(BookRepo.safeCall { BookFavListAction()() }.data!!.list.isEmpty())
    }

    @Test
    fun freeChannelColumnsVideosAndLiveState() = runBlocking {
        TestServer.connectAs(loggedIn = false)
        val columns = OpenVideoRepo.safeCall { openVideoColumnsFetch(OpenVideoRepo.ROOT_REPLAY) }.data!!.columns
        assertEquals(listOf("经典精讲", "节气养生"), columns.map { it.name })
        // Page size 10 is more than the column holds, so all three videos come back in one page.
        val videos = OpenVideoRepo.fetchPage(columns.first().id, pageSize = 10).data!!.list
        assertEquals(3, videos.size)
        val detail = OpenVideoRepo.safeCall { fetchOpenVideo(videos.first().id) }.data!!
        assertEquals("mp4", detail.play_url_type)
        assertTrue(detail.play_url.endsWith("/media/openvideo.mp4"))
        val live = OpenVideoRepo.safeCall { fetchLiveVideo(501) }.data!!
        assertEquals("living", live.live_status)
        // Each live id carries its own state: 501 is live, 502 has not started.
        assertEquals("not_started", OpenVideoRepo.safeCall { fetchLiveVideo(502) }.data!!.live_status)
        assertTrue(OpenVideoRepo.safeCall { watchReport(detail.id, "v1", 30) }.isSuccess)
        // A later report of fewer seconds must not lower the stored watch time.
        val kept = OpenVideoRepo.safeCall { watchReport(detail.id, "v1", 12) }.data as Map<*, *>
        // The untyped map holds the number as a Double, hence 30.0.
        assertEquals(30.0, kept["watch_seconds"])
    }
}
