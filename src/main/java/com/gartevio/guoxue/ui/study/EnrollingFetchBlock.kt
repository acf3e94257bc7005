/*
 * Fetches classes from ClassRepo and unwraps data.list; failure yields null, missing data or list
 * an empty list.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.data.ClassRepo
import com.gartevio.guoxue.data.EnrollingClassroom

class EnrollingFetchBlock {
    suspend operator fun invoke(): List<EnrollingClassroom>? =
        ClassRepo.fetchClasses().takeIf { it.isSuccess }?.let { it.data?.list ?: emptyList() }
}
