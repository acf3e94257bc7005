package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MingshiTeacher
import outline.StringOutlines

/** Lazy-list key of a teacher in the strip, built from "strip-" and the teacher id. */
class StripKeyFunction : Function2<Int, MingshiTeacher, Any?> {
    /**
     * The index is unused; lazy keys must be unique, so teacher ids must be too.
     */
    override fun invoke(index: Int, teacher: MingshiTeacher): Any? { return StringOutlines.concatIntString(teacher.id, "strip-") }
}
