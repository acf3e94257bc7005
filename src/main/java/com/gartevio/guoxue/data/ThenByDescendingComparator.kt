/*
 * Sorts by the wrapped comparator and breaks ties by EnrollingClassroom id, highest first.
 */
package com.gartevio.guoxue.data

class ThenByDescendingComparator<T>(
    private val thenByDescending: Comparator<T>
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val result = thenByDescending.compare(a, b)
        return if (result == 0) {
            // The arguments are swapped for descending order: if a.id is 3 and b.id is 7, the
            // result is positive, so id 7 sorts first.
            compareValues((b as EnrollingClassroom).id, (a as EnrollingClassroom).id)
        } else {
            result
        }
    }
}
