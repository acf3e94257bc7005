package com.gartevio.guoxue.data

import com.gartevio.guoxue.TestServer
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.net.NetworkConfig
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

/** Customer-service chat through the real repository against the stub server. */
@RunWith(RobolectricTestRunner::class)
class CsChatRepositoryTest {
    private val server = TestServer.server


    private fun login() {
        val base = "http://127.0.0.1:${server.port()}"
        val context: Context = ApplicationProvider.getApplicationContext()
        context.getSharedPreferences(NetworkConfig.PREF, Context.MODE_PRIVATE).edit()
            .putString(NetworkConfig.KEY_SERVER_URL, base).commit()
        NetworkConfig.initialize(context)
        val body = FormBody.Builder().add("tel", "13800000001").add("password", "guoxue123").build()
        val req = Request.Builder().url("$base/www.courses.example/api.php/Auth/pwdLogin").post(body).build()
        val json = OkHttpClient().newCall(req).execute().use { JSONObject(it.body!!.string()) }
        AuthStorage.saveToken(json.getJSONObject("data").getString("token"))
    }

    @Test
    fun sentMessagesComeBackInOrderAndTheGuideIsClaimedOnce() = runBlocking {
        login()
        assertTrue(CsChatRepository.send("想咨询报名", "app:float").isSuccess)
        assertTrue(CsChatRepository.send("周末有课吗", "app:float").isSuccess)
        assertFalse(CsChatRepository.send("  ", "app:float").isSuccess)

        val listed = CsChatRepository.messages(0).data!!.messages
        assertEquals(listOf("想咨询报名", "周末有课吗"), listed.map { it.content })
        assertTrue(listed.all { it.isFromUser() })
        // Only the user's own messages: nothing unread.
        assertEquals(0, CsChatRepository.summary().data!!.unread)

        assertTrue(CsChatRepository.loadWecomGuideClaim("chat_header", 0).data!!.claimed)
        assertFalse(CsChatRepository.loadWecomGuideClaim("chat_header", 0).isSuccess)
    }
}
