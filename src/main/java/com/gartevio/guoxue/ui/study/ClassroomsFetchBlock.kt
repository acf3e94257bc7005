/*
 * Fetches classrooms from ClassRepo; failure yields null, success without data yields an empty
 * list.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.data.ClassRepo
import com.gartevio.guoxue.data.ClassroomItem

class ClassroomsFetchBlock {
    suspend operator fun invoke(): List<ClassroomItem>? =
        ClassRepo.safeCall { ClassRepo.api.fetchMine() }.takeIf { it.isSuccess }?.let { it.data ?: emptyList() }
}
