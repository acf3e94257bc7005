/*
 * Orders note events by ascending year alone, so events in the same year compare equal.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziNoteEvent

class RecordOrderComparator : Comparator<BaziNoteEvent> {
    override fun compare(a: BaziNoteEvent, b: BaziNoteEvent): Int {
        return compareValues(a.year, b.year)
    }
}
