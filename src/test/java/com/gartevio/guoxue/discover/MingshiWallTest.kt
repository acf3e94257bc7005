package com.gartevio.guoxue.discover

import com.gartevio.guoxue.TestServer
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.gartevio.guoxue.data.LoginData
import com.gartevio.guoxue.data.SafeApiCaller3
import com.gartevio.guoxue.data.SearchRepo
import com.gartevio.guoxue.data.TagNormalizer
import com.gartevio.guoxue.data.teacherFollow
import com.gartevio.guoxue.data.teachers
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.net.NetworkConfig
import com.gartevio.guoxue.net.WebUrls
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer

/** The 明师 tab's teacher wall through the real Discover API against the stub server; "my teachers" follow the user's follows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MingshiWallTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun start() { server = TestServer.server }
    }

    private fun login() {
        val ctx: Context = ApplicationProvider.getApplicationContext()
        ctx.getSharedPreferences(NetworkConfig.PREF, Context.MODE_PRIVATE).edit()
            .putString(NetworkConfig.KEY_SERVER_URL, "http://127.0.0.1:${server.port()}").commit()
        NetworkConfig.initialize(ctx)
        val http = OkHttpClient()
        val login = http.newCall(Request.Builder().url(WebUrls.BASE_URL + "Auth/pwdLogin")
            .post(FormBody.Builder().add("tel", "13800000001").add("password", "guoxue123").build()).build()).execute().body!!.string()
        val token = JSONObject(login).getJSONObject("data").getString("token")
        AuthStorage.saveLogin(LoginData(token = token))
    }

    @Test
    fun wallListsTeachersWithTheirWorksAndMarksFollowedOnesAsMine() = runBlocking {
        login()
        val wall = SafeApiCaller3.safeCall { SafeApiCaller3.api.fetchTeachers() }.data!!.teachers
        assertEquals(listOf("林清远", "周守一", "沈知言"), wall.map { it.name })
        assertEquals(listOf("A", "B", "B"), wall.map { TagNormalizer.normalize(it.row_layout) })
        assertEquals(listOf("vlog" to 2, "clip" to 1), wall[0].nonZeroCounts)
        assertEquals(listOf(false, false, false), wall.map { it.is_mine })

        SearchRepo.teacherFollow(1)
        assertEquals(listOf(true, false, false), SafeApiCaller3.api.fetchTeachers().data!!.teachers.map { it.is_mine })
    }

    @Test
    fun followingTwiceUnfollowsAndTheCountFollows() = runBlocking {
        login()
        assertEquals(76, SearchRepo.teachers(null).data!!.list[1].follow_count)
        assertEquals(true to 77, SearchRepo.teacherFollow(2).data!!.let { it.followed to it.follow_count })
        assertEquals(77, SearchRepo.teachers(null).data!!.list[1].follow_count)
        assertEquals(false to 76, SearchRepo.teacherFollow(2).data!!.let { it.followed to it.follow_count })
    }
}
