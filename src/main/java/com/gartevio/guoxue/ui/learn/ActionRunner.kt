package com.gartevio.guoxue.ui.learn

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.QuitCoursesStore
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.paipan.PaipanScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Actions sharing one class; [kind] picks what [invoke] does:
 *  - 0: closes the dialog, removes the course from "my courses" and navigates back
 *  - 1: launches a scroll of the list to the computed index
 *  - 2: stores a Paipan setting value and clears the pending selection
 */
class ActionRunner : () -> Unit {

    /**
     * Fields are shared between kinds; each constructor fixes what first, second and third hold,
     * and invoke casts them back by kind.
     */
    private val kind: Int
    private val number: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?

    /** Removes course [courseId] from the course list; [dialogVisible] is reset first. */
    constructor(
        courseId: Int,
        context: Context,
        nav: NavActions,
        dialogVisible: MutableState<Boolean>,
    ) {
        this.kind = 0
        this.number = courseId
        this.first = context
        this.second = nav
        this.third = dialogVisible
    }

    /** Stores [value] under [key] in [settings], then clears [pending]. */
    constructor(
        settings: MutableMap<String, String>,
        key: String,
        value: Int,
        pending: MutableState<String?>,
    ) {
        this.kind = 2
        this.first = settings
        this.second = key
        this.number = value
        this.third = pending
    }

    /** Scrolls [listState] to `index * 2`, one further when [label] is present. */
    constructor(
        label: String?,
        index: Int,
        scope: CoroutineScope,
        listState: w.C_2,
    ) {
        this.kind = 1
        this.first = label
        this.number = index
        this.second = scope
        this.third = listState
    }

    override fun invoke() {
        when (this.kind) {
            0 -> {
                (this.third as MutableState<Boolean>).value = false
                val context: Context = this.first as Context
                // A course id of zero or below means no linked course: only a message is shown and
                // the screen stays open.
                if (this.number > 0) {
                    if (this.number > 0) {
                        // Reads the saved quit courses, adds this id as a string and writes them
                        // back.
                        val set = QuitCoursesStore.loadQuitCourses()
                        set.add(this.number.toString())
                        QuitCoursesStore.saveQuitCourses(set)
                    }
                    Toast
                        .makeText(
                            context,
                            "已从我的课程列表移出,可在「已退出」里恢复",
                            Toast.LENGTH_SHORT,
                        ).show()
                    val nav: NavActions = this.second as NavActions
                    nav.pop()
                } else {
                    Toast
                        .makeText(
                            (context),
                            "该课时没有关联的课程,无法移出",
                            Toast.LENGTH_SHORT,
                        ).show()
                }
            }
            1 -> {
                // The index is doubled, plus one when a label is present: index 3 gives 7 with a
                // label, 6 without.
                val pages = this.number * 2 + (if (this.first != null) 1 else 0)
                val effect = PaipanScreen.ScrollToIndexEffect(this.third as w.C_2, pages, null)
                val scope = (this.second as CoroutineScope)
                // The scroll runs as a coroutine in scope, so invoke returns before it finishes.
                scope.launch(
                    block = effect,
                )
            }
            else -> {
                // The value is stored as its decimal string under the given key.
                val exKey = this.number.toString()
                val bookIt: String = this.second as String
                val map: MutableMap<String, String> = this.first as MutableMap<String, String>
                map.put(bookIt, exKey)
                // "zuo_shan" also derives the ztd angle from the selected value
                if (bookIt == "zuo_shan") {
                    // Steps of 15 degrees, shifted back by 15 and wrapped to 0..359: value 0 gives
                    // 345, 1 gives 0, 5 gives 60.
                    map.put("ztd_deg", "${(this.number * 15 + 345) % 360}")
                    // The minutes reset to 0 whenever the angle is derived.
                    map.put("ztd_min", "0")
                }
                val state: MutableState<String?> = this.third as MutableState<String?>
                // The pending selection is cleared only after the map is updated.
                state.value = null
            }
        }
    }
}
