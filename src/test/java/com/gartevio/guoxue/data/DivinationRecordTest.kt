/*
 * Saves divination records, groups them, moves one and adds a note, then runs the AI
 * interpretation up to its daily limit. A new account signs in on the shared server before each
 * test, so record counts and the AI's daily count start at zero.
 */
package com.gartevio.guoxue.data

import android.app.Application
import com.gartevio.guoxue.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Divination records (groups, moves, notes) and the AI interpretation limit against the real stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DivinationRecordTest {
    /** Each test signs in a new account on the run's one server, so records and the AI's daily count start empty. */
    @Before
    fun signInANewAccount() = TestServer.signInNew("139" + (10000000 + System.nanoTime() % 89999999))

    @Test
    fun recordMovesBetweenGroups() = runBlocking {
        // The first record keeps its id for the move and note below; the second stays ungrouped.
        val a = DaliurenRecordClient.save(title = "问事业", event = "换工作", paipanType = "liuyao").content!!.id!!
        DaliurenRecordClient.save(title = "问婚姻", event = "何时成婚")
        // The group id comes back in an untyped map, possibly as a non-integer number, so it is
        // converted with toInt.
        val g = (DaliurenRecordClient.groupSave(null, "事业").content["id"] as Number).toInt()
        assertTrue(DaliurenRecordClient.post<Any>("move", DaliurenRecordClientMoveType().type, mapOf("ids" to listOf(a), "group_id" to g)).isSuccess)
        val groups = DaliurenRecordClient.groups().content
        assertEquals(1, groups.list!!.single { it.id == g }.count)
        // The second record, never moved, is the only one left ungrouped.
        assertEquals(1, groups.ungrouped_count)
        val inGroup = DaliurenRecordClient.requestGet<DlrRecordList>("list", DaliurenRecordClientListType().type, mapOf("group_id" to g))
        assertEquals(listOf("问事业"), inGroup.content.list!!.map { it.title })
        DaliurenRecordClient.noteSave(recordId = a, content = "应期在秋")
        assertEquals(listOf("应期在秋"), DaliurenRecordClient.notes(a).content.list!!.map { it.content })
    }

    @Test
    fun aiInterpretationKeepsTheDailyLimit() = runBlocking {
        val first = AiChatApi.sendMessage("占：问事业\n四课三传……")
        assertTrue(first.isSuccess)
        // The answer's conclusion echoes the topic given on the message's first line.
        assertTrue(first.answer!!.conclusion.contains("问事业"))
        // Four more messages in the same conversation bring the day's count to five.
        repeat(4) { AiChatApi.sendMessage("再问", first.conversationId) }
        // A sixth message is limited even with no conversation id, so the limit counts per
        // account, not per conversation.
        assertTrue(AiChatApi.sendMessage("再问").isRateLimited)
    }
}
