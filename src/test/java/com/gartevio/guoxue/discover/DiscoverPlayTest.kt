/*
 * Checks discover videos against the stub server. One test drives the app through the free channel
 * into a single video and reads back the watch progress the server kept. The other calls
 * DiscoverRepository directly as a freshly registered account. It turns a like on and off and sets
 * a favourite.
 */
package com.gartevio.guoxue.discover

import android.app.Application
import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.TestServer
import com.gartevio.guoxue.data.AuthRepo
import com.gartevio.guoxue.data.DeviceIdentity
import com.gartevio.guoxue.data.DiscoverRepository
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.net.VideoApiHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A discover video: its detail carries the user's like, which toggles and persists; a favourite sticks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoverPlayTest {
    /** The free channel's single videos play in the free player with their recommended courses and report their progress. */
    @Test
    @Config(application = com.gartevio.guoxue.GuoxueApp::class, qualifiers = "w411dp-h1500dp")
    fun aSingleVideoPlaysInTheFreePlayer() {
        TestServer.signInNew("13900002701")
        val driver = AppDriver()
        driver.launch().use {
            driver.tap("同意")
            driver.tap("免费")
            driver.tap("单视频")
            driver.tap("大学之道（一）")
            driver.waitFor("推荐课程 / 线下班")
            // Idles 25 s of virtual time so the player can report progress; the server is expected
            // to have kept 20 s of it.
            driver.idle(25_000)
            // Reporting 0 seconds for video 601 under this device's visitor id does not add
            // progress; it returns the stored watch_seconds.
            val kept = runBlocking { VideoApiHolder.api.reportWatchProgress(601, DeviceIdentity.getVisitorId(), 0, "android") }
            assertEquals(20.0, (kept.data as Map<*, *>)["watch_seconds"])
        }
    }

    @Test
    fun likeTogglesAndFavouriteSticks() = runBlocking {
        val server = TestServer.connect()
        AuthRepo.sendSms("13900001701")
        // register needs the code the server just sent, so sendSms must come first. Saving the
        // login makes the repository calls below act as this account.
        AuthStorage.saveLogin(AuthRepo.register("13900001701", server.lastSmsCode("13900001701"), "android").data!!)
        val before = DiscoverRepository.videoDetail(603)
        assertFalse(before.liked)
        assertTrue(before.playUrl("hd").endsWith("lesson.mp4"))
        DiscoverRepository.setLiked(603, true)
        val after = DiscoverRepository.videoDetail(603)
        assertTrue(after.liked)
        // Liking adds exactly one to the count: for example, 10 before must read 11 after.
        assertEquals(before.like_count + 1, after.like_count)
        DiscoverRepository.setLiked(603, false)
        assertFalse(DiscoverRepository.videoDetail(603).liked)
        // Only the favourite's reply is checked; the favourite is not undone.
        assertEquals(true, DiscoverRepository.setFavorited(603, true).data?.favored)
    }
}
