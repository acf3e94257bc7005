/*
 * Orders items by a SortKeyComparator and breaks its ties by EnrollingClassroom start date.
 */
package com.gartevio.guoxue.data

import java.util.Comparator

/** 在前一个比较器相等时，以 [EnrollingClassroom.start_date] 作为二级排序键。 */
class ThenByComparator<T>(
    private val first: SortKeyComparator,
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val byFirst = first.compare(a, b)
        if (byFirst != 0) return byFirst
        // Only tied pairs reach this line, and each item must be an EnrollingClassroom or the cast
        // throws ClassCastException.
        return compareValues(
            (a as EnrollingClassroom).start_date,
            (b as EnrollingClassroom).start_date,
        )
    }
}
