/*
 * Makes the item key for a rank row by passing DispatchHolder.joinWithNumbers a prefix, the row's
 * rank, its position and a separator.
 */
package com.gartevio.guoxue.ui.classroom

import com.gartevio.guoxue.data.ClassRankRow
import app.wrappers.DispatchHolder

class RowKeyMapper : Function2<Int, ClassRankRow, Any> {
    override fun invoke(index: Int, item: ClassRankRow): Any =
        DispatchHolder.joinWithNumbers("rk_", item.rank, index, "_")
}
