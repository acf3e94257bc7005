/*
 * Starts the course, classroom, live and enrolling loads concurrently with async, then awaits them
 * in that order and writes each non-null result into the caller's Compose state.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.EnrollingClassroom
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.MyCourseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class StudyTabLoadAllCoroutine(
    private val courses: MutableState<List<MyCourseItem>?>,
    private val coursesLoaded: MutableState<Boolean>,
    private val classrooms: MutableState<List<ClassroomItem>?>,
    private val lives: MutableState<List<LiveScheduleItem>?>,
    private val enrolling: MutableState<List<EnrollingClassroom>?>,
) {
    /**
     * Returns Unit if the enrolling result was applied and null if that load gave null; the other
     * outcomes are not reported.
     */
    suspend fun CoroutineScope.load(): Unit? {
        val c = async { CoursesLoadBlock().load() }
        val cr = async { ClassroomsLoadBlock().load() }
        val l = async { LivesLoadBlock().load() }
        val e = async { EnrollingLoadBlock().load() }

        // A null result means the request failed; the current state is kept then.
        c.await()?.let {
            courses.value = it
            // Only flips to true together with a non-null course list.
            coursesLoaded.value = true
        }
        cr.await()?.let { classrooms.value = it }
        l.await()?.let { lives.value = it }
        return e.await()?.let { enrolling.value = it }
    }
}
