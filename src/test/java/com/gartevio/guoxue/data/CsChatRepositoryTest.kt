/*
 * Sends chat messages through the repository as a logged-in user, lists them in order, then claims
 * the guide twice; the second claim must fail.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Customer-service chat through the real repository against the stub server. */
@RunWith(RobolectricTestRunner::class)
class CsChatRepositoryTest {
    @Test
    fun sentMessagesComeBackInOrderAndTheGuideIsClaimedOnce() = runBlocking {
        TestServer.connectAs(loggedIn = true)
        assertTrue(CsChatRepository.send("想咨询报名", "app:float").isSuccess)
        assertTrue(CsChatRepository.send("周末有课吗", "app:float").isSuccess)
        // A message of only spaces is refused.
        assertFalse(CsChatRepository.send("  ", "app:float").isSuccess)

        val listed = CsChatRepository.messages(0).data!!.messages
        assertEquals(listOf("想咨询报名", "周末有课吗"), listed.map { it.content })
        // Every listed message is the user's own, which the unread check below depends on.
        assertTrue(listed.all { it.isFromUser() })
        // Only the user's own messages: nothing unread.
        assertEquals(0, CsChatRepository.summary().data!!.unread)

        assertTrue(CsChatRepository.loadWecomGuideClaim("chat_header", 0).data!!.claimed)
        // The same claim a second time is refused.
        assertFalse(CsChatRepository.loadWecomGuideClaim("chat_header", 0).isSuccess)
    }
}
