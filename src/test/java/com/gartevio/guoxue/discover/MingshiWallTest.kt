/*
 * Checks the teacher wall and teacher follows against the stub server as a logged-in user, through
 * SafeApiCaller3 and SearchRepo. The first test reads the wall's names, normalized row layouts,
 * non-zero work counts and is_mine flags. It then follows teacher 1 and expects only that entry to
 * turn mine. The second follows teacher 2 twice and expects its follow count to rise by one and
 * fall back.
 */
package com.gartevio.guoxue.discover

import com.gartevio.guoxue.TestServer
import android.app.Application
import com.gartevio.guoxue.data.SafeApiCaller3
import com.gartevio.guoxue.data.SearchRepo
import com.gartevio.guoxue.data.TagNormalizer
import com.gartevio.guoxue.data.teacherFollow
import com.gartevio.guoxue.data.teachers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The 明师 tab's teacher wall through the real Discover API against the stub server; "my teachers" follow the user's follows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MingshiWallTest {
    @Test
    fun wallListsTeachersWithTheirWorksAndMarksFollowedOnesAsMine() = runBlocking {
        TestServer.connectAs(loggedIn = true)
        // data!! fails the test with an exception if the wrapped call brought no data.
        val wall = SafeApiCaller3.safeCall { SafeApiCaller3.api.fetchTeachers() }.data!!.teachers
        assertEquals(listOf("林清远", "周守一", "沈知言"), wall.map { it.name })
        assertEquals(listOf("A", "B", "B"), wall.map { TagNormalizer.normalize(it.row_layout) })
        // Only the first teacher's counts are checked, in order, with zero counts left out.
        assertEquals(listOf("vlog" to 2, "clip" to 1), wall[0].nonZeroCounts)
        assertEquals(listOf(false, false, false), wall.map { it.is_mine })

        SearchRepo.teacherFollow(1)
        // This second fetch reads the reply directly, without safeCall.
        assertEquals(listOf(true, false, false), SafeApiCaller3.api.fetchTeachers().data!!.teachers.map { it.is_mine })
    }

    @Test
    fun followingTwiceUnfollowsAndTheCountFollows() = runBlocking {
        TestServer.connectAs(loggedIn = true)
        // list[1] is teacher 2, whose count starts at the seeded 76.
        assertEquals(76, SearchRepo.teachers(null).data!!.list[1].follow_count)
        assertEquals(true to 77, SearchRepo.teacherFollow(2).data!!.let { it.followed to it.follow_count })
        assertEquals(77, SearchRepo.teachers(null).data!!.list[1].follow_count)
        // Following the same teacher again undoes the follow, so 77 drops back to 76 and followed
        // turns false.
        assertEquals(false to 76, SearchRepo.teacherFollow(2).data!!.let { it.followed to it.follow_count })
    }
}
