/*
 * Orders values by a kind picked at construction: 0 sorts map entries by their String keys parsed
 * as integers, and any other kind sorts EnrollingClassroom items by c4.o_2.f0 of their startDate.
 */
package com.gartevio.guoxue.data

class SortKeyComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        when (kind) {
            0 -> {
                // Entries ordered by their key read as a number (non-numeric keys count as 0)
                val firstEntry = first as MutableMap.MutableEntry<*, *>
                val secondEntry = second as MutableMap.MutableEntry<*, *>
                // Numeric comparison puts "2" before "10", unlike string order.
                return compareValues((firstEntry.key as String).toIntOrNull() ?: 0, (secondEntry.key as String).toIntOrNull() ?: 0)
            }
            else -> {
                val firstClassroom = first as EnrollingClassroom
                val secondClassroom = second as EnrollingClassroom
                return compareValues(c4.o_2.f0(firstClassroom.startDate), c4.o_2.f0(secondClassroom.startDate))
            }
        }
    }
}
