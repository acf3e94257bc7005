/*
 * Tests the live room's chat with two IM clients in one process. A second account takes a chat
 * token for room 301 and starts its own IM engine. It logs in, joins the group and records the
 * group messages it receives. The seeded account then connects through LiveChatClient, and settle
 * pumps the main looper until it is connected. It sends a blank and a real message while the other
 * client sends one back. The other client must receive only the real one, and the app's list must
 * hold both, told apart by nick and ownership.
 */
package com.gartevio.guoxue.live

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.aliyun.im.common.Error
import com.aliyun.im.interaction.ImAuth
import com.aliyun.im.interaction.ImEngine
import com.aliyun.im.interaction.ImJoinGroupReq
import com.aliyun.im.interaction.ImLoginReq
import com.aliyun.im.interaction.ImMessage
import com.aliyun.im.interaction.ImMessageLevel
import com.aliyun.im.interaction.ImMessageListener
import com.aliyun.im.interaction.ImSdkCallback
import com.aliyun.im.interaction.ImSdkConfig
import com.aliyun.im.interaction.ImSendMessageToGroupReq
import com.aliyun.im.interaction.ImUser
import com.gartevio.guoxue.TestServer
import com.gartevio.guoxue.data.AuthRepo
import com.gartevio.guoxue.data.ChatConfig
import com.gartevio.guoxue.data.ConnectionState
import com.gartevio.guoxue.data.LiveChatClient
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.net.AuthStorage
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The live room's chat over the IM SDK: a message reaches another client of the room's group, a blank one is not sent. */
@RunWith(RobolectricTestRunner::class)
class LiveChatTest {
    /**
     * Idles the main looper and polls done up to 200 times, 20 ms apart, about 4 s at most. It
     * returns early once done holds. A timeout does not fail here; the assertions after it do.
     */
    private suspend fun settle(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            delay(20)
        }
    }

    @Test
    fun aMessageReachesTheOtherClientAndABlankOneIsNotSent() = runBlocking {
        val server = TestServer.connect()
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The other client: another user's device, on its own IM engine, in room 301's group.
        val phone = "13900002111"
        AuthRepo.sendSms(phone)
        AuthStorage.saveLogin(AuthRepo.register(phone, server.lastSmsCode(phone), "android").data!!)
        // The token is fetched as the second user, whose login was just saved.
        val t = LiveRepo.chatToken(301).data!!
        // A separate engine, not the app's, set up with the token's app_id.
        val other = ImEngine.createEngine().apply { init(context, ImSdkConfig().apply { appId = t.app_id }) }.getInterface()!!
        val received = mutableListOf<String>()
        other.messageManager.addMessageListener(object : ImMessageListener {
            override fun onRecvGroupMessage(message: ImMessage, groupId: String) { received += message.data }
            override fun onDeleteGroupMessage(groupId: String, msgId: String) {}
            override fun onRecvC2cMessage(message: ImMessage) {}
        })
        val results = mutableListOf<Int>()
        // Records 0 for each success and the error code for each failure, in call order.
        val result = object : ImSdkCallback {
            override fun onSuccess() { results += 0 }
            override fun onFailure(error: Error) { results += error.code }
        }
        val user = ImUser(t.auth.user_id, "同学")
        // A login with the app_token reversed must be refused with 401, and the real token must
        // then succeed. The assertion right after expects both callbacks to have run by then.
        other.login(ImLoginReq(user, ImAuth(t.auth.timestamp, t.auth.nonce, t.auth.role, t.app_token.reversed())), result)
        other.login(ImLoginReq(user, ImAuth(t.auth.timestamp, t.auth.nonce, t.auth.role, t.app_token)), result)
        assertEquals(listOf(401, 0), results)
        // Joins without a callback, so nothing here waits on or checks the join.
        other.groupManager.joinGroup(ImJoinGroupReq(t.group_id), null)

        // This device: the app's chat client, signed in as the seeded account.
        AuthStorage.saveLogin(AuthRepo.login("13800000001", "guoxue123", "android").data!!)
        // Bound to room 301 with nick 我 and run in this runBlocking scope.
        val me = LiveChatClient(301, "我", this, LiveChatClient.Kind.OpenVideo)
        me.connect(context)
        settle { me.state.value == ConnectionState.Connected }
        // A blank message must not go out, so received never gets a whitespace entry.
        me.send("   ")
        me.send("老师好")
        other.messageManager.sendGroupMessage(
            ImSendMessageToGroupReq(t.group_id, ChatConfig.MSG_TYPE_TEXT, "欢迎", false, false, false, ImMessageLevel.NORMAL, 1), null)
        // Waits for the app's own 老师好 and the other client's 欢迎 to both be listed.
        settle { me.messages.value.size == 2 }
        assertEquals(listOf("老师好", "欢迎"), received)
        // Own messages carry the nick 我 and are marked mine; the other's carry the ImUser nick 同学.
        assertEquals(listOf("我" to true, "同学" to false), me.messages.value.map { it.nick to it.mine })
        me.disconnect()
    }
}
